// Stand-in for the Baidu SDK class WalkNavigateHelper.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.view.View;
import com.baidu.mapapi.map.*;
import com.baidu.mapapi.walknavi.adapter.*;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;

/**
 * Init and route planning always succeed here at once; Baidu's SDK can report failure.
 */
public class WalkNavigateHelper {
  private static final WalkNavigateHelper INSTANCE = new WalkNavigateHelper();
  private WalkNaviLaunchParam param = new WalkNaviLaunchParam();

  public static WalkNavigateHelper getInstance() { return INSTANCE; }

  public void initNaviEngine(Activity activity, IWEngineInitListener l) { l.engineInitSuccess(); }

  public void routePlanWithParams(WalkNaviLaunchParam p, IWRoutePlanListener l) {
    param = p;
    l.onRoutePlanStart();
    l.onRoutePlanSuccess();
  }

  // The guidance view: a plain map centred on the start point.
  public View onCreate(Activity activity) {
    MapView view = new MapView(activity);
    view.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(param.getStPt()));
    return view;
  }
}
