// Stand-in for the Baidu SDK class WalkNaviLaunchParam.
package com.baidu.mapapi.walknavi.params;

import com.baidu.mapapi.model.LatLng;

public class WalkNaviLaunchParam {
  private LatLng stPt, endPt;

  public WalkNaviLaunchParam stPt(LatLng p) { stPt = p; return this; }
  public WalkNaviLaunchParam endPt(LatLng p) { endPt = p; return this; }
  public LatLng getStPt() { return stPt; }
  public LatLng getEndPt() { return endPt; }
}
