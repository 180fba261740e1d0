/*
 * Starts the main screen under Robolectric and waits until the map holds at least one overlay. It
 * then prints the server address, every shown text on the window, and each overlay's charger name,
 * address and coordinates. It asserts nothing, so it passes as long as these steps do not throw.
 */
package com.example.administrator.chargingpile;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.example.administrator.chargingpile.bean.dedicatedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command (see README): the app's first screen against the stand-in server, printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Support.init();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MapView map = (MapView) activity.findViewById(R.id.map);
        // Overlays come from an asynchronous reply, so printing before this wait could list no
        // markers at all.
        Support.waitFor(() -> !map.getMap().getOverlays().isEmpty());
        System.out.println("Server: " + System.getProperty("charging.server"));
        System.out.println("Screen: " + String.join(" | ", Support.texts(activity.getWindow().getDecorView())));
        for (Overlay overlay : map.getMap().getOverlays()) {
            Bundle extra = overlay.getExtraInfo();
            // The loop treats every overlay as a charger Marker that carries a dedicatedInfo under
            // "info".
            dedicatedInfo info = (dedicatedInfo) extra.getSerializable("info");
            System.out.println("Map marker: " + info.getComname() + ", " + info.getAdd() + " at " + ((Marker) overlay).getPosition().latitude + "," + ((Marker) overlay).getPosition().longitude);
        }
    }
}
