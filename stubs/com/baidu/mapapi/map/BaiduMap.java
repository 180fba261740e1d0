// Stand-in for the Baidu SDK class BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.*;

public class BaiduMap {
  public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

  final List<Overlay> overlays = new ArrayList<>();
  private final List<OnMarkerClickListener> listeners = new ArrayList<>();
  private final MapView view;
  private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);

  BaiduMap(MapView view) { this.view = view; }

  /**
   * Both are ignored here, so no location layer is drawn, unlike Baidu's map, which shows the
   * given position.
   */
  public void setMyLocationEnabled(boolean enabled) {}
  public void setMyLocationData(MyLocationData data) {}

  // Adds a listener: taps go to the newest first until one returns true.
  public void setOnMarkerClickListener(OnMarkerClickListener listener) { listeners.add(listener); }

  boolean clickMarker(Marker marker) {
    List<OnMarkerClickListener> copy = new ArrayList<>(listeners);
    for (int i = copy.size() - 1; i >= 0; i--) if (copy.get(i).onMarkerClick(marker)) return true;
    return false;
  }

  public void setMapStatus(MapStatusUpdate update) { status = update.apply(status); view.sync(); }
  /**
   * The change applies at once with no animation, unlike Baidu's map.
   */
  public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }
  public MapStatus getMapStatus() { return status; }

  public Overlay addOverlay(OverlayOptions options) {
    Overlay overlay = options.create();
    overlay.map = this;
    overlays.add(overlay);
    view.sync();
    return overlay;
  }

  void remove(Overlay overlay) { overlays.remove(overlay); overlay.map = null; view.sync(); }

  public void clear() {
    for (Overlay o : overlays) o.map = null;
    overlays.clear();
    view.sync();
  }

  public List<Overlay> getOverlays() { return new ArrayList<>(overlays); }
}
