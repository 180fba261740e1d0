// Stand-in for the Baidu SDK class BDLocation.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
  private final Location location;
  private final String addrStr;

  public BDLocation(Location location, String addrStr) { this.location = location; this.addrStr = addrStr; }

  /**
   * These are Android's raw coordinates, not converted to the coordinate type that Baidu's SDK
   * applies.
   */
  public double getLatitude() { return location.getLatitude(); }
  public double getLongitude() { return location.getLongitude(); }
  public float getRadius() { return location.getAccuracy(); }
  public String getAddrStr() { return addrStr; }
}
