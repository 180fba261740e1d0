// Stand-in for the Baidu SDK class LocationClient.
package com.baidu.location;

import android.content.Context;
import android.location.*;
import android.os.Looper;
import java.util.*;

public class LocationClient {
  private final Context context;
  private final Geocoder geocoder;
  private final List<BDLocationListener> listeners = new ArrayList<>();
  private LocationClientOption option = new LocationClientOption();
  private final LocationListener gps = this::deliver;

  public LocationClient(Context context) { this.context = context; geocoder = new Geocoder(context); }

  public void registerLocationListener(BDLocationListener l) { listeners.add(l); }
  public void setLocOption(LocationClientOption option) { this.option = option; }

  public void start() {
    try {
      // Only GPS fixes are used here. A scan span under 1000 ms keeps repeating in this stub,
      // whereas Baidu's client then locates only once.
      manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, gps, Looper.getMainLooper());
    } catch (SecurityException e) {
      // No location permission: no fixes.
    }
  }

  public void stop() { manager().removeUpdates(gps); }

  private LocationManager manager() { return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE); }

  @SuppressWarnings("deprecation")
  private void deliver(Location l) {
    String addr = null;
    if (option.needAddress) {
      try {
        List<Address> found = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
        if (found != null && !found.isEmpty()) addr = found.get(0).getAddressLine(0);
      } catch (Exception e) {
        // No geocoder: no address.
      }
    }
    BDLocation location = new BDLocation(l, addr);
    for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
  }
}
