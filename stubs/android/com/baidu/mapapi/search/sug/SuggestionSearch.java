// Stand-in for Baidu's map search (com.baidu.mapapi.search.sug), not the real one: requestSuggestion
// answers from stubs/baidu/places.json (see PlacesFile): the places whose name holds the keyword, in
// the city if one is given, posted to the listener on the main thread. A place's uid is its position
// in the file.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlacesFile;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<PlacesFile.Place> places = PlacesFile.load();
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            PlacesFile.Place place = places.get(i);
            if (PlacesFile.inCity(place, option.city) && PlacesFile.contains(place.name, option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.district = place.district;
                info.uid = String.valueOf(i);
                found.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? null : found);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    /** After destroy no more results reach the listener, even those already posted. */
    public void destroy() {
        listener = null;
    }
}
