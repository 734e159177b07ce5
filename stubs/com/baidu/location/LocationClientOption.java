package com.baidu.location;

/** Stand-in for the Baidu location SDK's client settings. */
public class LocationClientOption {
    int scanSpan;
    boolean needAddress = true;
    boolean openGps = true;

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public int getScanSpan() { return scanSpan; }

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
}
