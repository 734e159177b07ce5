/*
 * Base for Robolectric tests that drive real activities against a local BackendServer. backend()
 * starts the server lazily once, and signIn and newUser register fresh phone numbers. The
 * remaining helpers click views, read toasts and dialogs, and idle the main looper so that posted
 * work runs. Activities must be started through start so that destroyActivities can end them after
 * each test.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.res.LoginRes;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs tests in Robolectric against the backend stand-in on the port the manifest names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so one server serves every test class in the run.
     */
    protected static BackendServer backend;
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Seeded from the clock so separate runs start at different numbers and do not collide with
     * users registered by earlier runs.
     */
    private static final AtomicLong phones = new AtomicLong(System.currentTimeMillis() % 100000000L);

    protected static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            // Started once on this port and never stopped here; synchronized keeps two threads
            // from starting it twice.
            backend = BackendServer.start(18089);
        }
        return backend;
    }

    /** A new phone number, registered at the backend and saved as the signed-in user. */
    protected String signIn() throws Exception {
        String phone = newUser();
        LoginRes user = HttpUtils.getService(HttpApiService.class).login(phone).getData();
        // The login reply's username, VIP flag and qq are saved so that app code reading APPConfig
        // sees this user as signed in.
        APPConfig.setUser(user.getUsername(), user.isVip(), user.getQq());
        return phone;
    }

    /** A new phone number registered at the backend. */
    protected String newUser() throws Exception {
        backend();
        // The counter is taken modulo 10^8 and zero-padded to eight digits, e.g. 42 gives
        // "13900000042", so every number has eleven digits.
        String phone = "139" + String.format("%08d", phones.incrementAndGet() % 100000000L);
        // Logging in with an unknown number registers it; the reply is not needed here.
        HttpUtils.getService(HttpApiService.class).login(phone);
        return phone;
    }

    /** Idles the main looper until the condition holds, waiting for the network thread. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds with 20 ms sleeps give roughly five seconds before the final assert fails
        // with "timed out".
        for (int i = 0; i < 250; i++) {
            // Idling first runs the toasts and LiveData values posted by the network thread,
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static HttpApiService api() {
        return HttpUtils.getService(HttpApiService.class);
    }

    /** a asks b, b adds a back: friends at the backend. */
    protected static void makeFriends(String a, String b) {
        api().addFriend(a, b);
        api().checkSendFriendRequest(b, a);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A view of the dialog shown last. */
    protected static <T extends View> T inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ends the activities a test started, so none outlives it (e.g. on EventBus). */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, with its views visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** The activity that the last startActivity asked for, started. */
    protected static Activity startNext() {
        // getNextStartedActivity also removes that intent, so each call moves on to the next one;
        // its extras reach the new activity.
        Intent next = shadowOf(App.getIntance()).getNextStartedActivity();
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion, so callers need not declare the
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
