/*
 * If the reply lacks check, Gson leaves it at 0, which reads as added now.
 */
package com.hc.friendtrack.net.res;

/** 0 added now, 1 already a friend, 2 a friend request is to be sent. */
public class CheckSendFriendRes {
    private int check;

    public int getCheck() {
        return check;
    }
}
