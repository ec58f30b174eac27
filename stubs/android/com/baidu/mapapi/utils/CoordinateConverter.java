// Stand-in for Baidu's map SDK (com.baidu.mapapi.utils), not the real one: the real converter turns
// GPS (WGS84) or COMMON (GCJ02) coordinates into Baidu's BD09LL; this one does no maths and
// convert() gives back the same point for both types.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        COMMON,
        GPS
    }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord == null ? null : new LatLng(coord.latitude, coord.longitude);
    }
}
