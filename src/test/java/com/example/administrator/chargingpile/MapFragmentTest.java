/*
 * Drives the map tab of MainActivity against the local HTTP server. It checks the marker list
 * against the server's charger list, centring on GPS fixes and on the locate button, and marker
 * and bubble taps for signed-in and signed-out users. It also covers the bar and dialog for an
 * ongoing charge, and the detail page URL. The helpers find marker views by their Marker tag and
 * read the dedicatedInfo stored under "info". They feed simulated locations through the shadow
 * LocationManager, and fix also primes the location client's Geocoder so the reverse lookup has an
 * address to toast.
 */
package com.example.administrator.chargingpile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mapapi.map.*;
import com.baidu.mapapi.model.LatLng;
import com.example.administrator.chargingpile.activity.LandActivity;
import com.example.administrator.chargingpile.activity.MarkDetailActivity;
import com.example.administrator.chargingpile.bean.dedicatedInfo;
import com.example.administrator.chargingpile.fragment.MapFragment;
import com.example.administrator.chargingpile.net.RetrofitNetClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /**
     * ZHANG and LI are usernames for Support.signIn. ADDRESS is both the line the primed Geocoder
     * returns and the toast text a fix should produce.
     */
    static final String ZHANG = "13905140002", LI = "15005140003", ADDRESS = "南京市雨花台区雨花路20号";

    @Before
    public void setUp() {
        Support.init();
        // Permission is granted before any activity starts, so the fragment can register for
        // location updates when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void showsServerChargersAndCentresOnTheFix() throws Exception {
        MainActivity a = start(null);
        List<String> shown = new ArrayList<>(), served = new ArrayList<>();
        markers(a).forEach(m -> shown.add(info(m).getId() + " " + info(m).getComname()));
        serverChargers().forEach(c -> served.add(c.getId() + " " + c.getComname()));
        // Both sides are lists of "id name" strings, so the order and count of the markers must
        // match the server's reply, not just the set.
        assertEquals(served, shown);

        fix(a, 31.99, 118.77);
        BaiduMap map = map(a).getMap();
        assertEquals(new LatLng(31.99, 118.77), map.getMapStatus().target);
        Support.waitForToast(ADDRESS);

        // Moving the camera away first gives the locate button something to undo: the target
        // returns to the fix only if the tap recentres.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(32.05, 118.70)));
        a.findViewById(R.id.bt_dingwei).performClick();
        assertEquals(new LatLng(31.99, 118.77), map.getMapStatus().target);
    }

    @Test
    public void aDestroyedMapTakesNoMoreFixes() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Letting the startup requests finish first means the teardown below is not racing their
        // replies.
        Support.settle();
        c.pause().stop().destroy();
        // A fix after destroy has no assertion: the test passes as long as delivering it throws
        // nothing.
        gps(31.99, 118.77);
    }

    @Test
    public void markerTapSignedOutOpensSignIn() {
        MainActivity a = start(null);
        markers(a).get(0).performClick();
        assertEquals(LandActivity.class.getName(), Support.waitForStarted().getComponent().getClassName());
        // A signed-out tap opens sign-in and must leave the bubble hidden.
        assertEquals(View.INVISIBLE, bubble(a).getVisibility());
    }

    @Test
    public void markerTapShowsBubbleAndRoute() {
        MainActivity a = start(LI);
        fix(a, 31.99, 118.77);
        View first = markers(a).get(0);
        dedicatedInfo one = info(first);
        first.performClick();
        assertEquals(Arrays.asList(one.getComname(), one.getAdd()), Support.texts(bubble(a)));
        // The route must be exactly two points, from the fix to the tapped charger; it is drawn
        // after an asynchronous step, hence the polling.
        Support.waitFor(() -> Arrays.asList(new LatLng(31.99, 118.77), new LatLng(one.getLat(), one.getLng())).equals(line(a)));

        View second = markers(a).get(1);
        dedicatedInfo two = info(second);
        second.performClick();
        assertEquals(Arrays.asList(two.getComname(), two.getAdd()), Support.texts(bubble(a)));
        // Only the end point is checked here, since line returns the first Polyline among the
        // overlays.
        Support.waitFor(() -> line(a) != null && new LatLng(two.getLat(), two.getLng()).equals(line(a).get(1)));
    }

    @Test
    public void bubbleTapOpensDetailOrSaysChargingElsewhere() {
        MainActivity a = start(LI);
        View m = markers(a).get(0);
        String id = info(m).getId();
        m.performClick();
        bubble(a).performClick();
        assertDetail(Support.waitForStarted(), id);

        MainActivity b = start(ZHANG);
        // For ZHANG, any charger other than "103" answers the bubble tap with a toast instead of a
        // detail page; 103 is the charger his ongoing charge opens in the next test.
        markers(b).stream().filter(v -> !info(v).getId().equals("103")).findFirst().get().performClick();
        bubble(b).performClick();
        Support.waitForToast("正在其他地点充电中");
    }

    @Test
    public void chargeInProgressBarAndDialogOpenTheOrder() {
        MainActivity li = start(LI);
        // Settling first means an absent bar and dialog for LI are a real result, not a reply
        // still on its way.
        Support.settle();
        assertEquals(View.GONE, li.findViewById(R.id.ll_sfcd).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity a = start(ZHANG);
        Support.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(a.findViewById(R.id.ll_sfcd).isShown());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("进入", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button and the bar both open the detail page of the same charger,
        // 103.
        assertDetail(Support.waitForStarted(), "103");
        a.findViewById(R.id.ll_sfcd).performClick();
        assertDetail(Support.waitForStarted(), "103");
    }

    @Test
    public void detailPageLoadsTheChargersUrlWithTheUsername() {
        Support.signIn(ZHANG);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarkDetailActivity.class).putExtra("ID", "103");
        MarkDetailActivity a = Robolectric.buildActivity(MarkDetailActivity.class, intent).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webview_operate)).getLastLoadedUrl();
        // The expected URL is the server address, the detail path, then id and username as query
        // parameters.
        assertEquals(System.getProperty("charging.server") + "/charging/index.php/Home/Web/detail?id=103&username=" + ZHANG, url);
    }

    /**
     * Signs in only when user is non-null, starts MainActivity, and polls until at least one
     * charger marker view is on the map.
     */
    private static MainActivity start(String user) {
        if (user != null) Support.signIn(user);
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        Support.waitFor(() -> !markers(a).isEmpty());
        return a;
    }

    private static List<dedicatedInfo> serverChargers() throws Exception {
        // Makes a synchronous call to the same API the app uses, with these arguments, to get the
        // expected charger list.
        return RetrofitNetClient.getInstance().getTreatrueApi().getDedication(null, null, 1, null).execute().body();
    }

    private static MapFragment fragment(MainActivity a) {
        // Picks the first attached fragment that is a MapFragment; get() fails the test if there
        // is none.
        return (MapFragment) a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MapFragment).findFirst().get();
    }

    private static MapView map(MainActivity a) {
        return (MapView) a.findViewById(R.id.map);
    }

    /** The charger marker views (the route's own markers carry no charger). */
    private static List<View> markers(MainActivity a) {
        List<View> views = new ArrayList<>();
        // Views are collected in child order, which is the order the tests rely on with get(0) and
        // get(1).
        for (int i = 0; i < map(a).getChildCount(); i++) {
            Object tag = map(a).getChildAt(i).getTag();
            if (tag instanceof Marker && ((Marker) tag).getExtraInfo() != null) views.add(map(a).getChildAt(i));
        }
        return views;
    }

    private static dedicatedInfo info(View marker) {
        return (dedicatedInfo) ((Marker) marker.getTag()).getExtraInfo().getSerializable("info");
    }

    private static List<LatLng> line(MainActivity a) {
        // Returns the points of the first Polyline overlay, or null while no route has been drawn.
        for (Overlay o : map(a).getMap().getOverlays()) if (o instanceof Polyline) return ((Polyline) o).getPoints();
        return null;
    }

    private static View bubble(MainActivity a) {
        // The bubble is the parent of title_name, so its visibility and texts cover the whole
        // pop-up.
        return (View) a.findViewById(R.id.title_name).getParent();
    }

    private static void assertDetail(Intent started, String id) {
        assertEquals(MarkDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("ID"));
    }

    /** A GPS fix; the LocationClient's Geocoder answers ADDRESS for it. */
    private static void fix(MainActivity a, double lat, double lng) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, ADDRESS);
        // The Geocoder is read by reflection from the client's "geocoder" field, and its shadow is
        // set to answer with the single ADDRESS.
        Geocoder geocoder = ReflectionHelpers.getField(fragment(a).mLocationClient, "geocoder");
        shadowOf(geocoder).setFromLocation(Arrays.asList(address));
        gps(lat, lng);
    }

    private static void gps(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time rather than left at zero.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Idling the main looper delivers the simulated location to listeners before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
