/*
 * Base class for a set of map overlays built from options that a subclass supplies. addToMap adds
 * each option and keeps the returned Overlay in mOverlayList, and removeFromMap removes everything
 * in that list. zoomToSpan fits the camera to the markers and polyline points that are in the
 * list. As a marker click listener, it answers true only for markers it added itself.
 */
package com.example.administrator.chargingpile.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

//一组覆盖物：添加、移除、移到它们的范围中心
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    /**
     * Package-visible, so subclasses in this package use the same map.
     */
    BaiduMap mBaiduMap;
    private List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * Called on every addToMap, and its result is iterated directly, so it must return a list
     * rather than null.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    //先移除上次添加的，再添加
    public final void addToMap() {
        removeFromMap();
        for (OverlayOptions option : getOverlayOptions()) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Returns early when nothing has been added, so no bounds are built from an empty set of
     * points.
     */
    public void zoomToSpan() {
        if (mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                }
            }
        }
        // The bounds cover every Marker position and every Polyline point; other overlay types
        // contribute no points.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    //只处理自己的Marker，其它Marker交给地图的其它监听
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
