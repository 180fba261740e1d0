// Stand-in for the Baidu SDK class WalkNaviLaunchParam.
package com.baidu.mapapi.walknavi.params;

import com.baidu.mapapi.model.LatLng;

public class WalkNaviLaunchParam {
  private LatLng stPt;

  public WalkNaviLaunchParam stPt(LatLng p) { stPt = p; return this; }
  /**
   * Ignored here; the SDK keeps the end point.
   */
  public WalkNaviLaunchParam endPt(LatLng p) { return this; }
  public LatLng getStPt() { return stPt; }
}
