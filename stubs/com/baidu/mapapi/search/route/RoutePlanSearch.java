// Stand-in for the Baidu SDK class RoutePlanSearch.
package com.baidu.mapapi.search.route;

import android.os.*;
import com.baidu.mapapi.model.LatLng;

public class RoutePlanSearch {
  private OnGetRoutePlanResultListener listener;

  public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

  public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener l) { listener = l; }

  // A destroyed search answers no more.
  public void destroy() { listener = null; }

  // Answers on the main thread: one straight route, or RESULT_NOT_FOUND when start equals end.
  public void walkingSearch(WalkingRoutePlanOption option) {
    LatLng start = option.from.location, end = option.to.location;
    WalkingRouteResult result = new WalkingRouteResult(start.equals(end) ? null : new WalkingRouteLine(start, end));
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) listener.onGetWalkingRouteResult(result);
    });
  }
}
