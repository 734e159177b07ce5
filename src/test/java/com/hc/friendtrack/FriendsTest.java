/*
 * Robolectric tests of the main screen's friend list and its add-friend flow, run against the
 * backend reached through the inherited AppTest helpers. Each test signs in, seeds users and
 * friendships through the backend API, then starts MainActivity and drives its views. The helpers
 * lay out the RecyclerView so rows exist, type a phone number and press the add button, read the
 * result dialog, and pop the next activity the app started. The tests set the "is_city_free"
 * preference at chosen points, because before it is set, taps on a track row or on the add button
 * lead to PayActivity instead.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.friendtrack.ui.activity.pay.PayActivity;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FriendsTest extends AppTest {

    /**
     * Waits until the adapter holds more than i items, then measures the list and lays it out on a
     * 2000-pixel square so the layout manager binds row i. Without the layout call,
     * findViewByPosition returns null for rows that are not attached yet.
     */
    private static View row(RecyclerView list, int i, int id) throws Exception {
        await(() -> list.getAdapter().getItemCount() > i);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        return list.getLayoutManager().findViewByPosition(i).findViewById(id);
    }

    private static void add(MainActivity main, String phone) {
        main.etPhone.setText(phone);
        click(main.rlAddFriend);
    }

    /**
     * Returns false while no add-friend result dialog is showing, so await can poll it until the
     * expected text appears.
     */
    private static boolean shows(String result) {
        View view = inDialog(R.id.tv_add_friend_result);
        return view != null && text(view).equals(result);
    }

    /**
     * getNextStartedActivity consumes the intent, so each call returns the next activity started
     * after the previous check.
     */
    private static Intent next() {
        return shadowOf(App.getIntance()).getNextStartedActivity();
    }

    /**
     * Row 0 is always the user's own track and friends follow newest first: b was befriended after
     * a, so b sits at index 1 and a at index 2.
     */
    @Test
    public void theListShowsMeThenTheNewestFriend() throws Exception {
        String me = signIn(), a = newUser(), b = newUser();
        makeFriends(a, me);
        makeFriends(b, me);
        SPUtils.setParam("is_city_free", true);
        RecyclerView list = start(MainActivity.class).recyclerview;
        assertEquals("我的轨迹", text(row(list, 0, R.id.tv_name)));
        assertEquals(b + "轨迹", text(row(list, 1, R.id.tv_name)));
        assertEquals(a + "轨迹", text(row(list, 2, R.id.tv_name)));
    }

    @Test
    public void aTapOpensPayOwnTrackOrTellsSharingIsOff() throws Exception {
        String me = signIn(), a = newUser();
        makeFriends(a, me);
        // Setting a's share flag to 1 makes a tap on a's row give the sharing-off toast rather
        // than open the track, as the last step checks.
        api().updataUserIsShare(a, 1);
        RecyclerView list = start(MainActivity.class).recyclerview;
        // Before is_city_free is set, the friend row's track button opens PayActivity; afterwards
        // the own row opens the track with the user's name in the "username" extra.
        click(row(list, 1, R.id.rl_move_path));
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
        SPUtils.setParam("is_city_free", true);
        click(row(list, 0, R.id.rl_move_path));
        assertEquals(me, next().getStringExtra("username"));
        click(row(list, 1, R.id.rl_move_path));
        await(() -> "好友关闭了位置共享功能".equals(toast()));
    }

    @Test
    public void addingAFriendShowsTheBackendsAnswer() throws Exception {
        String me = signIn(), asked = newUser(), friend = newUser(), other = newUser();
        api().addFriend(asked, me);
        makeFriends(friend, me);
        MainActivity main = start(MainActivity.class);
        // Dismisses the dialog shown on start so the next getLatestDialog call sees the one the
        // add button opens; without location permission, that button opens a permission dialog and
        // adds nothing.
        ShadowDialog.getLatestDialog().dismiss();
        click(main.rlAddFriend);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("申请定位权限", text(inDialog(R.id.tv_ok)));

        shadowOf(App.getIntance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A seven-digit number is rejected with a toast first, then the user's own number is
        // rejected, and any other number still routes to PayActivity until the free-city flag is
        // set.
        add(main, "1391234");
        await(() -> "请输入手机号码".equals(toast()));
        add(main, me);
        await(() -> "不能添加自己好友".equals(toast()));
        add(main, other);
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());

        SPUtils.setParam("is_city_free", true);
        // The entries of add_friend_result follow the backend's answer: index 2 when a new request
        // is sent, 1 when the user is already a friend, and 0 when the other user had already
        // asked, which also makes the two friends.
        String[] result = main.getResources().getStringArray(R.array.add_friend_result);
        add(main, other);
        await(() -> shows(result[2]));
        assertEquals(me, backend.pendingFriendRequests(other).get(0));
        add(main, friend);
        await(() -> shows(result[1]));
        add(main, asked);
        await(() -> shows(result[0]));
        assertTrue(backend.isFriend(me, asked));
    }
}
