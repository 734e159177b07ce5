/*
 * If the reply lacks isShare, it stays 0, which reads as sharing.
 */
package com.hc.friendtrack.net.res;

/** A user's share flag: 0 shares the location, 1 does not. */
public class FindUserRes {
    private int isShare;

    public int getIsShare() {
        return isShare;
    }
}
