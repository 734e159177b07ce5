/*
 * Keeps the signed-in user and the city flag in SPUtils preferences under fixed keys. Every getter
 * returns a default (empty text or false) when nothing has been saved, so callers never get a
 * missing value.
 */
package com.hc.friendtrack;

import com.hc.friendtrack.utils.SPUtils;

/**
 * The signed-in user (saved at login) and the toll mode, which holds until the city check finds
 * the city free.
 */
public class APPConfig {

    public static String getUserName() {
        return (String) SPUtils.getParam("username", "");
    }

    public static boolean isVip() {
        return (Boolean) SPUtils.getParam("vip", false);
    }

    public static String getQQ() {
        return (String) SPUtils.getParam("qq", "");
    }

    public static boolean isToll() {
        // With no saved is_city_free, the default false makes this return true, so the app starts
        // in toll mode.
        return !(Boolean) SPUtils.getParam("is_city_free", false);
    }

    public static void setUser(String userName, boolean vip, String qq) {
        SPUtils.setParam("username", userName);
        SPUtils.setParam("vip", vip);
        // A null qq is saved as empty text, so getQQ's cast yields a String.
        SPUtils.setParam("qq", qq == null ? "" : qq);
    }

    public static void setVip(boolean vip) {
        SPUtils.setParam("vip", vip);
    }

    public static void clear() {
        // Clearing leaves the name empty, which LoginActivity reads as signed out.
        setUser("", false, "");
    }
}
