// Stand-in for the CommonPullToRefresh library (not served): told when the content wants its next page.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
