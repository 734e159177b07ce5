/*
 * Tests of MainActivity's feature tiles and its settings and back-key handling. search types into
 * the phone-number field of the attribution dialog and presses search; each check then reads
 * either the dialog's result text or the latest toast.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.KeyEvent;
import android.widget.EditText;

import com.hc.friendtrack.ui.activity.setting.MineActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TilesTest extends AppTest {

    private static void search(String phone) {
        ((EditText) inDialog(R.id.et_phnoe)).setText(phone);
        click(inDialog(R.id.tv_search));
    }

    @Test
    public void attributionGivesProvinceAndCityOrAToast() throws Exception {
        signIn();
        click(start(MainActivity.class), R.id.ll_features2);
        // A full number shows its province and city. A ten-digit number is rejected as missing,
        // and the eleven-digit number that follows is rejected as invalid.
        search("13971234567");
        assertEquals("湖北省武汉市", text(inDialog(R.id.tv_attribuntion)));
        search("1397123456");
        assertEquals("请输入要查询的手机号码", toast());
        search("16000000000");
        assertEquals("请输入正确的手机号码", toast());
    }

    @Test
    public void theSoundTilePlaysTheVoice() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_features3);
        // The SoundPool is read from the activity's soundPool field by reflection, so renaming
        // that field breaks this test.
        SoundPool pool = ReflectionHelpers.getField(main, "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.voice));
    }

    @Test
    public void settingsOpenMineAndBackMovesTheTaskToTheBackground() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.iv_more_setting);
        assertTrue(startNext() instanceof MineActivity);
        // Back is dispatched as a full down and up pair; instead of finishing, MainActivity moves
        // its task to the background.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
