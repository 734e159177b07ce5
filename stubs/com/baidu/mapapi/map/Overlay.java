package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's base class of things drawn on the map. */
public abstract class Overlay {
    private final BaiduMap map;
    private int zIndex;

    Overlay(BaiduMap map, int zIndex) {
        this.map = map;
        this.zIndex = zIndex;
    }

    public void remove() { map.overlays.remove(this); }

    public void setZIndex(int zIndex) { this.zIndex = zIndex; }

    public int getZIndex() { return zIndex; }
}
