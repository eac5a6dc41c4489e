/*
 * Builds the drawer's list from two string arrays and puts a header row before each section. Each
 * pick goes to the host activity through NavigationDrawerCallbacks, by its list row with headers
 * counted, after the row is marked checked and the drawer closed. The host must implement that
 * interface and be a MainActivity, because onAttach and setUp cast to them. setUp stores the
 * DrawerLayout and the drawer's own view that selectItem uses, so it has to run before the first
 * pick, including the pick of row 1 on a first start. The toggle made in setUp also takes the home
 * button's taps and hands the action bar back to the activity when the drawer closes.
 */
package com.fensanix.ijf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fensanix.ijf.R;
import com.fensanix.ijf.activity.MainActivity;
import com.fensanix.ijf.model.SettingsMenuItem;
import com.fensanix.ijf.util.SectionAdapter;
import com.fensanix.ijf.util.Sectionizer;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer: a sectioned list of the app's pages, whose picks go back to the activity by their
 * row's position, over the Live TV, Facebook and Twitter buttons.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * The position is a list row, not an item index: with five items per section, the first label
     * arrives as 1 and the sixth as 7.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a ClassCastException.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer toggle handles the action bar's home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // Each section heads five items, so the headers fall on rows 0, 6 and 12.
        String[] sections = getResources().getStringArray(R.array.drawer_sections);
        String[] labels = getResources().getStringArray(R.array.drawer_items);
        List<SettingsMenuItem> items = new ArrayList<SettingsMenuItem>();
        for (int i = 0; i < labels.length; i++) {
            // Label i goes in section i / 5, so label 7 lands in section 1 and shows at row 9,
            // after two headers. drawer_items may hold at most five entries per drawer_sections
            // entry, or sections[i / 5] runs past the array.
            items.add(new SettingsMenuItem(labels[i], sections[i / 5]));
        }

        mDrawerListView = (ListView) view.findViewById(R.id.drawer_list);
        // The adapter starts a new header wherever this title changes, so these section strings
        // decide where the header rows fall.
        mDrawerListView.setAdapter(new SectionAdapter(getActivity(), items, new Sectionizer<SettingsMenuItem>() {
            @Override
            public String getSectionTitleForItem(SettingsMenuItem instance) {
                return instance.getSection();
            }
        }));
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A first start opens on the home screen; a restored activity keeps its content fragment.
        if (savedInstanceState == null) {
            selectItem(1);
        }
    }

    /**
     * Keeps the drawer and its view, and joins the drawer to the action bar's home button.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The override lets the activity restore its action bar each time the drawer finishes
        // closing.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                ((MainActivity) getActivity()).restoreActionBar();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Makes the home button's indicator match whether the drawer is open at this moment.
        mDrawerToggle.syncState();
    }

    private void selectItem(int position) {
        // The checked row is what the adapter's activated item layout shows as the current page.
        mDrawerListView.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mFragmentContainerView);
        mCallbacks.onNavigationDrawerItemSelected(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer; other menu items fall
        // through to the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
