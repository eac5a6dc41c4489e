/*
 * Hosts the app's single content container and its navigation drawer. On creation it sets up the
 * process-wide image loader with memory and disk caching, finds the drawer fragment and binds it
 * to the drawer layout, and stores the activity title for restoreActionBar. Drawer picks arrive
 * through onNavigationDrawerItemSelected, which puts a MainFragment or a WebFragment for a fixed
 * site page into R.id.container, or sends one link to an external browser. A fragment can take
 * over the back key by registering an OnBackPressedListener, which onBackPressed asks before
 * falling back to the default behaviour.
 */
package com.fensanix.ijf.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.fensanix.ijf.R;
import com.fensanix.ijf.fragment.MainFragment;
import com.fensanix.ijf.fragment.NavigationDrawerFragment;
import com.fensanix.ijf.fragment.WebFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainActivity extends ActionBarActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    private NavigationDrawerFragment mNavigationDrawerFragment;

    private CharSequence mTitle;

    /**
     * Implemented by content that wants the first say on the back key. doBack returns true when it
     * has used the press, so the activity skips its default back handling.
     */
    public interface OnBackPressedListener {
        boolean doBack();
    }


    private OnBackPressedListener onBackPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ImageLoader is a singleton, so it must be configured here before MainFragment asks
        // getInstance() to display its headline image and banner.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(
                defaultOptions).build();
        ImageLoader.getInstance().init(config);

        // The drawer fragment is looked up by id in the layout that setContentView has just
        // inflated. setUp then binds it to the DrawerLayout, and selections come back through this
        // activity's NavigationDrawerCallbacks.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    /**
     * The (View) signature suits an onClick attribute in a layout. The handler opens the live
     * stream address with ACTION_VIEW so another app handles it. Any exception, such as no app
     * being able to open it, is swallowed.
     */
    public void livetvPressed(View v) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/live/"));
            startActivity(browserIntent);
        } catch (Exception ex) {

        }
    }

    /**
     * Same pattern as livetvPressed, for a social network page.
     */
    public void facebookPressed(View v) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplesportsfed"));
            startActivity(browserIntent);
        } catch (Exception ex) {

        }
    }

    public void twitterPressed(View v) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleSportsFed"));
            startActivity(browserIntent);
        } catch (Exception ex) {

        }
    }

    /**
     * Only one listener is held. A new one replaces the old one, and null brings back plain
     * back-key handling.
     */
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Positions map to pages by hard-coded number; for example, 3 loads the calendar page in a
        // WebFragment. Numbers not matched here, such as 6 or 12, leave fragment null, so the
        // current content stays.
        Fragment fragment = null;
        if (position == 1) {
            fragment = new MainFragment();
        } else if (position == 2) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/News-AlapFeladat?Mobil=1");
        } else if (position == 3) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Calendar?Mobil=1");
        } else if (position == 4) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Galery-Result_mutat?Mobil=1");
        } else if (position == 5) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Galery-Galeria_mutat&Mobil=1");
        } else if (position == 7) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Members&Mobil=1");
        } else if (position == 8) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Members2&Mobil=1");
        } else if (position == 9) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Members6&Mobil=1");
        } else if (position == 10) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Members1&Mobil=1");
        } else if (position == 11) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Members62&Mobil=1");
        } else if (position == 13) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Organization?Mobil=1");
        } else if (position == 14) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Official_Suppliers_List?Mobil=1");
        } else if (position == 15) {
            // Position 15 is the only entry that leaves the app. It opens an external site and
            // keeps fragment null, so the container is not touched.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ippon.org"));
                startActivity(browserIntent);
            } catch (Exception ex) {

            }
        } else if (position == 16) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/History2?Mobil=1");
        } else if (position == 17) {
            fragment = WebFragment.newInstance("http://www.sportsfed.example/Hall_of_Fame?Mobil=1");
        }

        // replace drops whatever fragment is in R.id.container. Because there is no
        // addToBackStack, the back key does not return to the replaced fragment.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The listener gets the press first. The default handling runs only when no listener is
        // set or when doBack returns false.
        if (this.onBackPressedListener == null || !this.onBackPressedListener.doBack())
            super.onBackPressed();
    }

    /**
     * Resets the action bar to standard navigation and shows mTitle. mTitle is assigned only in
     * onCreate, so this always shows the activity's title.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }
}
