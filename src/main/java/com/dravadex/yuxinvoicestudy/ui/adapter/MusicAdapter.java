/*
 * Shows tracks from a list owned by the caller, using item_lyric_music. Each row shows the track
 * name, a play-state icon and a favourite area, and their selected states come from the
 * MusicModel's playing flag and collectLocation. A tap on the row, the favourite area or the play
 * icon all go to one OnItemClickListener, which tells them apart by the View argument. bindView
 * reads state only from the model, so changing a model shows on screen only after that row is
 * bound again.
 */
package com.dravadex.yuxinvoicestudy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.ui.Model.MusicModel;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

    /**
     * Same list object the constructor received; edits made outside addItem and deleteItem must be
     * followed by a notify call from the caller.
     */
    private List<MusicModel> list;

    private OnItemClickListener onItemClickListener = null;

    private OnItemLongClickListener onItemLongClickListener = null;

    //  新增item
    public void addItem(int position, MusicModel musicModel){
        list.add(position, musicModel);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, list.size() - position);
    }
    //  删除item
    public void deleteItem(int position){
        // position must be between 0 and size minus 1. The rows after it are bound again with
        // their new positions.
        list.remove(position);
        // With 4 items, deleting index 1 leaves 3, and the count 3 minus 1 gives 2 rows rebound,
        // indexes 1 and 2.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    //点击事件的接口定义
    public interface OnItemClickListener {
        void onItemClick(View v, ViewHolder holder, int position, MusicModel item);

    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position, MusicModel item);
    }

    public MusicAdapter(List<MusicModel> musicModels) {
        this.list = musicModels;
    }

    @NonNull
    @Override
    public MusicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lyric_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(list.get(position));
        // Listeners get the item at getAdapterPosition but report the bind-time position.
        int pos = holder.getAdapterPosition();
        //        给多个控件添加点击事件
        if(onItemClickListener != null){
            holder.itemView.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            // Three controls each get their own listener with the same data; the callback compares
            // the View it receives to decide between play and favourite.
            holder.collectLinearLayout.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.ivPlayStates.setOnClickListener(new MyOnClickListener(position, holder, list.get(pos)));
        }
        if (onItemLongClickListener != null){
            holder.itemView.setOnLongClickListener(new MyOnLongClickListener(position, list.get(pos)));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //  自己定义的一个内部类，用来装填数据
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public TextView textCollect;
        public LinearLayout collectLinearLayout;
        public ImageView ivPlayStates;
        public ImageView ivIsCollect;

        //      加载控件
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIsCollect = itemView.findViewById(R.id.item_lyric_is_collect);
            ivPlayStates = itemView.findViewById(R.id.iv_play_check);
            textView = itemView.findViewById(R.id.tv1013);
            collectLinearLayout =itemView.findViewById(R.id.lc1009);
            textCollect = itemView.findViewById(R.id.tv1014);
        }

        //      初始化数据
        void bindView(MusicModel musicModel){
            // Any collectLocation above 0 counts as favourited; the same test sets the heart icon
            // and, below, the whole favourite area.
            ivIsCollect.setSelected(musicModel.getCollectLocation() > 0);
            textCollect.setText(musicModel.getCollectLocation() > 0 ?"收藏": "收藏");
            textView.setText(musicModel.getMusicNames());

            // Both icons are loaded through Glide on every bind, and their selected flags are set
            // after the loads are started.
            Glide.with(itemView).load(R.drawable.selector_play_state_icon).into(ivPlayStates);
            Glide.with(itemView).load(R.drawable.selector_favor_icon).into(ivIsCollect);
            // getPlay is unboxed here, so a null flag would throw a NullPointerException during
            // binding.
            ivPlayStates.setSelected(musicModel.getPlay());
            collectLinearLayout.setSelected(musicModel.getCollectLocation() > 0);
        }
    }

    //    单击事件的监听
    private class MyOnClickListener implements View.OnClickListener {

        private int position;

        private MusicModel data;

        private ViewHolder viewHolder;

        private MyOnClickListener(int position, ViewHolder viewHolder, MusicModel data) {
            this.position = position;
            this.data = data;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // position is the value captured at bind time, so it is current only while the rows
            // stay rebound after each insert or delete.
            onItemClickListener.onItemClick(v, viewHolder, position, data);
        }
    }

    //  长单击事件的监听
    private class MyOnLongClickListener implements View.OnLongClickListener {

        private int position;

        private MusicModel data;

        private MyOnLongClickListener(int position, MusicModel data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public boolean onLongClick(View v) {
            onItemLongClickListener.onItemLongClick(v, position, data);
            // Returning true consumes the long press so no normal click follows it.
            return true;
        }
    }
}
