/*
 * Gson target for the city check. isCharge is compared as text, and a city with no config gives a
 * null configAddress that callers must test first.
 */
package com.hc.friendtrack.net.res;

/** The charge config of a city; configAddress is null where the city has none. */
public class IsCityFreeRes {
    private ConfigAddressBean configAddress;

    public ConfigAddressBean getConfigAddress() {
        return configAddress;
    }

    /**
     * Static, so Gson can build it without an outer instance.
     */
    public static class ConfigAddressBean {
        /** "0" free, "1" toll. */
        private String isCharge;

        public String getIsCharge() {
            return isCharge;
        }
    }
}
