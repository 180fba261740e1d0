// Stand-in for the Baidu SDK interface BDLocationListener.
package com.baidu.location;

public interface BDLocationListener { void onReceiveLocation(BDLocation location); }
