package com.baidu.location;

import java.util.List;

/** Stand-in for the Baidu location SDK's fix; what a device fix cannot give stays null or 0. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private String time;
    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private double altitude;
    private boolean hasAltitude;
    private float speed;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addrStr;

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public int getLocType() { return locType; }

    public void setLocType(int locType) { this.locType = locType; }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public float getRadius() { return radius; }

    public void setRadius(float radius) { this.radius = radius; }

    public double getAltitude() { return altitude; }

    public boolean hasAltitude() { return hasAltitude; }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
        hasAltitude = true;
    }

    /** In km/h. */
    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public String getCountryCode() { return countryCode; }

    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getDistrict() { return district; }

    public void setDistrict(String district) { this.district = district; }

    public String getStreet() { return street; }

    public void setStreet(String street) { this.street = street; }

    public String getAddrStr() { return addrStr; }

    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }

    public String getLocTypeDescription() { return null; }

    public String getCityCode() { return null; }

    public String getTown() { return null; }

    public String getStreetNumber() { return null; }

    public int getUserIndoorState() { return 0; }

    public float getDirection() { return 0; }

    public String getLocationDescribe() { return null; }

    public List<Poi> getPoiList() { return null; }

    public PoiRegion getPoiRegion() { return null; }

    public int getSatelliteNumber() { return 0; }

    public int getGpsAccuracyStatus() { return 0; }

    public int getOperators() { return 0; }
}
