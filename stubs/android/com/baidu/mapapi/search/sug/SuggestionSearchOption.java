// Stand-in for Baidu's map search (com.baidu.mapapi.search.sug), not the real one: location is kept
// but plays no part in the stand-in's answer.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {
    LatLng location;
    String keyword;
    String city;

    public SuggestionSearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
