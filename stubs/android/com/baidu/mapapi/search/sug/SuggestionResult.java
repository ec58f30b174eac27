// Stand-in for Baidu's map search (com.baidu.mapapi.search.sug), not the real one: getAllSuggestions()
// is null when nothing was found, as in the SDK.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String uid;
    }

    private final List<SuggestionInfo> allSuggestions;

    SuggestionResult(List<SuggestionInfo> allSuggestions) {
        this.allSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }
}
