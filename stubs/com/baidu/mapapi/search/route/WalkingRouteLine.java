// Stand-in for the Baidu SDK class WalkingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import java.util.*;

/**
 * Single straight step, unlike Baidu's server-planned walking routes.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
  WalkingRouteLine(LatLng start, LatLng end) {
    super(start, end, Collections.singletonList(new WalkingStep(Arrays.asList(start, end))));
  }

  public static class WalkingStep {
    private final List<LatLng> wayPoints;

    WalkingStep(List<LatLng> wayPoints) { this.wayPoints = wayPoints; }

    public List<LatLng> getWayPoints() { return wayPoints; }
  }
}
