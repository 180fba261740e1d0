/*
 * Exercises the profile tab and every screen its menu reaches, for a regular user and a manager
 * whose profile layouts differ. Most tests sign in by writing the username, then open the tab
 * through mine, which polls until the server's nickname is shown. Entries are tapped through tap,
 * which idles the main looper after each click. Side checks read the server directly over HTTP
 * through get and home. List rows are built by calling the adapter's getView through row and
 * column.
 */
package com.example.administrator.chargingpile;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.example.administrator.chargingpile.activity.*;
import com.example.administrator.chargingpile.bean.dedicatedInfo;
import com.google.gson.Gson;

import chargingserver.ChargingServer;

import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The profile tab and the screens its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  /**
   * Usernames whose profiles produce the two different layouts.
   */
  static final String MANAGER = "13805140001", USER = "13905140002";

  @Before
  public void setUp() { Support.init(); }

  @Test
  public void profileShowsTheLayoutOfTheUsersType() {
    MainActivity a = mine(USER, "张伟");
    // Balance and points are compared as the exact strings shown, so the format (two decimals for
    // money) counts.
    assertEquals("120.50", text(a, R.id.tv_money));
    assertEquals("350", text(a, R.id.tv_integral));
    assertVisibility(a, View.VISIBLE, R.id.ll_pt);
    // A regular user sees the user block, and every manager entry is GONE.
    assertVisibility(a, View.GONE, R.id.ll_sbgly, R.id.rl_sbgl, R.id.rl_sbgj, R.id.rl_yyzk, R.id.rl_tcdl);
    ImageView avatar = find(a, R.id.iv_round);
    Support.waitFor(() -> { // Picasso batches results after 200 ms on its own looper: the clock must move
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      return avatar.getDrawable() != null;
    });

    MainActivity m = mine(MANAGER, "管理员");
    assertEquals("0.00", text(m, R.id.tv_sb));
    assertEquals("0", text(m, R.id.tv_gj));
    assertVisibility(m, View.VISIBLE, R.id.ll_sbgly);
    // A manager sees the manager block, and the user entries are GONE.
    assertVisibility(m, View.GONE, R.id.ll_pt, R.id.rl_wdsc, R.id.rl_cdjl, R.id.rl_phb, R.id.rl_yqhy, R.id.ll_4, R.id.ll_5);
  }

  @Test
  public void noRecordOrAReplyAfterLeavingChangesNothing() {
    Support.signIn("13900000000"); // the server has no record for this number
    MainActivity a = Robolectric.setupActivity(MainActivity.class);
    tap(a, R.id.tab_mine);
    Support.settle();
    // With no record, neither layout is chosen: the user and manager sections both stay visible.
    assertVisibility(a, View.VISIBLE, R.id.ll_pt, R.id.ll_sbgly);

    Support.signIn(USER);
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    c.get().findViewById(R.id.tab_mine).performClick();
    c.get().getSupportFragmentManager().executePendingTransactions(); // the profile is asked for; no reply runs yet
    // Destroying before the reply and then settling has no assertion: the test passes if the late
    // reply runs without throwing.
    c.pause().stop().destroy();
    Support.settle();
  }

  @Test
  public void everyMenuEntryOpensItsScreen() {
    // Each row gives a username, a menu entry id, and the activity class that tapping that entry
    // must start.
    Object[][] table = {
        {USER, R.id.rl_cz, RechargeActivity.class}, {USER, R.id.rl_czmx, RechargeDetailsActivity.class},
        {USER, R.id.rl_cdjl, ChargerecordActivity.class}, {USER, R.id.rl_wdsc, MyCollectionActivity.class},
        {USER, R.id.rl_mmxg, ChangePasswordActivity.class}, {USER, R.id.rl_zlxg, ChangeMessageActivity.class},
        {USER, R.id.rl_phb, RankingListActivity.class}, {USER, R.id.rl_zxbz, HelpOnlineActivity.class},
        {MANAGER, R.id.rl_sbgl, DeviceManagementActivity.class}, {MANAGER, R.id.rl_sbgj, NoticeActivity.class},
        {MANAGER, R.id.rl_tj, AddActivity.class}, {MANAGER, R.id.rl_yyzk, OperateActivity.class}};
    // Both activities exist up front and each row picks one by its user; the started intent is
    // consumed right after each tap, so rows cannot see each other's starts.
    MainActivity user = mine(USER, "张伟"), manager = mine(MANAGER, "管理员");
    for (Object[] row : table) {
      tap(USER.equals(row[0]) ? user : manager, (Integer) row[1]);
      assertEquals(((Class<?>) row[2]).getName(), startedScreen());
    }
  }

  @Test
  public void bothSignOutEntriesClearTheSignInAndOpenTheSignInScreen() {
    for (Object[] row : new Object[][] {{MANAGER, "管理员", R.id.rl_tcdl}, {USER, "张伟", R.id.rl_tcdlpt}}) {
      MainActivity a = mine((String) row[0], (String) row[1]);
      tap(a, (Integer) row[2]);
      // Signing out must empty the "userInfo" preferences, start LandActivity and finish the main
      // activity.
      assertTrue(a.getSharedPreferences("userInfo", 0).getAll().isEmpty());
      assertEquals(LandActivity.class.getName(), startedScreen());
      assertTrue(a.isFinishing());
    }
  }

  @Test
  public void contactDialsTheServiceNumberAndInviteOpensTheShareChooser() throws Exception {
    // The expected number comes from the server, decoded by Gson as a JSON string, so the test
    // does not hard-code it.
    String number = new Gson().fromJson(get("App/xtkf?number=1"), String.class);
    MainActivity a = mine(USER, "张伟");
    tap(a, R.id.rl_lxkf);
    Intent dial = Support.waitForStarted();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:" + number, dial.getDataString());

    tap(a, R.id.rl_yqhy);
    Intent chooser = Support.waitForStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("智能充电桩这个充电软件真的太好用了"));
  }

  @Test
  public void rechargeNeedsAnAmountUnpaidLeavesTheBalanceAndPaidAddsIt() throws Exception {
    String buyer = "17705140004"; // not the user whose balance other tests read
    Support.signIn(buyer);
    // The whole raw profile reply is kept, so the unpaid attempt can be checked to change nothing
    // at all.
    String before = get("App/personal?username=" + buyer); // the balance and the rest of the profile
    RechargeActivity a = Robolectric.setupActivity(RechargeActivity.class);
    a.findViewById(R.id.btn_recharge).performClick();
    // With the amount empty the toast is immediate, with no server reply to wait for.
    assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

    ((EditText) find(a, R.id.edt_money)).setText("50");
    a.findViewById(R.id.btn_recharge).performClick();
    Support.waitForToast("支付未完成，余额未变");
    assertEquals(before, get("App/personal?username=" + buyer));

    // paymentApproved is a static server flag; resetting it in finally keeps a failed wait from
    // leaving approval on for later tests.
    ChargingServer.paymentApproved = true;
    try {
      a.findViewById(R.id.btn_recharge).performClick();
      Support.waitForToast("充值成功");
    } finally {
      ChargingServer.paymentApproved = false;
    }
    assertTrue(a.isFinishing());
    // The paid 50 must appear in the profile as the exact money string.
    assertTrue(get("App/personal?username=" + buyer).contains("\"money\":\"95.20\""));
  }

  @Test
  public void rechargeDetailsAndChargeRecordsListTheUsersEntries() {
    Support.signIn(USER);
    RechargeDetailsActivity d = Robolectric.setupActivity(RechargeDetailsActivity.class);
    ListView lv = find(d, R.id.lv_consumption);
    // The wait needs both rows and the total label, since they may be filled at different moments.
    Support.waitFor(() -> lv.getAdapter().getCount() > 0 && text(d, R.id.tv_total).startsWith("合计："));
    List<String> prices = column(lv, R.id.money);
    assertTrue(prices.containsAll(Arrays.asList("100.00", "50.00")));
    assertTrue(Collections.disjoint(prices, Arrays.asList("22.40", "24.00", "12.40"))); // his type-2 payments
    double sum = prices.stream().mapToDouble(Double::parseDouble).sum();
    // The label must equal the sum of the shown prices to two decimals; rows of only 100.00 and
    // 50.00, for example, would read 合计：150.00元.
    assertEquals(String.format("合计：%.2f元", sum), text(d, R.id.tv_total));

    ChargerecordActivity c = Robolectric.setupActivity(ChargerecordActivity.class);
    ListView records = find(c, R.id.lv_chargerecord);
    Support.waitFor(() -> records.getAdapter().getCount() > 0);
    // The charge records must appear in exactly this order.
    assertEquals(Arrays.asList("软件大道充电站", "新街口充电站", "雨花台充电站"), column(records, R.id.tv_name));
  }

  @Test
  public void collectionItemOpensItsChargerDetail() {
    Support.signIn(USER);
    MyCollectionActivity a = Robolectric.setupActivity(MyCollectionActivity.class);
    ListView lv = find(a, R.id.lv_collection);
    Support.waitFor(() -> lv.getAdapter().getCount() > 0);
    assertEquals(Arrays.asList("上海", "苏州"), column(lv, R.id.zzd));
    assertEquals("104", column(lv, R.id.id).get(1)); // the row's hidden charger id
    // The row is built fresh from the adapter and passed with 1 as both position and id.
    lv.performItemClick(row(lv, 1), 1, 1);
    Intent started = Support.waitForStarted();
    assertEquals(MarkDetailActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("104", started.getStringExtra("ID"));
  }

  @Test
  public void rankingShowsTheMonthAndAllTimeListsWithMedals() {
    Support.signIn(USER);
    RankingListActivity a = Robolectric.setupActivity(RankingListActivity.class);
    ListView month = find(a, R.id.lv_complaint), all = find(a, R.id.lv_becomplaint);
    // The adapter is null until the reply arrives, hence the null check before counting.
    Support.waitFor(() -> month.getAdapter() != null && month.getAdapter().getCount() > 0);
    assertMedals(a, month);
    a.findViewById(R.id.btn_becomplaint).performClick();
    Support.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0);
    // The switch button must show the all-time list and hide the monthly one.
    assertTrue(all.isShown() && !month.isShown());
    assertMedals(a, all);
    assertEquals(Arrays.asList("张伟", "李娜", "王强"), column(month, R.id.name));
    assertEquals(Arrays.asList("张伟", "王强", "李娜", "赵敏"), column(all, R.id.name));
  }

  @Test
  public void helpItemOpensItsHeadlinePage() throws Exception {
    Support.signIn(USER);
    HelpOnlineActivity h = Robolectric.setupActivity(HelpOnlineActivity.class);
    ListView lv = find(h, R.id.help_listview);
    Support.waitFor(() -> lv.getAdapter().getCount() > 0);
    lv.performItemClick(row(lv, 0), 0, 0);
    Intent started = Support.waitForStarted();
    assertEquals(HeadLinedetailsActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("12", started.getStringExtra("ID")); // the newest
    assertEquals("夜间充电", started.getStringExtra("title"));

    HeadLinedetailsActivity d = Robolectric.buildActivity(HeadLinedetailsActivity.class, started).setup().get();
    assertEquals("夜间充电", text(d, R.id.tv_btwz));
    // The headline page loads the Web/headline URL for the same id.
    assertEquals(home("Web/headline?id=12"), lastUrl(d));
  }

  @Test
  public void managerPagesLoadAndAnAddedChargerShowsOnTheMap() throws Exception {
    Support.signIn(MANAGER);
    // Each manager page must load Web/<name>?username= followed by the manager's username.
    Object[][] pages = {{OperateActivity.class, "statics"}, {DeviceManagementActivity.class, "device"},
        {NoticeActivity.class, "notice"}, {AddActivity.class, "add"}};
    for (Object[] page : pages) {
      Activity a = Robolectric.setupActivity((Class<? extends Activity>) page[0]);
      assertEquals(home("Web/" + page[1] + "?username=" + MANAGER), lastUrl(a));
    }

    String name = "资料测试充电站";
    // The charger is added through the web endpoint directly, with URL-encoded Chinese values, and
    // the reply must confirm it by name.
    assertTrue(get("Web/add?username=" + MANAGER + "&comname=" + enc(name) + "&add=" + enc("雨花台区测试路1号")
        + "&city=" + enc("南京市") + "&lat=31.97&lng=118.77").contains("已添加 " + name));

    MapView map = find(Robolectric.setupActivity(MainActivity.class), R.id.map);
    Marker[] added = new Marker[1];
    // The predicate finds the new charger by name and also stores its Marker in added[0]; the
    // assignment runs only after the name matches, and "!= null" just turns it into a boolean.
    Support.waitFor(() -> map.getMap().getOverlays().stream().anyMatch(o -> name.equals(((dedicatedInfo)
        o.getExtraInfo().getSerializable("info")).getComname()) && (added[0] = (Marker) o) != null));
    assertEquals(31.97, added[0].getPosition().latitude, 1e-9);
    assertEquals(118.77, added[0].getPosition().longitude, 1e-9);
  }

  /** MainActivity with the user signed in, on the profile tab once the profile has arrived. */
  static MainActivity mine(String user, String nickname) {
    Support.signIn(user);
    MainActivity a = Robolectric.setupActivity(MainActivity.class);
    tap(a, R.id.tab_mine);
    // The null check covers the time before the profile layout has been inflated.
    Support.waitFor(() -> a.findViewById(R.id.name) != null && nickname.equals(text(a, R.id.name)));
    return a;
  }

  /** Taps a shown view and idles: butterknife's listener ignores taps until its posted reset has run. */
  static void tap(Activity a, int id) {
    // Using the entry name as the message makes a failure name the view; the check keeps tests to
    // entries the screen actually shows.
    assertTrue(a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());
    a.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String startedScreen() { return Support.waitForStarted().getComponent().getClassName(); }

  @SuppressWarnings("unchecked")
  static <T extends View> T find(Activity a, int id) { return (T) a.findViewById(id); }

  static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

  static void assertVisibility(Activity a, int visibility, int... ids) {
    for (int id : ids) assertEquals(a.getResources().getResourceEntryName(id), visibility, a.findViewById(id).getVisibility());
  }

  /**
   * Passing a null convertView builds a fresh view for any position, including rows not laid out
   * on screen.
   */
  static View row(ListView lv, int i) { return lv.getAdapter().getView(i, null, lv); }

  /** The text of view id in each row, as the adapter draws it. */
  static List<String> column(ListView lv, int id) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < lv.getAdapter().getCount(); i++) texts.add(((TextView) row(lv, i).findViewById(id)).getText().toString());
    return texts;
  }

  static void assertMedals(Activity a, ListView lv) {
    // Only the top three rows are checked: row i must read 第(i+1)名 in the colour at the same
    // index.
    int[] colors = {R.color.jin, R.color.yin, R.color.tong};
    for (int i = 0; i < 3; i++) {
      TextView rank = row(lv, i).findViewById(R.id.tv_ranking);
      assertEquals("第" + (i + 1) + "名", rank.getText().toString());
      assertEquals(a.getResources().getColor(colors[i]), rank.getCurrentTextColor());
    }
  }

  /**
   * For example, "App/xtkf?number=1" becomes the server address plus
   * "/charging/index.php/Home/App/xtkf?number=1".
   */
  static String home(String path) { return System.getProperty("charging.server") + "/charging/index.php/Home/" + path; }

  static String lastUrl(Activity a) { return shadowOf((WebView) find(a, R.id.webview_operate)).getLastLoadedUrl(); }

  /**
   * Query values with Chinese text must be URL-encoded before they are placed in a path for get.
   */
  static String enc(String s) throws Exception { return URLEncoder.encode(s, "UTF-8"); }

  static String get(String path) throws Exception {
    // Opens a plain URL connection to the local server and returns the whole body decoded as
    // UTF-8; try-with-resources closes the stream.
    try (InputStream in = URI.create(home(path)).toURL().openConnection().getInputStream()) {
      return new String(in.readAllBytes(), UTF_8);
    }
  }
}
