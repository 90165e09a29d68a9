/*
 * Binds a caller-owned list of MusicModel rows to item_lyric_music_collect views, showing each
 * row's name, its play-selected state and whether its button panel is unfolded. addItem and
 * deleteItem change the list and notify the view themselves; other changes to the list need the
 * caller's own notify calls. Each bind attaches fresh click listeners to the row and its six
 * buttons, carrying the position and model from that bind. The registered OnItemClickListener
 * tells the buttons apart by view id. Listeners are attached only if they were registered before
 * the row was bound.
 */
package com.dravadex.yuxinvoicestudy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.ui.Model.MusicModel;

import java.util.List;

public class MusicCollectAdapter extends RecyclerView.Adapter<MusicCollectAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor, so the caller's changes appear after the next notify
     * call.
     */
    private List<MusicModel> list;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * position may run from 0 to size, or list.add throws. Rows from position to the end are
     * rebound so their listeners carry the shifted positions. Example: inserting at 2 into 5 rows
     * gives 6 rows, and rows 2 to 5 (6 - 2 = 4 rows) are rebound.
     */
    public void addItem(int position, MusicModel data) {
        list.add(position, data);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    /**
     * The rows after the removed one are bound again, so their listeners get their new positions.
     */
    public void deleteItem(int position) {
        // position must lie in 0..size-1. Example: removing row 1 of 4 leaves 3 rows, and 3 - 1 =
        // 2 rows (1 and 2) are rebound.
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface OnItemClickListener {
        /**
         * view is the exact view that was clicked: the row itself or one of its buttons. Receivers
         * switch on its id.
         */
        void onItemClick(View view, ViewHolder viewHolder, int position, MusicModel musicModel);
    }

    /**
     * 长按点击事件回调
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, MusicModel data);
    }

    /**
     * 设置回调监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Set this before rows are bound, because onBindViewHolder checks for it when it attaches
        // click listeners.
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * These values are fixed when the row is bound; the next bind replaces the whole listener.
         */
        private int position;
        private MusicCollectAdapter.ViewHolder viewHolder;
        private MusicModel data;

        private MyOnClickListener(int position, MusicCollectAdapter.ViewHolder viewHolder, MusicModel data) {
            this.position = position;
            this.data = data;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's current listener when the click happens.
            onItemClickListener.onItemClick(v, viewHolder, position, data);
        }
    }

    /**
     * 长按点击事件
     */
    private class MyOnLongClickListener implements View.OnLongClickListener {
        private int position;
        private MusicModel data;

        private MyOnLongClickListener(int position, MusicModel data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public boolean onLongClick(View view) {
            onItemLongClickListener.onItemLongClick(view, position, data);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    /**
     * 构造函数，接收适配器的数据列表
     */
    public MusicCollectAdapter(List<MusicModel> list) {
        this.list = list;
    }

    /**
     * 创建viewHolder.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The parent supplies layout params, but attaching is left to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lyric_music_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bindView(list.get(position));
        // The click listeners take their model from getAdapterPosition and keep the bind-time
        // position.
        int adapterPosition = viewHolder.getAdapterPosition();
        // With no listener registered, the row and its buttons keep whatever click listeners an
        // earlier bind left on them.
        if (onItemClickListener != null) {
            //为每个item设置点击事件.
            viewHolder.itemView.setOnClickListener(new MyOnClickListener(position, viewHolder, list.get(adapterPosition)));
            viewHolder.frameLayoutPlayBackground.setOnClickListener(new MyOnClickListener(position, viewHolder, list.get(adapterPosition)));
            viewHolder.frameLayoutItemMore.setOnClickListener(new MyOnClickListener(position, viewHolder, list.get(adapterPosition)));
            viewHolder.frameLayoutMoveTop.setOnClickListener(new MyOnClickListener(position, viewHolder, list.get(adapterPosition)));
            viewHolder.frameLayoutMoveUp.setOnClickListener(new MyOnClickListener(position, viewHolder, list.get(adapterPosition)));
            viewHolder.frameLayoutMoveDown.setOnClickListener(new MyOnClickListener(position, viewHolder, list.get(adapterPosition)));
            viewHolder.frameLayoutRemove.setOnClickListener(new MyOnClickListener(position, viewHolder, list.get(adapterPosition)));
        }
        if (onItemLongClickListener != null) {
            //为每个item设置长按事件.
            viewHolder.itemView.setOnLongClickListener(new MyOnLongClickListener(position, list.get(adapterPosition)));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are public so the click receiver can read the panel's visibility and the play icon's
     * selection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frameLayoutItemMore;
        public LinearLayout linearLayout;
        public FrameLayout frameLayoutPlayBackground;
        public FrameLayout frameLayoutMoveTop;
        public FrameLayout frameLayoutMoveUp;
        public FrameLayout frameLayoutMoveDown;
        public FrameLayout frameLayoutRemove;
        public ImageView ivPlayStates;
        private TextView tvMusicName;

        ViewHolder(View itemView) {
            super(itemView);
            frameLayoutItemMore = itemView.findViewById(R.id.fl1000);
            linearLayout = itemView.findViewById(R.id.lc10000);
            frameLayoutPlayBackground = itemView.findViewById(R.id.fl1001);
            frameLayoutMoveTop = itemView.findViewById(R.id.fl1000top);
            frameLayoutMoveUp = itemView.findViewById(R.id.fl1000up);
            frameLayoutMoveDown = itemView.findViewById(R.id.fl1000down);
            frameLayoutRemove = itemView.findViewById(R.id.fl1000delete);
            ivPlayStates = itemView.findViewById(R.id.iv1001);
            tvMusicName = itemView.findViewById(R.id.tv1009);
        }

        void bindView(@NonNull MusicModel data) {
            // GONE collapses the row's height when the panel is folded.
            linearLayout.setVisibility(data.getUnfold() ? View.VISIBLE : View.GONE);
            // The selected state of the play button's background reflects the model's play flag.
            frameLayoutPlayBackground.setSelected(data.getPlay());
            tvMusicName.setText(data.getMusicNames());
        }
    }
}
