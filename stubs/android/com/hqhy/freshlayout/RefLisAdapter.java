// Stand-in for com.hqhy.freshlayout's listener adapter, not the real library: empty callbacks to override.
package com.hqhy.freshlayout;

public class RefLisAdapter {

    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
