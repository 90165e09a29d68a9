/*
 * Shows second-level chapter rows from a list owned by the caller, using item_lyric_chapter. Each
 * row shows an icon picked by the adapter-wide chapterNumber, plus the item's title, track count
 * and chapterId. During binding, click and long-click listeners are attached when set; they
 * forward the position, holder and item captured at that bind. addItem and deleteItem notify only
 * the changed row, so the rows after it report the position from their last bind until they are
 * bound again.
 */
package com.dravadex.yuxinvoicestudy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.ui.Model.Chapter2Model;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {

    private List<Chapter2Model> list;

    /**
     * One chapter index shared by every row and handed to getChapterIconImageResource, so all rows
     * show the same icon; the constructor replaces the default of 1, and values outside 0 to 8
     * give resource 0.
     */
    private int chapterNumber = 1;
    private OnItemClickListener onItemClickListener = null;

    private OnItemLongClickListener onItemLongClickListener = null;

    //  新增item
    public void addItem(int position, Chapter2Model chapterModel){
        list.add(position, chapterModel);
        notifyItemInserted(position);
    }
    //  删除item
    public void deleteItem(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    //点击事件的接口定义
    public interface OnItemClickListener {
        void onItemClick(View v, ViewHolder holder, int position, Chapter2Model item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position, Chapter2Model item);
    }

    //  提供对外初始化数据的方法
    public ChapterAdapter(List<Chapter2Model> list, int chapterNumber){
        this.list = list;
        this.chapterNumber = chapterNumber;
    }

    @NonNull
    @Override
    public ChapterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lyric_chapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(list.get(position));
        // The item handed to listeners comes from getAdapterPosition, while the position they
        // report is the bind argument.
        int pos = holder.getAdapterPosition();
//        给条目添加点击事件
        if(onItemClickListener != null){
            holder.itemView.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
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

        public CircleImageView ivChapterIcon;

        TextView tvItemName;

        TextView tvItemMusicCounts;

        TextView tvItemSeq;

        //      加载控件
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivChapterIcon = itemView.findViewById(R.id.civ1000);
            tvItemName = itemView.findViewById(R.id.tv1010);
            tvItemMusicCounts = itemView.findViewById(R.id.tv1011);
            tvItemSeq = itemView.findViewById(R.id.tv1012);
        }

        //      初始化数据
        void bindView(Chapter2Model chapterModel){
            // The icon depends on the adapter's chapterNumber, not on the bound item.
            ivChapterIcon.setImageResource(chapterModel.getChapterIconImageResource(chapterNumber));
            tvItemName.setText(chapterModel.getChapter2Name());
            tvItemMusicCounts.setText("曲目数量：" + chapterModel.getChapter2musicCounts());
            // Turned into a String first, since TextView.setText(int) would read the number as a
            // string resource id.
            tvItemSeq.setText(String.valueOf(chapterModel.getChapterId()));
        }
    }

    //    单击事件的监听
    private class MyOnClickListener implements View.OnClickListener {

        private int position;

        private Chapter2Model data;

        private ViewHolder viewHolder;

        private MyOnClickListener(int position, ViewHolder viewHolder, Chapter2Model data) {
            this.position = position;
            this.data = data;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // This callback declares no checked exception, so unlike the alarm adapter no try
            // block is needed.
            onItemClickListener.onItemClick(v, viewHolder, position, data);
        }
    }

    //  长单击事件的监听
    private class MyOnLongClickListener implements View.OnLongClickListener {

        private int position;

        private Chapter2Model data;

        private MyOnLongClickListener(int position, Chapter2Model data) {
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
