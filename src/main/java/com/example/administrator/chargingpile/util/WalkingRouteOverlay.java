/*
 * Turns one walking route into overlay options for OverlayManager: a marker at the route's start,
 * a marker at its end, and one polyline through every step's way points in step order. setData
 * only stores the route; the map changes only when addToMap is called afterwards.
 */
package com.example.administrator.chargingpile.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

//步行路线：起点、终点和路线
public class WalkingRouteOverlay extends OverlayManager {
    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * After this call, addToMap must be called again for the new route to replace the old overlays
     * on the map.
     */
    public void setData(WalkingRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        // Without a route there is nothing to draw, and addToMap then only clears the earlier
        // overlays.
        if (mRouteLine == null) {
            return options;
        }
        options.add(new MarkerOptions().position(mRouteLine.getStarting())
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation)));
        options.add(new MarkerOptions().position(mRouteLine.getTerminal())
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_myplaces)));
        // Way points are concatenated step by step, so the polyline follows the route in walking
        // order.
        List<LatLng> points = new ArrayList<>();
        for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        options.add(new PolylineOptions().points(points));
        return options;
    }
}
