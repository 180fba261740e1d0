// Stand-in for the Baidu SDK class WalkingRouteResult.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import java.util.*;

public class WalkingRouteResult extends SearchResult {
  private final List<WalkingRouteLine> routeLines = new ArrayList<>();

  WalkingRouteResult(WalkingRouteLine line) {
    if (line == null) error = ERRORNO.RESULT_NOT_FOUND;
    else routeLines.add(line);
  }

  public List<WalkingRouteLine> getRouteLines() { return routeLines; }
}
