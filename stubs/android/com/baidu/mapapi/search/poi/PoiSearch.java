// Stand-in for Baidu's map search (com.baidu.mapapi.search.poi), not the real one: searchInCity answers
// from stubs/baidu/places.json (see PlacesFile): the places of the city whose name or address holds the
// keyword, page pageNum of 10, posted to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlacesFile;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PlacesFile.Place place : PlacesFile.load()) {
            if (PlacesFile.inCity(place, option.city)
                    && (PlacesFile.contains(place.name, option.keyword) || PlacesFile.contains(place.address, option.keyword))) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.address = place.address;
                info.city = place.city;
                info.phoneNum = place.phone;
                found.add(info);
            }
        }
        int from = Math.max(0, option.pageNum) * PAGE_SIZE;
        List<PoiInfo> page = from < found.size()
                ? new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) : null;
        final PoiResult result = new PoiResult(page);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}
