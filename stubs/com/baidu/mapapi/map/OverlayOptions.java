package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's base class of overlay descriptions. */
public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
