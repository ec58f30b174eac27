// Stand-in for Baidu's map search (com.baidu.mapapi.search.sug), not the real one.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
