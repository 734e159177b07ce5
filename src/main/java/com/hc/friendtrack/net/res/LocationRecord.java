/*
 * Gson target for location history. lat and lon arrive as text and must be parsed to numbers
 * before use, and list is null if the reply has none.
 */
package com.hc.friendtrack.net.res;

import java.util.List;

/** A user's location records; createTime is "yyyy-MM-dd HH:mm:ss". */
public class LocationRecord {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static, so Gson can create it on its own; one instance per record.
     */
    public static class ListBean {
        private String lat;
        private String lon;
        private String createTime;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
