// Stand-in for the Baidu location service (not served): told of a located position.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
