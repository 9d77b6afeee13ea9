package com.baidu.location;

/**
 * Stand-in for the location SDK (not served by any registry): the options of a LocationClient,
 * kept as set. LocationClient uses the scan span; Android's own location needs none of the others.
 */
public class LocationClientOption {

    private String mCoorType;
    private int mScanSpan;
    private String mAddrType;
    private boolean mLocationNotify;

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Milliseconds between two reports while the client runs; 0 for a single report per start. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        mAddrType = addrType;
    }

    public void setLocationNotify(boolean locationNotify) {
        mLocationNotify = locationNotify;
    }

    int getScanSpan() {
        return mScanSpan;
    }
}
