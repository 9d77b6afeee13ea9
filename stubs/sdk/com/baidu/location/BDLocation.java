package com.baidu.location;

/**
 * Stand-in for the location SDK (not served by any registry): one location report, the city of
 * Android's last known location, null when no city was found for it.
 */
public class BDLocation {

    private final String mCity;

    public BDLocation(String city) {
        mCity = city;
    }

    public String getCity() {
        return mCity;
    }
}
