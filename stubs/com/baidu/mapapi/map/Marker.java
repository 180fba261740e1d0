// Stand-in for the Baidu SDK class Marker.
package com.baidu.mapapi.map;

import android.view.View;
import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
  private final LatLng position;
  final BitmapDescriptor icon;
  View view;

  Marker(LatLng position, BitmapDescriptor icon) { this.position = position; this.icon = icon; }

  public LatLng getPosition() { return position; }
}
