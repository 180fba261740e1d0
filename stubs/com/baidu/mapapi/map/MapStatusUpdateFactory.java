// Stand-in for the Baidu SDK class MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.*;

public class MapStatusUpdateFactory {
  public static MapStatusUpdate newLatLng(LatLng t) { return new MapStatusUpdate(t, Float.NaN); }
  public static MapStatusUpdate newLatLngZoom(LatLng t, float zoom) { return new MapStatusUpdate(t, zoom); }
  public static MapStatusUpdate newMapStatus(MapStatus s) { return new MapStatusUpdate(s.target, s.zoom); }
  /**
   * This only centres on the bounds, while Baidu's version also zooms to fit them.
   */
  public static MapStatusUpdate newLatLngBounds(LatLngBounds b) { return new MapStatusUpdate(b.getCenter(), Float.NaN); }
}
