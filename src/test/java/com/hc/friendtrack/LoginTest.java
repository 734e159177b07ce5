/*
 * Tests of login, the agreement screen that follows it, sign-out and account deletion, each
 * checking both the local session in APPConfig and the backend's state. Login copies the VIP flag
 * and the QQ number from the backend into APPConfig. The agreement screen then decides, through
 * the readprotocol preference, whether MainActivity opens. opened consumes the next started
 * activity, so it must be called once per expected launch, in order.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.hc.friendtrack.ui.activity.login.LoginActivity;
import com.hc.friendtrack.ui.activity.setting.HelpActivity;
import com.hc.friendtrack.ui.activity.setting.MineActivity;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

public class LoginTest extends AppTest {

    private static void opened(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(App.getIntance()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginSavesTheUserAndAgreeingOpensMain() throws Exception {
        String phone = newUser();
        backend.setVip(phone, true);
        backend.setQq("800012345");
        Activity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login, R.id.tv_login);
        await(login::isFinishing);
        assertEquals(phone, APPConfig.getUserName());
        assertTrue(APPConfig.isVip() && APPConfig.getQQ().equals("800012345"));
        // After login, the agreement screen shows its confirm bar; confirming stores readprotocol
        // as true and only then opens MainActivity.
        Activity web = startNext();
        assertTrue(web.findViewById(R.id.ll_comfirm).isShown());
        click(web, R.id.tv_comfirm);
        assertTrue((Boolean) SPUtils.getParam("readprotocol", false));
        opened(MainActivity.class);
    }

    @Test
    public void declineClosesAndAnAgreedUserGoesStraightOn() throws Exception {
        signIn();
        start(LoginActivity.class);
        Activity web = startNext();
        // Declining finishes the agreement screen and starts nothing. Once readprotocol is true, a
        // fresh LoginActivity goes straight on to MainActivity for the signed-in user.
        click(web, R.id.tv_finsh);
        assertTrue(web.isFinishing());
        assertNull(shadowOf(App.getIntance()).getNextStartedActivity());
        SPUtils.setParam("readprotocol", true);
        start(LoginActivity.class);
        opened(MainActivity.class);
    }

    @Test
    public void signOutClearsTheSessionAndPushAlias() throws Exception {
        String me = signIn();
        start(MainActivity.class);
        assertEquals(me, JPushInterface.getAlias());
        // Sign-out clears the push alias and the local user name but leaves the account on the
        // backend, unlike the deletion in the next test.
        click(start(MineActivity.class), R.id.tv_logout);
        click(inDialog(R.id.tv_comfirm));
        assertNull(JPushInterface.getAlias());
        assertTrue(APPConfig.getUserName().isEmpty() && backend.hasUser(me));
        opened(LoginActivity.class);
    }

    @Test
    public void deleteAccountFromMineOrHelp() throws Exception {
        // Runs the same deletion from both screens, signing in a fresh user on each pass because
        // the previous pass removed its account. Deleting takes two confirmations in successive
        // dialogs.
        for (Class<? extends Activity> screen : new Class[] {MineActivity.class, HelpActivity.class}) {
            String me = signIn();
            Activity page = start(screen);
            click(page, R.id.rl_logout);
            click(inDialog(R.id.tv_comfirm));
            click(inDialog(R.id.tv_comfirm));
            await(page::isFinishing);
            assertFalse(backend.hasUser(me));
            assertTrue(APPConfig.getUserName().isEmpty());
            opened(LoginActivity.class);
        }
    }
}
