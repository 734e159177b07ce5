/*
 * Tests of how MainActivity handles location: the first fix centring the map, the permission
 * prompt, the upload throttle, and the check that chooses free or toll mode by city. device grants
 * location permission, plants a last known GPS fix in the shadow LocationManager, and makes the
 * geocoder inside LocationService's static client return the given province and city, so it must
 * run before start for the first fix to see them. moveTo advances the main looper past the
 * client's interval and then injects a new fix.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.hc.friendtrack.service.LocationService;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

public class MainActivityTest extends AppTest {

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Location permission granted, the device at (lat, lng) in the given province and city. */
    private static void device(double lat, double lng, String province, String city) {
        App app = App.getIntance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(lat, lng));
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        // The geocoder is reached by reflection, through the static field client of
        // LocationService and that object's field geocoder, so renaming either field breaks every
        // test that calls device.
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(LocationService.class, "client"), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
    }

    /** A later fix at (lat, 114.3), past the location client's scan span. */
    private static void moveTo(double lat) {
        // Idling eleven seconds first lets the scan span elapse, and the trailing idle runs the
        // callbacks queued by the simulated fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        shadowOf((LocationManager) App.getIntance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location(lat, 114.3));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaiduMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.bmapView)).getMap();
    }

    /**
     * After the first fix the map targets (30.5, 114.3) at zoom 18, and the first overlay is a
     * marker at that longitude.
     */
    @Test
    public void firstFixCentresTheMapOnTheAvatar() throws Exception {
        signIn();
        device(30.5, 114.3, "湖北省", "武汉市");
        BaiduMap map = map(start(MainActivity.class));
        assertEquals(30.5, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(114.3, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0);
        assertEquals(114.3, ((Marker) map.getOverlays().get(0)).getPosition().longitude, 1e-9);
    }

    @Test
    public void withoutPermissionTheDialogAsksAndARefusalOffersTheSettings() throws Exception {
        signIn();
        start(MainActivity.class);
        // No permission is granted here, so confirming the start-up dialog ends in the alert that
        // offers the settings, which the test identifies by its title.
        click(inDialog(R.id.tv_ok));
        assertEquals("权限申请", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aFixIsUploadedAfterTenMinutesAndThirtyMetres() throws Exception {
        String me = signIn();
        device(30.5, 114.3, "湖北省", "武汉市");
        start(MainActivity.class);
        // The first fix uploads at once. The move to 30.501, about 110 metres north, comes within
        // ten minutes of that upload and is held back. savetime is then moved eleven minutes
        // earlier, but the fix at 30.50001, about one metre from the uploaded 30.5, is still held
        // back. The last move back to 30.501 passes both checks and makes the second upload.
        await(() -> backend.locationCount(me) == 1);
        moveTo(30.501);
        SPUtils.setParam("savetime", (Long) SPUtils.getParam("savetime", 0L) - 11 * 60 * 1000L);
        moveTo(30.50001);
        // The sleep and the no-op await give any upload wrongly triggered by the near fix time to
        // reach the backend, so the count of 1 is meaningful.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(1, backend.locationCount(me));
        moveTo(30.501);
        await(() -> backend.locationCount(me) == 2);
    }

    @Test
    public void theCityCheckSetsFreeOrTollMode() throws Exception {
        signIn();
        device(22.5, 114.1, "广东省", "深圳市");
        MainActivity main = start(MainActivity.class);
        // Shenzhen turns toll mode off, sets the free-mode prompt label and shows a confirm
        // dialog; Beijing turns it on and changes the label. Setting is_city_free by hand does not
        // override the check, since Wuhan still ends in toll mode.
        await(() -> !APPConfig.isToll());
        assertEquals("关注", text(main.findViewById(R.id.tv_add_friend_prompt)));
        assertTrue(inDialog(R.id.tv_comfirm) != null);

        device(39.9, 116.4, "北京市", "北京市");
        MainActivity toll = start(MainActivity.class);
        await(() -> APPConfig.isToll() && text(toll.findViewById(R.id.tv_add_friend_prompt)).equals("定位"));

        device(30.5, 114.3, "湖北省", "武汉市");
        SPUtils.setParam("is_city_free", true);
        start(MainActivity.class);
        await(APPConfig::isToll);
    }

    @Test
    public void aFailedFixFallsBackToTheWifiName() throws Exception {
        // No location is planted, so the fix fails and the SSID of the connected Wi-Fi decides the
        // mode; the name set here leads to free mode.
        signIn();
        WifiManager wifi = (WifiManager) App.getIntance().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setSSID("\"vivo-QC\"");
        start(MainActivity.class);
        assertTrue(!APPConfig.isToll());
    }
}
