/*
 * Shows one kind of design-scheme picture as a two-column grid. initData reads the scheme and a
 * flag from the arguments, copies the matching picture list into picList and binds it to the
 * adapter. Tapping an item opens a PDF in an outside viewer, or otherwise opens the in-app gallery
 * at that picture.
 */
package com.peltania.peltania.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.adapter.DesignSchemeAdapter2;
import com.peltania.peltania.bean.DesignSchemeBean;
import com.peltania.peltania.ui.OrderLookLogPicActivity_;
import com.peltania.peltania.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DesignSchemeFragment extends BaseFragment {
    
    TextView titleView;
    RecyclerView recyclerView;
    BaseApp app;
    /**
     * Shared with the adapter and the click listener; cleared and refilled on every initData so it
     * keeps no items from an earlier view.
     */
    private List<DesignSchemeBean.DataEntity.ImgUrlListEntity> picList = new ArrayList<>();
    private DesignSchemeAdapter2 adapter;
    private DesignSchemeBean.DataEntity dataEntity;
    private String name;
    private int flag;
    
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        dataEntity = (DesignSchemeBean.DataEntity) bundle.getSerializable("designSchemeBean");
        name = bundle.getString("name");
        flag = bundle.getInt("flag", 0);
        picList.clear();
        if (null != dataEntity) {
            // Flag 1 selects the CAD list, 2 the effect images and 3 the plans; any other value or
            // a missing scheme leaves the grid empty.
            switch (flag) {
                case 1:
                    picList.addAll(dataEntity.getDesignCADList());
                    break;
                case 2:
                    picList.addAll(dataEntity.getEffectImgList());
                    break;
                case 3:
                    picList.addAll(dataEntity.getPlanUrlList());
                    break;
                default:
                    break;
            }
        }
        adapter = new DesignSchemeAdapter2 (getActivity(),picList);
        // recyclerView is already looked up at this point because initData runs from afterViews.
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        if(picList.size()>0){
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new DesignSchemeAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<String> UrlList = new ArrayList<String>();
                String fName = picList.get(position).getProjectUrl();
                if (StringUtils.isEmpty(fName)) {
                    return;
                }
                // PDFs go to an external viewer, images to the in-app gallery
                if (fName.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(fName);
                    intent.setData(uri);
                    getActivity().startActivity(intent);
        
                } else {
                    // Every item's address goes in, even empty ones and PDFs, so the list index
                    // lines up with position: tapping the third of five pictures sends index 2 and
                    // the gallery opens there.
                    for (int i = 0; i < picList.size(); i++) {
                        UrlList.add(picList.get(i).getProjectUrl());
                    }
                    Intent intent = new Intent(getActivity(), OrderLookLogPicActivity_.class);
                    intent.putStringArrayListExtra("urlList", (ArrayList<String>) UrlList);
                    intent.putExtra("index", position);
                    intent.putExtra("flag", "design");
                    startActivity(intent);
                }
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

}
