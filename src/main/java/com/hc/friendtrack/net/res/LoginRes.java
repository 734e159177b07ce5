/*
 * Gson target of login; qq may be null, which APPConfig.setUser saves as empty text.
 */
package com.hc.friendtrack.net.res;

/** The signed-in user: name, VIP flag and the support QQ. */
public class LoginRes {
    private String username;
    private boolean vip;
    private String qq;

    public String getUsername() {
        return username;
    }

    public boolean isVip() {
        return vip;
    }

    public String getQq() {
        return qq;
    }
}
