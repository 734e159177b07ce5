package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for the Baidu map SDK's polyline overlay. */
public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private final int width;

    Polyline(BaiduMap map, PolylineOptions options) {
        super(map, 0);
        points = options.points;
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() { return points; }

    public int getColor() { return color; }

    public int getWidth() { return width; }
}
