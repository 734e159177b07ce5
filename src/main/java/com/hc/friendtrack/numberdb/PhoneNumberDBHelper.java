/*
 * Turns the geocoder's place text into a PhoneNumAddress; every failure yields null rather than an
 * exception.
 */
package com.hc.friendtrack.numberdb;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Where a Chinese mobile number is registered, from libphonenumber's offline geocoder data. */
public class PhoneNumberDBHelper {
    /**
     * Group 1 runs lazily up to the first 省 or 自治区, and the rest is the city: 广东省深圳市 gives 广东省 and
     * 深圳市.
     */
    private static final Pattern PROVINCE_CITY = Pattern.compile("(.+?(?:省|自治区))(.+)");

    /** The province and city of the number, or null for a number the data does not know. */
    public static PhoneNumAddress queryPhoneNum(String phone) {
        try {
            // Region CN lets numbers without +86 parse; text that is no number throws and ends in
            // the catch.
            String description = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(
                    PhoneNumberUtil.getInstance().parse(phone, "CN"), Locale.SIMPLIFIED_CHINESE);
            // Empty text, or only the country name, means the data has no region for the number.
            if (description.isEmpty() || description.equals("中国")) {
                return null;
            }
            Matcher matcher = PROVINCE_CITY.matcher(description);
            // Text without 省 or 自治区, such as 北京市, goes whole into province with an empty city.
            return matcher.matches() ? new PhoneNumAddress(matcher.group(1), matcher.group(2)) : new PhoneNumAddress(description, "");
        } catch (Exception e) {
            return null;
        }
    }
}
