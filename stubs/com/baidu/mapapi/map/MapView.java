// Stand-in for the Baidu SDK class MapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.*;
import android.widget.ImageView;
import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class MapView extends ViewGroup {
  private final BaiduMap map = new BaiduMap(this);
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public MapView(Context context) { this(context, null); }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(0xFF3385FF);
    paint.setStrokeWidth(10);
  }

  public BaiduMap getMap() { return map; }
  /**
   * These do nothing in this stub, while Baidu's MapView uses them to pause, resume and free its
   * map rendering.
   */
  public void onResume() {}
  public void onPause() {}
  public void onDestroy() {}

  // Keeps one clickable child per marker (its tag is the Marker) in step with the map's overlays.
  void sync() {
    for (int i = getChildCount() - 1; i >= 0; i--) {
      Object tag = getChildAt(i).getTag();
      if (tag instanceof Marker && ((Marker) tag).map == null) removeViewAt(i);
    }
    int index = 0;
    for (Overlay o : map.overlays) {
      if (!(o instanceof Marker)) continue;
      final Marker m = (Marker) o;
      if (m.view == null) {
        ImageView v = new ImageView(getContext());
        if (m.icon != null) v.setImageResource(m.icon.resId);
        v.setContentDescription("marker");
        v.setTag(m);
        v.setOnClickListener(x -> map.clickMarker(m));
        addView(m.view = v, index, new MapViewLayoutParams.Builder().position(m.getPosition()).build());
      }
      index++;
    }
    requestLayout();
    invalidate();
  }

  public Point toScreenLocation(LatLng p) {
    MapStatus s = map.getMapStatus();
    // This projection scales both axes linearly, with none of the Mercator stretching of latitude
    // in Baidu's projection, so points far from the centre land elsewhere than on Baidu's map.
    double ppd = 256 * Math.pow(2, s.zoom) / 360;
    return new Point((int) Math.round(getWidth() / 2 + (p.longitude - s.target.longitude) * ppd),
        (int) Math.round(getHeight() / 2 - (p.latitude - s.target.latitude) * ppd));
  }

  @Override protected void onMeasure(int ws, int hs) {
    measureChildren(ws, hs);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), ws), getDefaultSize(getSuggestedMinimumHeight(), hs));
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      int w = c.getMeasuredWidth(), h = c.getMeasuredHeight(), x = 0, y = 0;
      if (c.getLayoutParams() instanceof MapViewLayoutParams) {
        MapViewLayoutParams p = (MapViewLayoutParams) c.getLayoutParams();
        if (p.layoutMode == MapViewLayoutParams.ELayoutMode.mapMode && p.position != null) {
          Point pt = toScreenLocation(p.position);
          x = pt.x - w / 2;
          y = pt.y - h + p.yOffset;
        }
      }
      c.layout(x, y, x + w, y + h);
    }
  }

  /**
   * This draws only polyline segments, in one fixed colour and width, over a blank background with
   * no map tiles, unlike Baidu's rendered map.
   */
  @Override protected void dispatchDraw(Canvas canvas) {
    for (Overlay o : map.overlays) {
      if (!(o instanceof Polyline)) continue;
      List<LatLng> pts = ((Polyline) o).getPoints();
      for (int i = 1; i < pts.size(); i++) {
        Point a = toScreenLocation(pts.get(i - 1)), b = toScreenLocation(pts.get(i));
        canvas.drawLine(a.x, a.y, b.x, b.y, paint);
      }
    }
    super.dispatchDraw(canvas);
  }
}
