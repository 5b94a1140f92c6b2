/*
 * Stand-in for the Baidu location SDK's BDLocation: the coordinates of an Android Location. No
 * address lookup is done, so the district comes from the location's extras ("district") or is null.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String district;

    public BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        district = location.getExtras() == null ? null : location.getExtras().getString("district");
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDistrict() {
        return district;
    }
}
