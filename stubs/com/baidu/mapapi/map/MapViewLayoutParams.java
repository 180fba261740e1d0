// Stand-in for the Baidu SDK class MapViewLayoutParams.
package com.baidu.mapapi.map;

import android.view.ViewGroup;
import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends ViewGroup.LayoutParams {
  public enum ELayoutMode { mapMode, absoluteMode }

  public final ELayoutMode layoutMode;
  public final LatLng position;
  public final int yOffset;

  MapViewLayoutParams(Builder b) {
    super(b.width, b.height);
    layoutMode = b.layoutMode; position = b.position; yOffset = b.yOffset;
  }

  public static class Builder {
    private ELayoutMode layoutMode = ELayoutMode.mapMode;
    private LatLng position;
    private int width = WRAP_CONTENT, height = WRAP_CONTENT, yOffset;

    public Builder layoutMode(ELayoutMode mode) { layoutMode = mode; return this; }
    public Builder position(LatLng position) { this.position = position; return this; }
    public Builder width(int width) { this.width = width; return this; }
    public Builder height(int height) { this.height = height; return this; }
    public Builder yOffset(int yOffset) { this.yOffset = yOffset; return this; }
    public MapViewLayoutParams build() { return new MapViewLayoutParams(this); }
  }
}
