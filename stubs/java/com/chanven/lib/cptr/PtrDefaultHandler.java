// Stand-in for the CommonPullToRefresh library (not served): ultra-ptr's default handler, told of this package's frame.
package com.chanven.lib.cptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrHandler;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public final void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        onRefreshBegin((PtrFrameLayout) frame);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
