package com.baidu.location;

/** Stand-in for the Baidu location SDK's nearby point of interest; the stand-in's fixes carry none. */
public class Poi {

    public String getName() { return null; }

    public String getTags() { return null; }
}
