/*
 * Tests of MovingPathActivity, which loads one day of a user's location points from the backend,
 * draws them on the Baidu map as a polyline with start and end markers, and keeps earlier days in
 * a Room cache. open starts the screen and waits until a date is shown and the load dialog is
 * hidden, so callers always see a finished load. picker walks the date dialog's view tree by child
 * index, which ties these tests to that dialog's layout. slowCache holds the cache's write lock
 * from another thread, to check that drawing does not wait for the cache write.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.hc.friendtrack.data.AppDatabase;
import com.hc.friendtrack.ui.activity.path.MovingPathActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

public class TrackTest extends AppTest {

    private static MovingPathActivity open(String user) throws Exception {
        MovingPathActivity path = start(MovingPathActivity.class, new Intent().putExtra("username", user));
        await(() -> !day(path).isEmpty() && !ReflectionHelpers.<Dialog>getField(path, "loadDialog").isShowing());
        return path;
    }

    private static BaiduMap map(MovingPathActivity path) {
        return ((MapView) path.findViewById(R.id.bmapView)).getMap();
    }

    private static String day(MovingPathActivity path) {
        return text(path.findViewById(R.id.tvDate));
    }

    /** Overlays: the polyline, the start marker, the end marker. */
    private static void assertTrack(List<Overlay> map, int points, double start, double end) {
        assertEquals(points, ((Polyline) map.get(0)).getPoints().size());
        assertEquals(start, ((Marker) map.get(1)).getPosition().latitude, 1e-9);
        assertEquals(end, ((Marker) map.get(2)).getPosition().latitude, 1e-9);
    }

    /** A part of the date picker: (0, 0, i) is wheel i, (0, 1, 1) the OK button. */
    private static View picker(int... at) {
        View view = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        for (int i : at) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }

    private static NumberPicker wheel(int i) {
        return (NumberPicker) picker(0, 0, i);
    }

    /** The track cache, its write lock held for a second as a slow disk would hold it. */
    private static SupportSQLiteDatabase slowCache() throws InterruptedException {
        // The latch lets this method return only after the transaction has begun, so the lock is
        // held when the caller's next step runs; the thread ends the transaction after about one
        // second.
        SupportSQLiteDatabase db = AppDatabase.getDatabase(App.getIntance()).getOpenHelper().getWritableDatabase();
        CountDownLatch held = new CountDownLatch(1);
        new Thread(() -> {
            db.beginTransaction();
            held.countDown();
            LockSupport.parkNanos(1_000_000_000L);
            db.endTransaction();
        }).start();
        held.await();
        return db;
    }

    @Test
    public void todaysTrackIsDrawnAroundItsMeanAndNotCached() throws Exception {
        String me = signIn();
        // The first open only reads today's date. Points are then added out of time order, yet the
        // track starts at 30.0 and ends at 30.7, so the points are ordered by time.
        String today = day(open(me));
        backend.addLocationAt(me, 30.7, 120.9, today + " 10:00:00");
        backend.addLocationAt(me, 30.0, 120.0, today + " 08:00:00");
        MovingPathActivity path = open(me);
        assertEquals(me + " 的运动轨迹", text(path.findViewById(R.id.tv_title)));
        assertEquals(today, day(path));
        assertTrack(map(path).getOverlays(), 2, 30.0, 30.7);
        // A fresh open after a third point shows three points, so today's track is fetched again
        // rather than cached. The map centres on the mean of the points: latitude (30.7 + 30.0 +
        // 30.2) / 3 = 30.3 and longitude (120.9 + 120.0 + 120.3) / 3 = 120.4.
        backend.addLocationAt(me, 30.2, 120.3, today + " 09:00:00");
        BaiduMap map = map(open(me));
        assertTrack(map.getOverlays(), 3, 30.0, 30.7);
        assertEquals(30.3, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(120.4, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void anEmptyDayNamesTheOwnerOrAFriend() throws Exception {
        String me = signIn();
        // The dash-separated date shown on screen is split and reformatted into the year, month
        // and day form used in the empty-day message. The message names the owner for the
        // signed-in user and "a friend" for anyone else.
        String date = String.format("%s年%s月%s日", (Object[]) day(open(me)).split("-"));
        assertTrue(text(inDialog(R.id.tv_add_friend_result)).startsWith("您在" + date + "没有位置信息"));
        open(newUser());
        assertTrue(text(inDialog(R.id.tv_add_friend_result)).startsWith("好友在" + date + "没有位置信息"));
    }

    @Test
    public void theCalendarLoadsAnEarlierDayThenServesItFromTheCache() throws Exception {
        String me = signIn();
        MovingPathActivity path = open(me);
        String[] today = day(path).split("-");
        int year = Integer.parseInt(today[0]);
        String past = (year - 1) + "-01-01";
        backend.addLocationAt(me, 30.2, 120.4, past + " 09:00:00");
        backend.addLocationAt(me, 30.0, 120.0, past + " 08:00:00");
        click(path, R.id.ivCalender);
        // All three wheels open on today's year, month and day, and each wheel's maximum is that
        // same value, so a later date cannot be picked.
        for (int i = 0; i < 3; i++) {
            assertEquals(Integer.parseInt(today[i]), wheel(i).getValue());
            assertEquals(Integer.parseInt(today[i]), wheel(i).getMaxValue());
        }
        wheel(0).setValue(year - 1);
        wheel(1).setValue(1);
        wheel(2).setValue(1);
        // The past day is fetched and drawn while slowCache blocks the cache write: the map gets
        // its three overlays, and the two rows appear in LatlngPoint once the lock is released.
        SupportSQLiteDatabase cache = slowCache();
        click(picker(0, 1, 1));
        List<Overlay> map = map(path).getOverlays();
        await(() -> map.size() == 3);
        assertEquals(past, day(path));
        await(() -> cache.compileStatement("SELECT count(*) FROM LatlngPoint WHERE username = '" + me + "'").simpleQueryForLong() == 2);
        // A point added at the backend after caching must not appear. Reopening the same day keeps
        // the wheels on it, redraws, which the await on a new first overlay detects, and still
        // shows two points.
        backend.addLocationAt(me, 30.4, 120.8, past + " 10:00:00");
        Overlay first = map.get(0);
        click(path, R.id.ivCalender);
        assertEquals(1, wheel(1).getValue());
        assertEquals(1, wheel(2).getValue());
        click(picker(0, 1, 1));
        await(() -> map.get(0) != first);
        assertTrack(map, 2, 30.0, 30.2);
        // The next day has no points, so it empties the map and shows the empty-day dialog.
        click(path, R.id.ivCalender);
        wheel(2).setValue(2);
        click(picker(0, 1, 1));
        await(() -> inDialog(R.id.tv_add_friend_result) != null);
        assertTrue(map.isEmpty());
        click(path, R.id.iv_finsh);
        assertTrue(path.isFinishing());
    }
}
