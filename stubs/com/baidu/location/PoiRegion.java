package com.baidu.location;

/** Stand-in for the Baidu location SDK's region around a fix; the stand-in's fixes carry none. */
public class PoiRegion {

    public String getDerectionDesc() { return null; }

    public String getName() { return null; }

    public String getTags() { return null; }
}
