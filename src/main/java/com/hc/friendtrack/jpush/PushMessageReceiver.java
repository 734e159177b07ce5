/*
 * Listens for JPush custom messages; each one is logged and then posted on EventBus, where only
 * subscribers registered at that moment receive it.
 */
package com.hc.friendtrack.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.event.AddFriendEvent;

import org.greenrobot.eventbus.EventBus;

/** Hands each pushed message (title, message) on to EventBus as an AddFriendEvent. */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other JPush actions are ignored; the constant comes first, so a null action simply fails
        // the test.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            Logger.d("PushMessageReceiver", "title = " + title + ", message = " + message);
            // The event is not sticky, so a subscriber that registers later never sees this
            // message.
            EventBus.getDefault().post(new AddFriendEvent(title, message));
        }
    }
}
