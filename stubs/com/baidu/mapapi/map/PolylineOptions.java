// Stand-in for the Baidu SDK class PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.*;

public class PolylineOptions extends OverlayOptions {
  private List<LatLng> points = new ArrayList<>();

  public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }

  @Override Overlay create() { return new Polyline(new ArrayList<>(points)); }
}
