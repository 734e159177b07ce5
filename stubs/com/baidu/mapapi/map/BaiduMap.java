package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK's map controller: keeps the overlays and map status it is given. */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus;
    private OnMapLoadedCallback onMapLoadedCallback;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public List<Overlay> getOverlays() { return overlays; }

    public MapStatus getMapStatus() { return mapStatus; }

    public void setMyLocationEnabled(boolean enabled) { }

    public void setIndoorEnable(boolean enabled) { }

    public void setMapType(int type) { }

    public void animateMapStatus(MapStatusUpdate update) { mapStatus = update.status; }

    public void clear() { overlays.clear(); }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        return overlay;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (view.laidOut) {
            postMapLoaded();
        }
    }

    void postMapLoaded() {
        OnMapLoadedCallback callback = onMapLoadedCallback;
        if (callback != null) {
            view.post(callback::onMapLoaded);
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
