// Part of the stand-in for Baidu's map search (com.baidu.mapapi.search), not in the real SDK: reads
// the places the stand-in searches answer from, stubs/baidu/places.json under user.dir (a JSON array
// of {name, address, city, district, phone, latitude, longitude}). No file gives no places.
package com.baidu.mapapi.search.core;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlacesFile {

    public static class Place {
        public String name;
        public String address;
        public String city;
        public String district;
        public String phone;
        public double latitude;
        public double longitude;
    }

    public static List<Place> load() {
        File file = new File(System.getProperty("user.dir"), "stubs/baidu/places.json");
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            Place[] places = new Gson().fromJson(reader, Place[].class);
            return places == null ? new ArrayList<Place>() : new ArrayList<>(Arrays.asList(places));
        } catch (Exception e) {
            throw new RuntimeException("can't read " + file, e);
        }
    }

    /** True if no city is asked for, or the names agree ("天津" matches "天津市"). */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.isEmpty()) {
            return true;
        }
        return place.city != null && (place.city.startsWith(city) || city.startsWith(place.city));
    }

    public static boolean contains(String text, String keyword) {
        return text != null && keyword != null && text.contains(keyword);
    }
}
