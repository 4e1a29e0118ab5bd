/*
 * Fills a ListView where each row holds a horizontal RecyclerView of colored cells, one cell per
 * index of a predicted and a real status list. getView picks the two lists for rows 0 to 4 from
 * five getter pairs on rightStock. It then builds a new StatusAdapter, which colors each cell's
 * two text views by the codes at that index. The row count comes from the constructor, not from
 * rightStock.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.LookProjectLimitBean;

import java.util.List;

    public class RightStockAdapter extends BaseAdapter {

        private Context context;
        private LookProjectLimitBean.DataEntity.RightStock rightStock;
        /**
         * Row count given by the caller; getView maps only positions 0 to 4 to status lists.
         */
        private int count;
        /**
         * predictList and realList are fields shared across getView calls, so a position above 4
         * reuses whatever lists the previous call set. statusAdapter likewise holds only the last
         * adapter built.
         */
        private List<Integer> predictList;
        private List<Integer> realList;
        private StatusAdapter statusAdapter;

        public RightStockAdapter(Context context, LookProjectLimitBean.DataEntity.RightStock rightStock, int count) {
            this.context = context;
            this.rightStock = rightStock;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns the date-list entry at this position, apart from the status lists that the
            // row shows.
            return rightStock.getDateList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RowHolder holder;

            if (convertView == null) {
                holder = new RowHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_right_item_a, parent, false);

               holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.ll_parent);

                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }

            // A new horizontal layout manager and a new StatusAdapter are attached on every call,
            // so a recycled row shows the lists for its current position.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);

            switch (position) {
                case 0:
                    predictList = rightStock.getHydroPowerPredictStatusList();
                    realList = rightStock.getHydroPowerRealStatusList();
                    break;
                case 1:
                    predictList = rightStock.getSlurryPredictStatusList();
                    realList = rightStock.getSlurryRealStatusList();
                    break;
                case 2:
                    predictList = rightStock.getPaintPredictStatusList();
                    realList = rightStock.getPaintRealStatusList();
                    break;
                case 3:
                    predictList = rightStock.getInstallPredictStatusList();
                    realList = rightStock.getInstallRealStatusList();
                    break;
                case 4:
                    predictList = rightStock.getCompletePredictStatusList();
                    realList = rightStock.getCompleteRealStatusList();
                    break;

            }
            statusAdapter = new StatusAdapter(context, predictList, realList);
            holder.recyclerView.setAdapter(statusAdapter);

            return convertView;
        }

        static class RowHolder {
            RecyclerView recyclerView;
        }

        public class StatusAdapter extends RecyclerView.Adapter {

            private LayoutInflater inflater;
            private List<Integer> predictStatusList;
            private List<Integer> realStatusList;

            public StatusAdapter(Context context, List<Integer> predictStatusList, List<Integer> realStatusList) {
                super();
                this.inflater = LayoutInflater.from(context);
                this.predictStatusList = predictStatusList;
                this.realStatusList = realStatusList;
            }

            @Override
            public int getItemCount() {
                // The cell count follows the predicted list; bindColors also reads realStatusList
                // at the same index, so that list must be at least as long.
                return predictStatusList.size();
            }

            public StatusViewHolder inflateItem(ViewGroup parent, int viewType) {
                // The text views are looked up here and stored on the holder, because the
                // StatusViewHolder constructor only passes the view to its superclass.
                View view = inflater.inflate(R.layout.item_recycler, parent, false);
                StatusViewHolder statusViewHolder = new StatusViewHolder(view);

                statusViewHolder.predictView = (TextView) view.findViewById(R.id.right_item_textview3);
                statusViewHolder.realView = (TextView) view.findViewById(R.id.right_item_textview4);
                return statusViewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindColors((StatusViewHolder) holder, position);
            }

            public void bindColors(StatusViewHolder holder, int position) {
                // Both views are made visible on every bind, whatever state a recycled cell had.
                holder.predictView.setVisibility(View.VISIBLE);

                holder.realView.setVisibility(View.VISIBLE);

                // Predicted codes 0, 1, 3, 4, 5 and 6 each set a background color; any other code
                // leaves the background the recycled cell already had.
                switch (predictStatusList.get(position)) {
                    case 0:
                        holder.predictView.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                    case 3:
                        holder.predictView.setBackgroundColor(Color.parseColor("#ffb95b"));
                        break;
                    case 1:
                        holder.predictView.setBackgroundColor(Color.parseColor("#698cff"));
                        break;
                    case 4:
                        holder.predictView.setBackgroundColor(Color.parseColor("#a6a6a6"));
                        break;
                    case 6:
                        holder.predictView.setBackgroundColor(Color.parseColor("#87ddd6"));
                        break;
                    case 5:
                        holder.predictView.setBackgroundColor(Color.parseColor("#c2c2f3"));
                        break;

                }
                // Real codes 0, 2 and 7 set white, green and red; any other code leaves the
                // previous background.
                switch (realStatusList.get(position)) {
                    case 0:
                        holder.realView.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                    case 2:
                        holder.realView.setBackgroundColor(Color.parseColor("#79c63a"));  //绿色
                        break;
                    case 7:
                        holder.realView.setBackgroundColor(Color.parseColor("#ff7b86"));//红色
                        break;

                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // viewType is not used: every cell takes the same layout.
                return inflateItem(parent, viewType);
            }


            public class StatusViewHolder extends RecyclerView.ViewHolder {

                TextView predictView;//预约状态文本框
                TextView realView;//实际状态文本框

                public StatusViewHolder(View itemView) {
                    super(itemView);
                }
            }
        }
    }
