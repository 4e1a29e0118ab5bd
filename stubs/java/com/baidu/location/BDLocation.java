// Stand-in for the Baidu location service (not served): a located position (this stand-in never makes one).
package com.baidu.location;

public class BDLocation {

    private String province;
    private String city;
    private String district;
    private String addrStr;
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
