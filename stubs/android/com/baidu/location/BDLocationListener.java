// Stand-in for Baidu's location SDK (com.baidu.location), not the real one: the listener a LocationClient calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
