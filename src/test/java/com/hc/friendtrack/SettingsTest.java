/*
 * Tests of the Mine and Help settings screens: the share switch, copying the QQ number, the
 * agreement and privacy pages, which QQ row shows in each mode, and the update check. clip reads
 * the first clipboard item. qqRows joins the visibility of the two QQ rows into one string such as
 * "true/false", so a single assertion covers both.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.Switch;

import com.hc.friendtrack.ui.activity.setting.HelpActivity;
import com.hc.friendtrack.ui.activity.setting.MineActivity;
import com.hc.friendtrack.ui.activity.setting.WebActivity.JsInterface;
import com.hc.friendtrack.ui.dialog.LoadDialog;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.Test;

public class SettingsTest extends AppTest {
    /**
     * Root of the bundled assets, from which the user agreement page is loaded.
     */
    private static final String PAGE = "file:///android_asset/";
    /**
     * The privacy page carries the app name and company name as query parameters; the page's
     * JavaScript interface returns the same two values.
     */
    private static final String PRIVACY = "http://127.0.0.1:18089/webapi/index/privacyOp?appName=好友定位&company=好友定位科技有限公司";

    private static String clip() {
        return App.getIntance().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String qqRows(Activity help) {
        return help.findViewById(R.id.rl_qq).isShown() + "/" + help.findViewById(R.id.rl_online_qq).isShown();
    }

    @Test
    public void mineShowsNameVersionShareFlagAndCopiesQq() throws Exception {
        String me = signIn();
        api().updataUserIsShare(me, 0);
        Activity mine = start(MineActivity.class);
        assertEquals(me, text(mine.findViewById(R.id.tv_name)));
        assertEquals("软件版本：V.1.0.0", text(mine.findViewById(R.id.tv_app_version)));
        Switch share = mine.findViewById(R.id.cb_check);
        // The switch starts checked while the backend share flag is 0. The pause lets the screen
        // finish loading before the click, after which the backend flag reads 1.
        await(share::isChecked);
        Thread.sleep(300);
        click(share);
        await(() -> backend.isShare(me) == 1);
        click(mine, R.id.rl_kefu);
        assertEquals(APPConfig.getQQ(), clip());
        assertEquals("客服QQ已经复制", toast());
        // Once the stored QQ is an empty string, copying falls back to a fixed number.
        APPConfig.setUser(me, false, "");
        click(mine, R.id.rl_kefu);
        assertEquals("100000002", clip());
    }

    @Test
    public void pagesOpenFromMineAndHelp() throws Exception {
        signIn();
        Activity[] from = {start(MineActivity.class), start(HelpActivity.class)};
        int[] rows = {R.id.rl_xieyi, R.id.rl_yinsi, R.id.rl_user_protocol, R.id.rl_privacy_protocol};
        Activity web = null;
        WebView page = null;
        // Rows 0 and 1 are clicked on Mine and rows 2 and 3 on Help (from[i / 2]); even rows load
        // the bundled agreement and odd rows the privacy page (i % 2). The last page opened stays
        // in web and page for the checks after the loop.
        for (int i = 0; i < 4; i++) {
            click(from[i / 2], rows[i]);
            web = startNext();
            page = web.findViewById(R.id.webview);
            assertEquals(i % 2 == 0 ? PAGE + "agreement.html" : PRIVACY, shadowOf(page).getLastLoadedUrl());
        }
        JsInterface js = (JsInterface) shadowOf(page).getJavascriptInterface("LocationObject");
        assertEquals("好友定位", js.getAppName());
        assertEquals("好友定位科技有限公司", js.getCompanyName());
        // The two radio buttons switch the same WebView between the two documents.
        click(web, R.id.rb_user_protocol);
        assertEquals(PAGE + "agreement.html", shadowOf(page).getLastLoadedUrl());
        click(web, R.id.rb_privacy_protocol);
        assertEquals(PRIVACY, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void helpQqRowsByMode() throws Exception {
        signIn();
        Activity toll = start(HelpActivity.class);
        assertEquals("软件版本：V.1.0.0", text(toll.findViewById(R.id.tv_app_version)));
        // Without the free-city flag only the plain QQ row shows. With the flag only the online-QQ
        // row shows, and tapping it starts a view intent for a chat with the stored QQ number.
        assertEquals("true/false", qqRows(toll));
        SPUtils.setParam("is_city_free", true);
        Activity free = start(HelpActivity.class);
        assertEquals("false/true", qqRows(free));
        click(free, R.id.rl_online_qq);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + APPConfig.getQQ(),
                shadowOf(App.getIntance()).getNextStartedActivity().getDataString());
        // With checkActivities(true), the shadow application throws for intents that no activity
        // resolves, so the second tap takes the not-installed path, which shows a toast and copies
        // the number instead.
        shadowOf(App.getIntance()).checkActivities(true);
        click(free, R.id.rl_online_qq);
        assertEquals("手机未安装QQ，客服QQ已复制", toast());
        assertEquals(APPConfig.getQQ(), clip());
    }

    @Test
    public void checkForUpdates() throws Exception {
        signIn();
        Activity help = start(HelpActivity.class);
        // A newer backend version shows a LoadDialog, and an equal version shows the up-to-date
        // toast. With no active network the toast must appear at once, since that last assertion
        // is not polled.
        backend.setLatestVersion("1.0.1");
        click(help, R.id.rl_check_version);
        await(() -> getLatestDialog() instanceof LoadDialog && getLatestDialog().isShowing());
        backend.setLatestVersion("1.0.0");
        click(help, R.id.rl_check_version);
        await(() -> "当前已是最新版本！".equals(toast()));
        shadowOf(help.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(help, R.id.rl_check_version);
        assertEquals("没有网络", toast());
    }
}
