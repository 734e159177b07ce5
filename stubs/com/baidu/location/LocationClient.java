package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Stand-in for the Baidu location SDK's client: hands on the platform LocationManager's fixes. */
public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener updates = location -> deliver(toBDLocation(location));
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) { listeners.remove(listener); }

    public boolean isStarted() { return started; }

    public String getVersion() { return "stand-in 1.0"; }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse = fine || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> providers = manager.getAllProviders();
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            if (!providers.contains(provider) || !(gps ? fine && option.openGps : coarse)) {
                continue;
            }
            manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        Location fix = newest;
        mainHandler.post(() -> {
            if (started) {
                deliver(fix != null ? toBDLocation(fix) : failed());
            }
        });
    }

    public void stop() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private static BDLocation failed() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.MIN_VALUE);
        location.setLongitude(Double.MIN_VALUE);
        location.setLocType(BDLocation.TypeCriteriaException);
        return location;
    }

    @SuppressWarnings("deprecation")
    private BDLocation toBDLocation(Location fix) {
        BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        if (fix.hasAltitude()) {
            location.setAltitude(fix.getAltitude());
        }
        location.setSpeed(fix.getSpeed() * 3.6f);
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime())));
        location.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    location.setProvince(address.getAdminArea());
                    location.setCity(address.getLocality());
                    location.setDistrict(address.getSubLocality());
                    location.setStreet(address.getThoroughfare());
                    location.setCountry(address.getCountryName());
                    location.setCountryCode(address.getCountryCode());
                    location.setAddrStr(address.getAddressLine(0));
                }
            } catch (Exception e) {
                // No address: the fields stay null.
            }
        }
        return location;
    }
}
