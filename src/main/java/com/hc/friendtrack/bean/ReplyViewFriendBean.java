/*
 * Holds a friend's user name and an agree flag, both fixed at construction.
 */
package com.hc.friendtrack.bean;

/** A friend's answer to my request to see their location. */
public class ReplyViewFriendBean {
    private String firendUserName;
    private boolean isAgree;

    public ReplyViewFriendBean(String firendUserName, boolean isAgree) {
        this.firendUserName = firendUserName;
        this.isAgree = isAgree;
    }

    public String getFirendUserName() {
        return firendUserName;
    }
}
