/*
 * Checks the bottom tabs of the main screen. The map tab starts selected with the map shown. For a
 * signed-out user, the profile tab starts the sign-in screen. Once signed in, the profile replaces
 * the map, and then the nearby tab replaces the profile with its pager.
 */
package com.example.administrator.chargingpile;

import static com.example.administrator.chargingpile.Support.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.administrator.chargingpile.activity.LandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        Support.init();
    }

    @Test
    public void opensOnTheMapAndSwitchesTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.findViewById(R.id.map).isShown());
        assertTrue(activity.findViewById(R.id.tab_map).isSelected());

        activity.findViewById(R.id.tab_mine).performClick();
        // With no stored username, tapping the profile tab starts LandActivity and does not switch
        // tabs.
        assertEquals(LandActivity.class.getName(), Support.waitForStarted().getComponent().getClassName());

        // Signing in only writes the stored username, so the same activity instance reacts to it
        // on the next tab tap.
        Support.signIn("13905140002");
        activity.findViewById(R.id.tab_mine).performClick();
        // The nickname arrives in a server reply, so the test polls for it rather than asserting
        // right after the tap.
        Support.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("张伟"));
        assertTrue(activity.findViewById(R.id.rl_cz).isShown());
        assertFalse(activity.findViewById(R.id.map).isShown());

        activity.findViewById(R.id.tab_zb).performClick();
        Support.waitFor(() -> !activity.findViewById(R.id.rl_cz).isShown());
        assertTrue(activity.findViewById(R.id.vp_zb).isShown());
    }
}
