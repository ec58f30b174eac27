// Stand-in for Baidu's map search (com.baidu.mapapi.search.poi), not the real one: only named by the
// listener; the stand-in search never makes a detail result.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
