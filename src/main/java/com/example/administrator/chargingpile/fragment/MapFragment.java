/*
 * Shows charging points on a Baidu map, tracks the device position and lets the user pick a point
 * to see a walking route and open its details. onCreateView starts a location client whose updates
 * arrive in onReceiveLocation about once a second, then fetches the charger list once and draws it
 * as markers, each carrying its dedicatedInfo in a Bundle. A marker tap stores the point and
 * starts a walking route search, whose result MyGetRoutePlanResultListener draws later. The same
 * tap moves one shared info bubble onto the point, and tapping the bubble asks the server whether
 * that point's detail screen may open. Each onResume also checks whether a charge is already
 * running and, if so, shows a bar and a dialog leading to that order, while the stored username
 * decides whether marker taps do anything but send the user to LandActivity.
 */
package com.example.administrator.chargingpile.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.example.administrator.chargingpile.R;
import com.example.administrator.chargingpile.activity.LandActivity;
import com.example.administrator.chargingpile.activity.MarkDetailActivity;
import com.example.administrator.chargingpile.bean.dedicatedInfo;
import com.example.administrator.chargingpile.net.RetrofitNetClient;
import com.example.administrator.chargingpile.util.OverlayManager;
import com.example.administrator.chargingpile.util.WalkingRouteOverlay;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapFragment extends Fragment implements BDLocationListener, View.OnClickListener {
  private MyGetRoutePlanResultListener getRoutePlanResultListener;
  private MapView mMapView = null;
  BitmapDescriptor bitmap;
  private BaiduMap mBaiduMap;
  /**
   * Set only from the first location fix, so the locate button returns the map to where that first
   * fix was, and marker taps skip the route search until it is non-null.
   */
  LatLng ll;
  private WalkNaviLaunchParam walkParam;
  private WalkNavigateHelper mWNaviHelper;
  View pop;
  public LocationClient mLocationClient = null;
  TextView title;
  String username;
  TextView title2;
  private ImageView bt_dingwei;
  /**
   * Cleared after the first update so the camera jumps to the user once, not on every one-second
   * update.
   */
  private boolean isFirstLoc = true;
  /**
   * Latest fix, overwritten on every update; walk() starts its routes here, not at ll.
   */
  private double myLatitude;
  private double myLongitude;
  private static LatLng LatLng_start, LatLng_end;
  /**
   * Id of the charger whose bubble is showing; set on marker tap and sent when the bubble itself
   * is tapped.
   */
  private String mId;
  /**
   * Raw body of the charge check in requestFirst; passed as the order ID when the bar or the
   * dialog opens the detail screen.
   */
  private String idid;
  private String mComname;
  private String mAdd;
  private LinearLayout mLinearLayout;
  /**
   * Set to "0" or "1" from the bubble check's reply; any other reply leaves it as it was.
   */
  protected String click = "1";
  private RouteLine<WalkingRouteLine.WalkingStep> route = null;
  private OverlayManager overlayManager = null;
  private RoutePlanSearch mSearch = null;
  private int nodeIndex = -1;
  private MapStatus mapStatus = null;
  private RelativeLayout mRinearLayout;
  /**
   * Destination of the next walking search: stx holds the tapped marker's latitude and sty its
   * longitude.
   */
  double stx;
  double sty;
  double x;
  double y;
  private Location location;
  /**
   * Last charger list from loadmessage, reused to redraw the markers on every marker tap; null
   * until the first successful reply.
   */
  List<dedicatedInfo> info;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The Baidu SDK has to be initialised before a layout holding a MapView is inflated, so this
    // comes first.
    SDKInitializer.initialize(getContext().getApplicationContext());
    View view = inflater.inflate(R.layout.fragment_map,container,false);
    mLocationClient = new LocationClient(getActivity().getApplicationContext());     //声明LocationClient类
    // Every location update is delivered to onReceiveLocation of this fragment.
    mLocationClient.registerLocationListener( this );    //注册监听函数
    // Options are applied before start() further down, so the first request already uses them.
    initLocation();
    SharedPreferences sp = getActivity().getSharedPreferences("userInfo",
            Context.MODE_PRIVATE);
    //使用getString方法获得value，注意第2个参数是value的默认值
    username = sp.getString("username","");
    //初始化
    mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_sfcd);
    // The charge-in-progress bar stays hidden until requestFirst reports a running order.
    mLinearLayout.setVisibility(View.GONE);
    mLinearLayout.setOnClickListener(this);
    mMapView = (MapView) view.findViewById(R.id.map);
    mBaiduMap = mMapView.getMap();
    // Turns on the location dot that onReceiveLocation feeds through setMyLocationData.
    mBaiduMap.setMyLocationEnabled(true);
    mLocationClient.start();
    mMapView = (MapView) view.findViewById(R.id.map);
    bt_dingwei = (ImageView) view.findViewById(R.id.bt_dingwei);
    // Needs mMapView to add the bubble to, so it runs after the map view is found.
    initPop();
    //获取信息
    loadmessage(1,null);
    //点击定位按钮
    bt_dingwei.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
      }
    });
    //获取mark点的id
    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

      @Override
      public boolean onMarkerClick(Marker marker) {
        // Only a non-empty stored username opens the bubble; with none, the tap leads to
        // LandActivity instead.
        if (username.length() > 0 && !(username.equals(""))){
          // The bubble is placed in map coordinates at the marker and shifted 160 upward so it
          // sits above the icon.
          final ViewGroup.LayoutParams params2 = new MapViewLayoutParams.Builder()
                  .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                  .position(marker.getPosition())
                  .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                  .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                  .yOffset(-160)
                  .build();
          //终点坐标，
          LatLng s = marker.getPosition();
             // The destination is stored before walk() reads it. walk() only sends the search and
             // the route is drawn when its reply comes back, so the map clear inside the
             // addInfosOverlay call below removes the previous route, not the new one.
             stx = s.latitude;
             sty = s.longitude;
          //路径规划: only from a location fix
          if (ll != null) walk();
          //添加Mark
          addInfosOverlay(info);
          // The key "info" matches the one written in addInfosOverlay.
          dedicatedInfo infoUtil = (dedicatedInfo) marker.getExtraInfo().getSerializable("info");
          mMapView.updateViewLayout(pop,params2);
          pop.setVisibility(View.VISIBLE);
          title.setText(infoUtil.getComname());
          title2.setText(infoUtil.getAdd());
          mId = infoUtil.getId();
          Log.e("id = ", mId);
        }else {
          Intent intent = new Intent(getContext(),LandActivity.class);
          startActivity(intent);
        }
        return true;
      }
    });
    return view;
  }
   //首次进入查询是否在充电
  private void requestFirst() {
    // Runs on every onResume, so the dialog comes back each time the fragment returns while an
    // order is running.
    RetrofitNetClient.getInstance().getTreatrueApi().getChargejudge(username).enqueue(new Callback<String>() {

      @Override
      public void onResponse(Call<String> call, Response<String> response) {
        Log.e("首次进入是否在充电:", response.toString());
        idid = response.body();
        // A body of "1" means no charge is in progress; any other value shows the in-progress bar
        // and offers to open that order. The body is stored in idid so later taps can open the
        // same order. No body (an error status), or a fragment already gone, changes nothing.
        if (idid == null || !isAdded()) return;
        if (response.body().equals("1")){
          mLinearLayout.setVisibility(View.GONE);
        }else {
          mLinearLayout.setVisibility(View.VISIBLE);
          AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
          alertbBuilder.setTitle("提示");
          alertbBuilder.setMessage("您有一个充电订单进行中");
          alertbBuilder.setPositiveButton("进入",
                  new DialogInterface.OnClickListener() {                      //点击确定时执行的方法
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                      Intent intent = new Intent(getContext(),MarkDetailActivity.class);
                      intent.putExtra("ID",idid);
                      startActivity(intent);
                    }
                  });
          // Cancel only closes the dialog; the bar stays visible and still opens the same order.
          alertbBuilder.setNegativeButton("取消",null);
          alertbBuilder.show();
        }
      }

      @Override
      public void onFailure(Call<String> call, Throwable t) {
        Log.e("请求问题",t+"");
      }
    });
  }

  private void loadmessage(int pageindex, ChannelFragment.CompleteListener listner){
    // Asks for one page of chargers, the other query arguments left null.
    RetrofitNetClient.getInstance().getTreatrueApi().
            getDedication(null,null,pageindex,null).
            enqueue(new Callback<List<dedicatedInfo>>() {


              @Override
              public void onResponse(Call<List<dedicatedInfo>> call, Response<List<dedicatedInfo>> response) {
                Log.e("附近充电桩:", response.toString());
                // info is kept so marker clicks can redraw the same set of chargers without a new
                // request. No list (an error status) adds no markers.
                info = response.body();
                if (info != null) addInfosOverlay(info);
              }

              @Override
              public void onFailure(Call<List<dedicatedInfo>> call, Throwable t) {
                Log.e("附近充电桩未获取到",( t+""));
              }
            });
  }

  public void addInfosOverlay(List<dedicatedInfo> infos) {
    // Removes every overlay, including a drawn walking route, before redrawing; an empty list
    // leaves a bare map, and callers pass only a loaded, non-null list because the loop
    // dereferences it.
    mBaiduMap.clear();
    // One icon descriptor is shared by all markers added in this pass.
    bitmap = BitmapDescriptorFactory.fromResource(R.drawable.dw);

    for (dedicatedInfo info : infos) {
      LatLng latLng = new LatLng(info.getLat(), info.getLng());
      OverlayOptions options = new MarkerOptions()
              .position(latLng)
              .icon(bitmap)
              .zIndex(9)
              .draggable(true);
      // addOverlay returns the created overlay, here a Marker because the options are
      // MarkerOptions.
      Marker marker = (Marker) mBaiduMap.addOverlay(options);
      Bundle b = new Bundle();
      // The whole record rides on the marker, so a tap can show its name, address and id without
      // another lookup.
      b.putSerializable("info", info);
      marker.setExtraInfo(b);
    }
  }

  private void walk() {
    // Clears the last route before a new search is issued.
    route = null;
    // Starts from the last location reported by onReceiveLocation; a marker tap calls this only
    // once the first fix has come.
    LatLng_start = new LatLng( myLatitude, myLongitude);
    LatLng_end = new LatLng(  stx, sty);
    PlanNode stNode = PlanNode.withLocation(LatLng_start);
    PlanNode enNode = PlanNode.withLocation(LatLng_end);
    if (LatLng_end!=null){
      System.out.println("终点坐标："+LatLng_end.latitude);
    }else {
      System.out.println("终点异常！");
    }
    if (LatLng_start!=null){
      System.out.println("起点坐标："+LatLng_start.latitude);
    }else {
      System.out.println("起点异常！");
    }
    // 实例化路线规划检索类, releasing the last one
    if (mSearch != null) mSearch.destroy();
    mSearch = RoutePlanSearch.newInstance();
    // A fresh listener is made for each search; of its callbacks, only walking results do
    // anything.
    getRoutePlanResultListener = new MyGetRoutePlanResultListener();
    // 设置步行路线规划检索的监听器
    mSearch.setOnGetRoutePlanResultListener(getRoutePlanResultListener);
    // 发起步行路线检索
    mSearch.walkingSearch((new WalkingRoutePlanOption())
            .from(stNode)
            .to(enNode));
  }

  @Override
  public void onClick(View view) {
    // ll_sfcd is the only view registered with this listener; it opens the running order saved by
    // requestFirst.
    switch (view.getId()){
      case R.id.ll_sfcd:
        Intent intent = new Intent(getContext(),MarkDetailActivity.class);
        intent.putExtra("ID",idid);
        startActivity(intent);
    }
  }

  //步行导航
  private void search() {
    // The helper is fetched once and kept; a failure here is only logged, and the later engine
    // call then lands in the outer catch.
    if(mWNaviHelper == null){
      try {
        mWNaviHelper = WalkNavigateHelper.getInstance();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    LatLng endPt = new LatLng(31.9634132434,118.7649536133);
    // The route runs from the first location fix ll to a fixed end point.
    walkParam = new WalkNaviLaunchParam().stPt(ll).endPt(endPt);
    Log.d("View123456","startBikeNavi");
    try {
      // Engine start is asynchronous: route planning is requested only from engineInitSuccess, and
      // WNaviGuideActivity opens only after planning succeeds; every failure is only logged.
      mWNaviHelper.initNaviEngine(getActivity(), new IWEngineInitListener() {

        @Override
        public void engineInitSuccess() {
          Log.d("View123456","engineInitSuccess");
          //发起路线规划
          mWNaviHelper.routePlanWithParams(walkParam, new IWRoutePlanListener() {

            @Override
            public void onRoutePlanStart() {
              Log.d("View123456","onRoutePlanStart");
            }

            @Override
            public void onRoutePlanSuccess() {
              Log.d("View123456","onRoutePlanSuccess");
              Intent intent = new Intent();
              intent.setClass(getActivity(), WNaviGuideActivity.class);
              startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(WalkRoutePlanError error) {
              Log.d("View123456","onRoutePlanFail");
            }
          });
        }

        @Override
        public void engineInitFail() {
          Log.d("View123456","engineInitFail");
        }
      });
    } catch (Exception e) {
      Log.d("Exception","startBikeNavi");
      e.printStackTrace();
    }
  }

  //气泡设置
  private void initPop() {
    // The bubble is built once and reused for every marker; taps only move it and change its text.
    pop = View.inflate(getActivity().getApplicationContext(), R.layout.baidumap_infowindow, null); //获得自定义布局
    ViewGroup.LayoutParams params = new MapViewLayoutParams.Builder()
            .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
            .position(new LatLng(x, y))
            .width(ViewGroup.LayoutParams.WRAP_CONTENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build();
    // Added as a child of the map view so it follows the map in mapMode; it starts invisible and
    // so gets no taps until a marker is chosen, by which time mId is set.
    mMapView.addView(pop, params);
    pop.setVisibility(View.INVISIBLE);
    title = (TextView) pop.findViewById(R.id.title_name);
    title2 = (TextView) pop.findViewById(R.id.title2_name);
    //点气泡
    pop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Log.e("id = ", mId+"   username="+username);
        // Reply "0" means the user is charging elsewhere and gets a toast, "1" opens the detail
        // screen for mId, and any other body does nothing.
        RetrofitNetClient.getInstance().getTreatrueApi().getView(mId, username).enqueue(new Callback<String>() {
          @Override
          public void onResponse(Call<String> call, Response<String> response) {
            Log.e("点信息框是否在充电:",response.toString());
            // Skips all UI work if the fragment was detached while the call was out.
            if (!isAdded()) return;
            if ("0".equals(response.body())){
              click = "0";
              Toast.makeText(getActivity(), "正在其他地点充电中",Toast.LENGTH_SHORT).show();
            }else if ("1".equals(response.body())){
              click = "1";
              Intent intent = new Intent(getContext(),MarkDetailActivity.class);
              intent.putExtra("ID",mId);
              startActivity(intent);
            }
          }

          @Override
          public void onFailure(Call<String> call, Throwable t) {
            Log.e("请求问题",t+"");
          }
        });
        // Runs right after enqueue, before the reply, so it prints click as the previous tap left
        // it.
        Log.e("click = ", click);
      }

    });
  }

  private void initLocation(){
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode( LocationClientOption.LocationMode.Hight_Accuracy );//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
    option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
    option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
    option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
    option.setOpenGps(true);//可选，默认false,设置是否使用gps
    option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
    option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
    option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
    option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
    option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
    option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
    mLocationClient.setLocOption(option);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // 在activity执行onDestroy时should销毁地图
    mMapView.onDestroy();
    mLocationClient.stop();
    mMapView = null;
  }
  @Override
  public void onResume() {
    super.onResume();
    requestFirst();
    // The MapView is paused and resumed together with the fragment.
    mMapView.onResume();
  }
  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  /**
   * 步行路线监听并显示路线
   */
  private class MyGetRoutePlanResultListener implements OnGetRoutePlanResultListener {

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A failed search shows the not-found toast; an ambiguous-address error shows that toast
        // and then the ambiguity one, and only NO_ERROR draws a route.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
             Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null) {
          return;
        }

      if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

      Toast.makeText(getActivity(), "抱歉，起终点或途经点地址有岐义", Toast.LENGTH_SHORT).show();

      } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
        nodeIndex = -1;
          // Only the first of the returned walking routes is drawn.
          route = result.getRouteLines().get(0);
        WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
        // Adds the overlay's listener in front of the one set in onCreateView; it takes only the
        // route's own markers, so charger markers still open the bubble.
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlayManager = overlay;
        overlay.setData((WalkingRouteLine) route);
        // addToMap draws the route and zoomToSpan fits it to the screen; the fixed zoom of 16 set
        // just after then replaces that zoom level.
        overlayManager.addToMap();
        overlayManager.zoomToSpan();

      //-------地图大小
        mapStatus = new MapStatus.Builder().zoom(16f).build();
      //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
      }
    }
    /**
     * walk() sends only walking searches, so the other result kinds have nothing to handle.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
  }
  @Override
  public void onReceiveLocation(BDLocation bdLocation) {
    // Arrives about once a second with the 1000 ms scan span; these coordinates are what walk()
    // starts from.
    myLatitude = bdLocation.getLatitude();
    myLongitude = bdLocation.getLongitude();
    //存储
    SharedPreferences sp1 = getActivity().getSharedPreferences("place",
    Context.MODE_PRIVATE);
    // Saved as strings under "place" so the last position outlives this fragment; commit writes
    // synchronously on the calling thread.
    SharedPreferences.Editor editor = sp1.edit();
    //通过调用putString()方法设置值
    editor.putString("myLatitude", String.valueOf(myLatitude));
    editor.putString("myLongitude", String.valueOf(myLongitude));
    //使用commit()方法提交，不要忘了
    editor.commit();
    // The direction is a fixed 100 degrees, not taken from the fix.
    MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    //此处设置开发者获取到的方向信息，顺时针0 - 360
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
    mBaiduMap.setMyLocationData(locData);
    // Only the first fix sets ll, centres the map on it at zoom 16 and toasts its address.
    if(isFirstLoc){
      ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
      MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(ll,16f);
      mBaiduMap.animateMapStatus(msu);
      isFirstLoc = false;
      Toast.makeText(getActivity().getApplicationContext(), bdLocation.getAddrStr(), Toast.LENGTH_SHORT).show();
    }
  }
}
