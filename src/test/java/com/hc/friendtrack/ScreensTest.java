/*
 * Checks that each screen starts for a signed-in user when given the extras it reads: the track
 * screen takes a "username" and shows it in its title, and the web screen starts once for each of
 * the two "type" values.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.hc.friendtrack.ui.activity.login.LoginActivity;
import com.hc.friendtrack.ui.activity.path.MovingPathActivity;
import com.hc.friendtrack.ui.activity.setting.HelpActivity;
import com.hc.friendtrack.ui.activity.setting.MineActivity;
import com.hc.friendtrack.ui.activity.setting.WebActivity;

import org.junit.Test;

public class ScreensTest extends AppTest {

    @Test
    public void everyScreenOpens() throws Exception {
        signIn();
        assertNotNull(start(LoginActivity.class));
        assertNotNull(start(MainActivity.class).findViewById(R.id.bmapView));
        MovingPathActivity path = start(MovingPathActivity.class, new Intent().putExtra("username", APPConfig.getUserName()));
        assertEquals(APPConfig.getUserName() + " 的运动轨迹", ((TextView) path.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(start(MineActivity.class));
        assertNotNull(start(HelpActivity.class));
        assertNotNull(start(WebActivity.class, new Intent().putExtra("type", 0)));
        assertNotNull(start(WebActivity.class, new Intent().putExtra("type", 1)));
    }
}
