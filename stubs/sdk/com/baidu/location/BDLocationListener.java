package com.baidu.location;

/**
 * Stand-in for the location SDK (not served by any registry): receives the reports of a
 * LocationClient on the main thread. The stand-in reports through onReceiveLocation only; it finds
 * no points of interest.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
