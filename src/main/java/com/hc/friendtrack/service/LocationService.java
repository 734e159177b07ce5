/*
 * Wraps the location client: the constructor creates the client, listeners are added to it, and
 * options are applied while it is stopped. setLocationOption must be followed by start, because it
 * leaves the client stopped.
 */
package com.hc.friendtrack.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/** The app's one location client: its options, start and stop, and the listeners of its fixes. */
public class LocationService {
    /**
     * Static and reassigned by each constructor, so the last LocationService built owns it, and
     * all instances and the static setter act on that one. It is null before the first constructor
     * runs.
     */
    private static LocationClient client;
    /**
     * Built on first request and then reused, once per instance.
     */
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            // A fix every 10 000 ms, with address text and GPS.
            defaultOption.setScanSpan(10 * 1000);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    public static boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // The option is set on a stopped client, and the client stays stopped afterwards.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public synchronized void start() {
        // A second start does nothing; start and stop are synchronized, so the check and the start
        // cannot interleave with a stop.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public synchronized void stop() {
        client.stop();
    }

    public String getSDKVersion() {
        return client.getVersion();
    }
}
