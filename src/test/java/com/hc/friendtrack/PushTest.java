/*
 * Tests of how MainActivity and the new-messages screen react to push messages and act on friend
 * and location requests. push sends the push library's message-received broadcast, with the title
 * naming the message kind and the message carrying a user name, sometimes followed by a comma and
 * an answer code. A no-op await then drains the pending work. row waits for a list row and lays it
 * out in the same way as in FriendsTest.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.friendtrack.utils.SPUtils;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTest {

    private static void push(String title, String message) throws Exception {
        // setPackage makes the broadcast explicit to the app's package.
        App.getIntance().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage("com.hc.friendtrack")
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, message));
        await(() -> true);
    }

    private static View row(RecyclerView list, int i, int id) throws Exception {
        await(() -> list.getAdapter().getItemCount() > i);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        return list.getLayoutManager().findViewByPosition(i).findViewById(id);
    }

    @Test
    public void friendRequestPushesShowDialogs() throws Exception {
        String me = signIn(), a = newUser();
        RecyclerView list = start(MainActivity.class).recyclerview;
        // A friend-request push shows the requester's name, and confirming it starts an activity
        // with isRefresh set to true.
        push("TITLE_ADD_FRIEND", a);
        assertEquals(a, text(inDialog(R.id.tv_name)));
        click(inDialog(R.id.tv_comfirm));
        assertTrue(shadowOf(App.getIntance()).getNextStartedActivity().getBooleanExtra("isRefresh", false));

        makeFriends(me, a);
        // In the answer code, 1 means refused and 0 agreed; only the agreed push reloads the list,
        // giving the user's own row plus the new friend.
        push("TITLE_ACCEPT_FRIEND_REQUEST", a + ",1");
        assertTrue(text(inDialog(R.id.dialog_prompt)).startsWith(a + "拒绝"));
        push("TITLE_ACCEPT_FRIEND_REQUEST", a + ",0");
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(text(inDialog(R.id.dialog_prompt)).startsWith(a + "同意"));
    }

    @Test
    public void aLocationRequestIsAnsweredAtTheBackend() throws Exception {
        String me = signIn(), a = newUser(), b = newUser();
        makeFriends(a, me);
        makeFriends(b, me);
        api().requestFriendLocation(a, me);
        api().requestFriendLocation(b, me);
        start(MainActivity.class);
        // Confirming the first location request is stored at the backend as answer "0", and
        // cancelling the second as "1".
        push("TITLT_FRIEND_LOCATION_REQUEST", a);
        assertEquals("您的好友" + a + "请求查看您的一次位置", text(inDialog(R.id.tv_add_friend_result)));
        click(inDialog(R.id.tv_comfirm));
        push("TITLT_FRIEND_LOCATION_REQUEST", b);
        click(inDialog(R.id.tv_cancel));
        await(() -> "0".equals(backend.locationAnswer(a, me)) && "1".equals(backend.locationAnswer(b, me)));
    }

    @Test
    public void anAgreedAnswerOpensTheTrackOnce() throws Exception {
        String me = signIn(), a = newUser();
        makeFriends(a, me);
        SPUtils.setParam("is_city_free", true);
        RecyclerView list = start(MainActivity.class).recyclerview;
        // An agreed location answer lets the first tap on a's track button open the track with a's
        // name. The second tap finds that permission used up and offers to send a new request,
        // which then appears in a's pending location requests.
        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", a + ",0");
        assertEquals(a + "同意您的位置查看申请", text(inDialog(R.id.dialog_prompt)));
        click(row(list, 1, R.id.rl_move_path));
        await(() -> shadowOf(App.getIntance()).peekNextStartedActivity() != null);
        assertEquals(a, shadowOf(App.getIntance()).getNextStartedActivity().getStringExtra("username"));
        click(row(list, 1, R.id.rl_move_path));
        await(() -> inDialog(R.id.tv_name) != null && text(inDialog(R.id.tv_name)).equals(a));
        click(inDialog(R.id.tv_comfirm));
        await(() -> backend.pendingLocationRequests(a).contains(me));
    }

    @Test
    public void newMessagesAcceptOrRefuseTheRequests() throws Exception {
        String me = signIn(), a = newUser(), b = newUser();
        api().addFriend(a, me);
        api().addFriend(b, me);
        // The first feature tile opens the new-messages screen, which lists a's request first.
        // Accepting it makes a a friend and removes the row; refusing the remaining one empties
        // the list without befriending b.
        click(start(MainActivity.class), R.id.ll_features1);
        RecyclerView list = startNext().findViewById(R.id.recyclerview);
        assertEquals(a + " 请求添加您为好友", text(row(list, 0, R.id.tv_name)));
        click(row(list, 0, R.id.tv_accept));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(backend.isFriend(me, a));
        click(row(list, 0, R.id.tv_refuse));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(backend.pendingFriendRequests(me).isEmpty() && !backend.isFriend(me, b));
    }
}
