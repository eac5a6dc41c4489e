/*
 * Launches MainActivity through Robolectric's full start sequence and drains the main looper, so
 * work queued during launch, such as the first pick of row 1, has run before each test. One
 * HttpServer serves all tests of the class. The tests drive the drawer by list row, headers
 * counted, then check the fragment in the container, the intent the activity started, the action
 * bar's title and how back presses are handled.
 */
package com.fensanix.ijf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.fensanix.ijf.R;
import com.fensanix.ijf.fragment.MainFragment;
import com.fensanix.ijf.model.SettingsMenuItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.SiteStandIn;

/**
 * Starts the app as the launcher does, against the stand-in site of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static HttpServer site;

    private MainActivity activity;
    private ListView drawerList;

    @BeforeClass
    public static void startSite() throws Exception {
        site = SiteStandIn.start(new File("stubs/site"));
    }

    @AfterClass
    public static void stopSite() {
        site.stop(0);
    }

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drawerList = (ListView) activity.findViewById(R.id.drawer_list);
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void pick(int position) {
        // Goes through the list's click listener, as a tap would, so the fragment's selectItem
        // runs. The id argument matches SectionAdapter's getItemId, which is the position.
        drawerList.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnTheHomeScreenWithTheSectionedDrawer() {
        assertTrue(content() instanceof MainFragment);
        // Fifteen item rows plus three headers.
        assertEquals(18, drawerList.getAdapter().getCount());
        for (int row = 0; row < 18; row++) {
            assertEquals("row " + row, row % 6 != 0, drawerList.getAdapter().isEnabled(row));
        }
        assertEquals("Home", ((SettingsMenuItem) drawerList.getAdapter().getItem(1)).getText());
    }

    @Test
    public void drawerPicksShowTheirPages() {
        // Row 3 is expected to open a web page in the container and to stay checked in the list.
        pick(3);
        WebView page = (WebView) content().getView();
        assertEquals("http://www.sportsfed.example/Calendar?Mobil=1", shadowOf(page).getLastLoadedUrl());
        assertEquals(3, drawerList.getCheckedItemPosition());

        // Row 15 is expected to open the browser instead, leaving the same WebView in the
        // container.
        pick(15);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.ippon.org", browser.getDataString());
        assertEquals(page, content().getView());

        // Row 6 is a header, which the list never lets be clicked; passed straight to the
        // activity, it is expected to change nothing.
        activity.onNavigationDrawerItemSelected(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, content().getView());
    }

    @Test
    public void closingTheDrawerRestoresTheTitle() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Without animation the drawer's listeners run before the call returns, so the assertion
        // below sees the result at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.getSupportActionBar().setTitle("Menu");

        drawer.closeDrawer(GravityCompat.START, false);
        // The toggle's close callback is expected to put the activity's own title back in place of
        // the one set above.
        assertEquals(activity.getTitle(), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerButtonsOpenTheirPagesInTheBrowser() {
        String[] urls = {"http://203.0.113.10/live/", "https://www.facebook.com/examplesportsfed",
                "https://twitter.com/ExampleSportsFed"};
        for (int i = 0; i < urls.length; i++) {
            ((ViewGroup) drawerList.getParent()).getChildAt(i + 1).performClick();
            // Each call takes the next started intent off the queue, so each turn of the loop sees
            // its own button's intent.
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(urls[i], browser.getDataString());
        }
    }

    @Test
    public void backGoesBackInThePageThenLeaves() {
        pick(2);
        WebView page = (WebView) content().getView();
        // Robolectric's WebView keeps no history of its own: the test gives it the visited pages.
        shadowOf(page).pushEntryToHistory("http://www.sportsfed.example/News-AlapFeladat?Mobil=1");
        shadowOf(page).pushEntryToHistory("http://www.sportsfed.example/News-European_Open?Mobil=1");

        // The first back press is expected to go back one page in the WebView rather than leave.
        activity.onBackPressed();
        assertEquals("http://www.sportsfed.example/News-AlapFeladat?Mobil=1", page.getUrl());
        assertFalse(activity.isFinishing());

        // With no earlier page left, back reaches the activity, which finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
