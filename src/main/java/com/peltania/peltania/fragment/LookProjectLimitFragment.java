/*
 * Displays a table built from fragment arguments: a left list of stages, a right list of stock
 * data, and a horizontal strip of dates. initData reads the serialized "rightStock" and
 * "leftStock" arguments and fills the date strip from rightStock's date list. It builds both list
 * adapters through setupAdapters only when leftStock is present. DateAdapter reads the shared
 * dateList directly, so dateList is changed in place and then notified.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.RightStockAdapter;
import com.peltania.peltania.adapter.StageAdapter;
import com.peltania.peltania.bean.LookProjectLimitBean;
import com.peltania.peltania.utils.ListViewUtils;
import com.peltania.peltania.view.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class LookProjectLimitFragment extends BaseFragment {
    BaseApp app;

    MyHorizontalScrollView contentScrollView;
    MyHorizontalScrollView titleScrollView;
    ListView leftListView;
    ListView rightListView;
    TextView lineView;
    RecyclerView recyclerView;

    private LookProjectLimitBean.DataEntity.RightStock rightStock;
    private List<LookProjectLimitBean.DataEntity.LeftStock> leftStock;
    private DateAdapter dateAdapter;
    
    /**
     * leftStock must be non-null here because its size is read. rightStock is passed on even when
     * it is null.
     */
    private void setupAdapters() {
        // keep the title row and the content rows scrolling together
        titleScrollView.setScrollView(contentScrollView);
        // Each scroll view is given the other one, pairing them in both directions.
        contentScrollView.setScrollView(titleScrollView);

        StageAdapter stageAdapter = new StageAdapter(getContext(), leftStock);
        leftListView.setAdapter(stageAdapter);
        ListViewUtils.setListViewHeightBasedOnChildren(leftListView);

        // The left row count goes to the right adapter; for example, three stages pass 3.
        RightStockAdapter rightAdapter = new RightStockAdapter(getContext(), rightStock, leftStock.size());
        rightListView.setAdapter(rightAdapter);
        ListViewUtils.setListViewHeightBasedOnChildren(rightListView);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Both casts expect values stored with putSerializable under these keys; a missing key
        // yields null.
        rightStock= (LookProjectLimitBean.DataEntity.RightStock) arguments.getSerializable("rightStock");
        leftStock= (List<LookProjectLimitBean.DataEntity.LeftStock>) arguments.getSerializable("leftStock");
        // The divider is shown only when both halves arrived; otherwise it keeps its layout
        // visibility.
        if (rightStock!=null&&leftStock!=null)
            lineView.setVisibility(View.VISIBLE);
        dateAdapter = new DateAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dateAdapter);

        // The dates are replaced only when rightStock has at least one date. Otherwise the strip
        // keeps dateList as it was, which is empty on the first run.
        if (rightStock==null||rightStock.getDateList() == null || rightStock.getDateList().size() <= 0) {
        } else {
            dateList.clear();
            dateList.addAll(rightStock.getDateList());
            dateAdapter.notifyDataSetChanged();
        }
        if (leftStock != null)
            setupAdapters();

    }
    /**
     * Initialized at construction even though it appears after initData, so it is already non-null
     * when initData runs.
     */
    private List<String> dateList =new ArrayList<>();;


    /**
     * Binds dateList into R.layout.item_home rows, showing each date in R.id.id_num. With three
     * dates, getItemCount returns 3 and positions 0 to 2 show dateList.get(0) to get(2).
     */
    class DateAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return dateList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createDateHolder(viewGroup,i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because createDateHolder, the only factory, always returns a
            // DateViewHolder; the view type is never consulted.
            bindDateHolder((DateViewHolder) holder,i);
        }

        public class DateViewHolder extends RecyclerView.ViewHolder {

            TextView dateText;

            public DateViewHolder(View view) {

                super(view);
            }
        }

        public DateViewHolder createDateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home, parent, false);
            DateViewHolder viewHolder = new DateViewHolder(view);
            viewHolder.dateText = (TextView) view.findViewById(R.id.id_num);
            return viewHolder;
        }

        public void bindDateHolder(DateViewHolder holder, int position) {

            holder.dateText.setText(dateList.get(position));
        }
    }
}
