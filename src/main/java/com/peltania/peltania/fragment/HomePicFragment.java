/*
 * Shows a grid of four empty placeholder entries through FitmentGridAdapter and opens PicActivity_
 * when any cell is tapped. initViews dereferences gridView and uses app, so both must be filled in
 * before it runs.
 */
package com.peltania.peltania.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.adapter.FitmentGridAdapter;
import com.peltania.peltania.bean.HomePicGridBean;
import com.peltania.peltania.ui.PicActivity_;

import java.util.ArrayList;
import java.util.List;

public class HomePicFragment extends BaseFragment {
    BaseApp app;

    GridView gridView;

    private FitmentGridAdapter adapter;
    private List<HomePicGridBean.DataEntity> gridData = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initViews() {
        super.initViews();
         // Cleared first so that calling initViews again still ends with four entries, not eight.
         gridData.clear();

        for (int i=0;i<4;i++) {
            HomePicGridBean.DataEntity model=new HomePicGridBean.DataEntity();
            gridData.add(model);
        }

        adapter = new FitmentGridAdapter(getActivity(), gridData);
        gridView.setAdapter(adapter);
         gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is ignored: every cell opens the same screen, using the
                // application object as the Intent context.
                startActivity(new Intent(app, PicActivity_.class));
            }
        });
    }
}
