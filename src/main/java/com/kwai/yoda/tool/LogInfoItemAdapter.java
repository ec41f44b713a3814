/*
 * RecyclerView adapter that shows LogInfoItem entries, one TextView per row with the item's text
 * in the item's color. The list is held by reference and replaced as a whole through setData,
 * which redraws every row.
 */
package com.kwai.yoda.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.yoda.R;

import java.util.List;

public class LogInfoItemAdapter extends RecyclerView.Adapter<LogInfoItemAdapter.ItemViewHolder> {

    /** 展示信息Item列表内容 */
    public List<LogInfoItem> mDataList;

    public Context mContext;

    @Override
    public int getItemCount() {
        // A null list, as before setData is called, counts as zero rows, so no binding happens.
        return mDataList != null ? mDataList.size() : 0;
    }

    public LogInfoItemAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<LogInfoItem> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Skips positions past the end of the list and null entries; a skipped row keeps the text
        // and color its recycled view last had.
        if (mDataList.size() > position && mDataList.get(position) != null) {
            LogInfoItem item = mDataList.get(position);
            holder.mInfoTv.setText(item.getInfo());
            holder.mInfoTv.setTextColor(item.getTextColor());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater
                .from(mContext).inflate(R.layout.layout_logcat_item, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView mInfoTv;

        public ItemViewHolder(View view) {
            super(view);
            mInfoTv = (TextView) view.findViewById(R.id.log_info);
        }
    }
}
