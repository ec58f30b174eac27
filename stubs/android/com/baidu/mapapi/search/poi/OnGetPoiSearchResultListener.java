// Stand-in for Baidu's map search (com.baidu.mapapi.search.poi), not the real one: the older SDK's
// listener, with these three methods only.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
