/*
 * Reads facts about the installed app through the App instance's PackageManager, returning ""
 * where a lookup fails.
 */
package com.hc.friendtrack.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hc.friendtrack.App;

public class AppInfoUtils {

    /** A meta-data value of the manifest's application, "" where it has none. */
    public static String metadata(String name) {
        try {
            App app = App.getIntance();
            // Without GET_META_DATA the returned info carries no metaData bundle.
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element declares no meta-data; getString also
            // yields null for a missing key or a non-string value.
            String value = info.metaData == null ? null : info.metaData.getString(name);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersionName() {
        try {
            App app = App.getIntance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName() {
        App app = App.getIntance();
        // loadLabel gives the label the manifest sets for the application.
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }
}
