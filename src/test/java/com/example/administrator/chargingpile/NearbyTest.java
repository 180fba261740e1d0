/*
 * Covers the nearby tab and the help list. It checks the channel titles against the string array,
 * the first channel's list ordered by distance and paged by pull-up then reset by pull-down, and
 * items that open detail pages with the username appended. It also checks two utility classes.
 * Gestures are synthetic down-move-up touch events sent to the pull-to-refresh view after the list
 * is scrolled to its end or its start.
 */
package com.example.administrator.chargingpile;

import static com.example.administrator.chargingpile.Support.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.chargingpile.activity.HelpOnlineActivity;
import com.example.administrator.chargingpile.activity.PeripherydetailsActivity;
import com.example.administrator.chargingpile.adapter.ChannelFragmentPagerAdapter;
import com.example.administrator.chargingpile.bean.peripheryInfo;
import com.example.administrator.chargingpile.util.PinyinUtils;
import com.example.administrator.chargingpile.util.ticker.RxTickerUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    @Before
    public void setUp() {
        Support.init();
    }

    /** A finger drag on the view from one height to another. */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The three events share one down time and are 10 ms apart, with x fixed at 10. A drag
        // from 400 to 100 is an upward finger (load more), and one from 100 to 400 is downward
        // (refresh).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        // Idling lets the layout pass run, so the pull view sees the list resting at its last row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static double meters(String distance) {
        // For example, "1.2km" gives 1200.0 and "850m" gives 850.0; any other suffix leaves text
        // that parseDouble rejects.
        return distance.endsWith("km") ? Double.parseDouble(distance.replace("km", "")) * 1000 : Double.parseDouble(distance.replace("m", ""));
    }

    @Test
    public void nearbyTabListsEachChannelNearestFirstPageByPage() {
        // The user's position is written as strings to the "place" preferences before the activity
        // starts, so the first page is ordered from it.
        RuntimeEnvironment.getApplication().getSharedPreferences("place", 0).edit()
                .putString("myLatitude", "31.9612").putString("myLongitude", "118.7621").commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_zb).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_zb);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        assertArrayEquals(main.getResources().getStringArray(R.array.channel), titles);

        Fragment channel = ((ChannelFragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> channel.getView() != null);
        View page = channel.getView();
        ListView list = (ListView) page.findViewById(R.id.lv_zb);
        // The first page holds ten items.
        waitFor(() -> list.getCount() == 10);
        peripheryInfo nearest = (peripheryInfo) list.getItemAtPosition(0);
        assertEquals("鸭血粉丝汤", nearest.getTitle());
        for (int i = 1; i < list.getCount(); i++) {
            // Each neighbouring pair is compared in meters: "900m" before "1.1km" passes, although
            // "1.1km" would sort first as text.
            assertTrue(meters(((peripheryInfo) list.getItemAtPosition(i - 1)).getDistance())
                    <= meters(((peripheryInfo) list.getItemAtPosition(i)).getDistance()));
        }

        View pull = page.findViewById(R.id.zb_pulltorefresh);
        scrollToEnd(list);
        drag(pull, 400, 100);
        // A pull-up at the end adds one item (10 to 11). A second pull-up adds nothing and shows
        // the no-more-data toast.
        waitFor(() -> list.getCount() == 11);
        scrollToEnd(list);
        drag(pull, 400, 100);
        Support.waitForToast("已经没有更多的数据了");
        assertEquals(11, list.getCount());
        // Returning to the top makes the next drag a pull-down refresh, which brings the list back
        // to the first ten items.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(pull, 100, 400);
        waitFor(() -> list.getCount() == 10);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = Support.waitForStarted();
        assertEquals(PeripherydetailsActivity.class.getName(), started.getComponent().getClassName());
        // The tapped row passes its docid on to the detail activity.
        assertEquals(nearest.getDocid(), started.getStringExtra("docid"));
    }

    @Test
    public void nearbyItemPageLoadsTheItemsUrlWithTheUsername() {
        Support.signIn("13905140002");
        // Here docid is a full URL; the detail page appends "/username/" followed by the signed-in
        // username.
        String docid = System.getProperty("charging.server") + "/charging/index.php/Home/Web/zbxq/id/12";
        PeripherydetailsActivity details = Robolectric.buildActivity(PeripherydetailsActivity.class,
                new Intent().putExtra("docid", docid)).setup().get();
        String url = shadowOf((WebView) details.findViewById(R.id.webview_list)).getLastLoadedUrl();
        assertEquals(docid + "/username/13905140002", url);
    }

    @Test
    public void helpListPullDownShowsTheHeaderAndRefreshesPullUpEndsWithNoMoreData() {
        HelpOnlineActivity help = Robolectric.setupActivity(HelpOnlineActivity.class);
        ListView list = (ListView) help.findViewById(R.id.help_listview);
        waitFor(() -> list.getCount() == 12);
        View pull = help.findViewById(R.id.help_pulltorefresh);

        drag(pull, 100, 400);
        // The refresh header is the first child of the pull view.
        TextView header = (TextView) ((ViewGroup) pull).getChildAt(0);
        assertTrue(header.isShown());
        assertTrue(header.getText().toString().contains("上次更新时间"));
        // Three seconds of looper time let the delayed end of the refresh run so the header can
        // hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !header.isShown());

        // Two pull-ups at the end, each followed by three seconds of looper time; the list stays
        // at 12 and the last toast says there is no newer data.
        for (int i = 0; i < 2; i++) {
            scrollToEnd(list);
            drag(pull, 400, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Support.waitForToast("已经没有最新的数据了");
        assertEquals(12, list.getCount());
    }

    @Test
    public void pinyinFirstLetterAndTickerLists() {
        assertEquals("B", PinyinUtils.getFirstLetter("beijing"));
        // A Latin initial comes back upper-cased, a leading "1" gives one label, and "0", a
        // Chinese word and the empty string all give the other label.
        assertEquals("热门", PinyinUtils.getFirstLetter("1hot"));
        assertEquals("定位", PinyinUtils.getFirstLetter("0"));
        assertEquals("定位", PinyinUtils.getFirstLetter("北京"));
        assertEquals("定位", PinyinUtils.getFirstLetter(""));

        // The number list is a '\0' entry followed by the ten digits.
        char[] numbers = RxTickerUtils.getDefaultNumberList();
        assertEquals("\0" + "0123456789", new String(numbers));
        char[] currency = RxTickerUtils.getDefaultListForUSCurrency();
        // Only the length, the first 18 entries and the last entry of the currency list are
        // checked.
        assertEquals(224, currency.length);
        assertEquals("!\"#$%&'()*+,-/.\0" + "01", new String(Arrays.copyOf(currency, 18)));
        assertEquals((char) 255, currency[223]);
    }
}
