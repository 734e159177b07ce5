/*
 * Every jump builds an explicit Intent for a screen class against the application context and
 * launches it through start, so callers need no Activity.
 */
package com.hc.friendtrack.utils;

import android.content.Intent;

import com.hc.friendtrack.App;
import com.hc.friendtrack.MainActivity;
import com.hc.friendtrack.ui.activity.message.NewMessageActivity;
import com.hc.friendtrack.ui.activity.path.MovingPathActivity;
import com.hc.friendtrack.ui.activity.pay.PayActivity;
import com.hc.friendtrack.ui.activity.setting.FeedbackActivity;
import com.hc.friendtrack.ui.activity.setting.HelpActivity;
import com.hc.friendtrack.ui.activity.setting.MineActivity;
import com.hc.friendtrack.ui.activity.setting.WebActivity;

/** Opens the app's screens from the application context, their values as intent extras. */
public class JumpUtils {

    private static void start(Intent intent) {
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // the application context is one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getIntance().startActivity(intent);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(App.getIntance(), screen);
    }

    public static void goMain() {
        start(intent(MainActivity.class));
    }

    public static void goMine() {
        start(intent(MineActivity.class));
    }

    public static void goHelp() {
        start(intent(HelpActivity.class));
    }

    public static void goMovingPath(String username) {
        // Extra keys such as "username" must match, character for character, what the target
        // screen reads; the same holds for "type", "isShowComfirm" and "isRefresh" below.
        start(intent(MovingPathActivity.class).putExtra("username", username));
    }

    public static void goWeb(int type, boolean isShowComfirm) {
        start(intent(WebActivity.class).putExtra("type", type).putExtra("isShowComfirm", isShowComfirm));
    }

    /** isRefresh: the screen loads the pending friend requests from the backend when it opens. */
    public static void goNewMessage(boolean isRefresh) {
        start(intent(NewMessageActivity.class).putExtra("isRefresh", isRefresh));
    }

    public static void goPay() {
        start(intent(PayActivity.class));
    }

    public static void goFeedback() {
        start(intent(FeedbackActivity.class));
    }

    /** The system share sheet with the app's name. */
    public static void goShareQRCode() {
        // Only the app's name is shared, as plain text, and the same name titles the chooser.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, AppInfoUtils.getAppName());
        // The chooser intent itself gets the new-task flag in start, since it is the one launched
        // from the application context.
        start(Intent.createChooser(send, AppInfoUtils.getAppName()));
    }
}
