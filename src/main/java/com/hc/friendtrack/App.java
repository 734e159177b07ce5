/*
 * Holds the running Application in a static field and, at process start, sets up ARouter and the
 * process's one LocationService.
 */
package com.hc.friendtrack;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.hc.friendtrack.service.LocationService;

public class App extends Application {
    private static App instance;
    public LocationService locationService;

    public static App getIntance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getIntance returns null until this assignment has run.
        instance = this;
        ARouter.init(this);
        // ARouter finds its own route group by scanning dex files; registered here it is found on
        // any host, so inject() runs the activities' syringes.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        // Built with the application context, so the location client keeps no activity alive.
        locationService = new LocationService(getApplicationContext());
    }
}
