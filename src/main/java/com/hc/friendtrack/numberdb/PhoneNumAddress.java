/*
 * Province and city of a phone number as PhoneNumberDBHelper splits them; city is empty when the
 * place text could not be split.
 */
package com.hc.friendtrack.numberdb;

public class PhoneNumAddress {
    private String privince;
    private String city;

    public PhoneNumAddress(String privince, String city) {
        this.privince = privince;
        this.city = city;
    }

    public String getPrivince() {
        return privince;
    }

    public String getCity() {
        return city;
    }
}
