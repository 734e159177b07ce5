package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the Baidu map SDK's map view: an empty FrameLayout holding its BaiduMap. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    boolean laidOut;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() { return map; }

    /**
     * Does nothing in this stub, unlike the Baidu SDK, where it shows or hides the map's zoom
     * buttons.
     */
    public void showZoomControls(boolean show) { }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }

    public void onSaveInstanceState(Bundle outState) { }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            map.postMapLoaded();
        }
    }
}
