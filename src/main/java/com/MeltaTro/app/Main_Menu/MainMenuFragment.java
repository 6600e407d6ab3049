/*
 * Builds a five-tab bar. Whenever a tab becomes selected, the child container main_content is
 * replaced with a new screen for that position. The tab bar is kept in a static field so code
 * outside this fragment can switch tabs.
 */
package com.MeltaTro.app.Main_Menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.MeltaTro.app.Live_Search.All_Country_F;
import com.MeltaTro.app.Live_Search.Live_Search_Main_F;
import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.Profile.Profile_Tab_F;
import com.MeltaTro.app.R;
import com.MeltaTro.app.Settings.Setting_F;
import com.MeltaTro.app.Settings.all_batches_F;
import com.google.android.material.tabs.TabLayout;

/**
 * Five tabs; the selected one's screen is shown above them. Tab 4 is the own profile.
 */
public class MainMenuFragment extends RootFragment {

    /**
     * This field is static and reassigned on each onCreateView, so it points at the tab bar of the
     * most recently created menu. Tests select tabs through it.
     */
    public static TabLayout tabLayout;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Open_Tab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added is selected, which opens its screen.
        for (String title : new String[]{"Live", "Countries", "Badges", "Settings", "Profile"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        return view;
    }

    /**
     * Position 4, and any position outside 0 to 3, falls to the default and opens the own profile.
     */
    private void Open_Tab(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new Live_Search_Main_F();
                break;
            case 1:
                fragment = new All_Country_F();
                break;
            case 2:
                fragment = new all_batches_F();
                break;
            case 3:
                fragment = new Setting_F();
                break;
            default:
                fragment = new Profile_Tab_F();
                break;
        }
        // The switch is not added to the back stack, so Back does not step through earlier tabs.
        // Each switch builds a new fragment instead of reusing the one shown before.
        getChildFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }
}
