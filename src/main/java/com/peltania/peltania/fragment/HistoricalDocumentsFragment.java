/*
 * Shows a past order's change documents passed in the arguments, with an empty view when there are
 * none. Tapping a row opens a web page for that document in WebView2Activity_. The row's change
 * property chooses the page, which carries the user, order and change id, and the name argument
 * becomes the page title.
 */
package com.peltania.peltania.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.OrderChangeAdapter;
import com.peltania.peltania.bean.ConstructionDocumentsBean;
import com.peltania.peltania.ui.WebView2Activity_;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HistoricalDocumentsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    
    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    LinearLayout noDataLayout;
    ImageView noDataImage;
    TextView noDataText;
    TextView extraText;
    BaseApp app;
    /**
     * Comes straight from the arguments and may be null; the adapter receives the same list, so
     * row positions match its indices.
     */
    private List<ConstructionDocumentsBean.DataEntity.OrderEngineerChange> historyList;
    private OrderChangeAdapter adapter;
    private String name;
    private String orderNo;
    
    @Override
    public void initData() {
        super.initData();
        noDataImage.setImageResource(R.mipmap.no_article);
        noDataText.setText("暂无单据");
        Bundle bundle = getArguments();
        historyList = (List<ConstructionDocumentsBean.DataEntity.OrderEngineerChange>) bundle.getSerializable("historyBean");
        name = bundle.getString("name");
        orderNo = bundle.getString("orderNo");
        adapter = new OrderChangeAdapter(getActivity(), historyList);
        listView.setAdapter(adapter);
        // Null or empty shows the no-data view and hides extraText; otherwise name is passed to
        // the adapter.
        if (null != historyList && historyList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            adapter.setOrderEngineerNo(name);
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            extraText.setVisibility(View.GONE);
        }
        // The handler is empty, so pulling reloads nothing; the documents come only from the
        // arguments.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                
            }
        });
        listView.setOnItemClickListener(this);
        
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), WebView2Activity_.class);
        String url = null;
        // Property 1 to 4 selects the construction change, design change, delay sheet and stop
        // sheet pages; the user id is sent both as userId and portId.
        switch (historyList.get(position).getChangeOrderProperty()) {
            case 1:
                url = "http://www.homedecor.example/static/wap/engineering/construction_change.html?userId="
                              + app.userId + "&orderNo=" + orderNo + "&changeId="
                              + historyList.get(position).getId() + "&portId=" + app.userId;
                break;
            case 2:
                url = "http://www.homedecor.example/static/wap/engineering/design_change.html?userId=" + app.userId
                              + "&orderNo=" + orderNo + "&changeId=" + historyList.get(position).getId() + "&portId="
                              + app.userId;
                break;
            case 3:
                url = "http://www.homedecor.example/static/wap/engineering/delay_sheet.html?userId="
                              + app.userId + "&orderNo=" + orderNo + "&changeId="
                              + historyList.get(position).getId() + "&portId=" + app.userId;
                break;
            case 4:
                url = "http://www.homedecor.example/static/wap/engineering/stop_sheet.html?userId=" + app.userId
                              + "&orderNo=" + orderNo + "&changeId=" + historyList.get(position).getId() + "&portId="
                              + app.userId;
                break;
        }
        // Any other property leaves url null, and the activity is still started with that null
        // extra.
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        startActivity(intent);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
}
