/*
 * Holds app-wide mutable state as a public static list that any screen can read or change.
 */
package com.hc.friendtrack.utils;

import com.hc.friendtrack.bean.ReplyViewFriendBean;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /** Friends who agreed to show me their location once; the next tap on them opens the track. */
    public static List<ReplyViewFriendBean> agreeList = new ArrayList<>();
}
