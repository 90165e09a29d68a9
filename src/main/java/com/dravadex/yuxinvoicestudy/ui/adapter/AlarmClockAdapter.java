/*
 * Shows alarm rows from a list owned by the caller in a RecyclerView. onCreateViewHolder inflates
 * item_alarm_clock; onBindViewHolder fills it through ViewHolder.bindView and attaches listeners
 * that capture the position, holder and item at bind time. A tap on the row, the time label, the
 * switch icon or any of the seven day labels all reach the one OnItemClickListener, which tells
 * them apart by the View it gets. Listeners are attached only while binding and only when set, so
 * they must be registered before rows are bound. addItem and deleteItem change the list and rebind
 * the rows after the change so the captured positions follow the shift.
 */
package com.dravadex.yuxinvoicestudy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.ui.Model.AlarmClockModel;

import java.util.List;

public class AlarmClockAdapter extends RecyclerView.Adapter<AlarmClockAdapter.ViewHolder> {

    /**
     * Same list object the constructor received; changes made to it outside addItem and deleteItem
     * need the caller to notify the adapter.
     */
    private List<AlarmClockModel> list;

    private OnItemClickListener onItemClickListener = null;

    private OnItemLongClickListener onItemLongClickListener = null;

//  新增item
    public void addItem(int position, AlarmClockModel alarmClockModel){
        list.add(position, alarmClockModel);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, list.size() - position);
    }
//  删除item
    public void deleteItem(int position){
        // position must be between 0 and size minus 1. The rows after it are bound again, so
        // their listeners get their new positions.
        list.remove(position);
        notifyItemRemoved(position);
        // The count is taken after removal: with 5 items, deleting index 2 leaves 4 and rebinds
        // rows 2 and 3.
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
        /**
         * Declared to throw InterruptedException, so MyOnClickListener wraps the call in a try.
         */
        void onItemClick(View v, ViewHolder holder, int position, AlarmClockModel item) throws InterruptedException;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position, AlarmClockModel item);
    }

//  提供对外初始化数据的方法
    public AlarmClockAdapter(List<AlarmClockModel> list){
        this.list = list;
    }

    @NonNull
    @Override
    public AlarmClockAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_clock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(list.get(position));
        // Listeners get the item found at getAdapterPosition, while the position they report is
        // the bind argument.
        int pos = holder.getAdapterPosition();
//        给多个控件添加点击事件
        if(onItemClickListener != null){
            // Each clickable view gets its own listener instance carrying the same data; the View
            // argument is the only way the callback knows which control was tapped.
            holder.itemView.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.tvAlarmTimes.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.ivCheckOpen.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.tvCheck1.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.tvCheck2.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.tvCheck3.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.tvCheck4.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.tvCheck5.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.tvCheck6.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
            holder.tvCheck7.setOnClickListener(new MyOnClickListener(position, holder ,list.get(pos)));
        }
        if (onItemLongClickListener != null){
            // Long press is wired only on the whole row, not on the inner controls.
            holder.itemView.setOnLongClickListener(new MyOnLongClickListener(position, list.get(pos)));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

//  自己定义的一个内部类，用来装填数据
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAlarmNames;
        public TextView tvAlarmTimes;
        public ImageView ivCheckOpen;
        public TextView tvCheck1;
        public TextView tvCheck2;
        public TextView tvCheck3;
        public TextView tvCheck4;
        public TextView tvCheck5;
        public TextView tvCheck6;
        public TextView tvCheck7;

//      加载控件
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAlarmNames = itemView.findViewById(R.id.tv_alarm_name);
            tvAlarmTimes = itemView.findViewById(R.id.tv_alarm_time);
            tvCheck1 = itemView.findViewById(R.id.tv_alarm_check1);
            tvCheck2 = itemView.findViewById(R.id.tv_alarm_check2);
            tvCheck3 = itemView.findViewById(R.id.tv_alarm_check3);
            tvCheck4 = itemView.findViewById(R.id.tv_alarm_check4);
            tvCheck5 = itemView.findViewById(R.id.tv_alarm_check5);
            tvCheck6 = itemView.findViewById(R.id.tv_alarm_check6);
            tvCheck7 = itemView.findViewById(R.id.tv_alarm_check7);
            ivCheckOpen = itemView.findViewById(R.id.iv_alarm_check);
        }

//      初始化数据
        void bindView(AlarmClockModel alarmClockModel){
            tvAlarmNames.setText(alarmClockModel.getAlarmClockNames());
            // Start and end are minute counts turned into a two-time label by changeNumber2Times.
            tvAlarmTimes.setText(changeNumber2Times(alarmClockModel.getTimeStart(), alarmClockModel.getTimeEnd()));
            ivCheckOpen.setSelected(alarmClockModel.getCheck0());
            tvCheck1.setSelected(alarmClockModel.getCheck1());
            tvCheck2.setSelected(alarmClockModel.getCheck2());
            tvCheck3.setSelected(alarmClockModel.getCheck3());
            tvCheck4.setSelected(alarmClockModel.getCheck4());
            tvCheck5.setSelected(alarmClockModel.getCheck5());
            tvCheck6.setSelected(alarmClockModel.getCheck6());
            tvCheck7.setSelected(alarmClockModel.getCheck7());
        }
    }

    //    单击事件的监听
    private class MyOnClickListener implements View.OnClickListener {

        private int position;

        private AlarmClockModel data;

        private ViewHolder viewHolder;

        private MyOnClickListener(int position, ViewHolder viewHolder, AlarmClockModel data) {
            this.position = position;
            this.data = data;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // An InterruptedException from the callback is printed and dropped, so the tap ends
            // without rethrowing.
            try {
                onItemClickListener.onItemClick(v, viewHolder, position, data);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //  长单击事件的监听
    private class MyOnLongClickListener implements View.OnLongClickListener {

        private int position;

        private AlarmClockModel data;

        private MyOnLongClickListener(int position, AlarmClockModel data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public boolean onLongClick(View v) {
            onItemLongClickListener.onItemLongClick(v, position, data);
            // Returning true marks the long press as consumed, so Android does not also fire the
            // normal click on release.
            return true;
        }
    }

    /**
     * Turns two minute counts into "HH:MM - HH:MM", padding each part below 10 with a zero: 425
     * and 1330 give 425/60=7, 425%60=5 and 1330/60=22, 1330%60=10, so "07:05 - 22:10". Hours are
     * not wrapped, so 1500 gives "25:00".
     */
    private String changeNumber2Times(int numberStart, int numberEnd) {
        int sStart = numberStart / 60;
        int mStart = numberStart % 60;
        String sStartString;
        String mStartString;
        // The s-prefixed values hold hours and the m-prefixed ones hold minutes.
        if (sStart < 10) {
            sStartString = "0" + sStart;
        } else {
            sStartString = sStart + "";
        }
        if (mStart < 10) {
            mStartString = "0" + mStart;
        } else {
            mStartString = mStart + "";
        }

        int sEnd = numberEnd / 60;
        int mEnd = numberEnd % 60;
        String sEndString;
        String mEndString;
        if (sEnd < 10) {
            sEndString = "0" + sEnd;
        } else {
            sEndString = sEnd + "";
        }
        if (mEnd < 10) {
            mEndString = "0" + mEnd;
        } else {
            mEndString = mEnd + "";
        }

        return sStartString + ":" + mStartString + " - " + sEndString + ":" + mEndString;
    }
}
