package com.MeltaTro.app.Live_Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.R;

/**
 * Holds the Nearby live grid. Its root view, Live_Search_Main_F, is also where
 * Live_Search_F.Open_Profile puts a profile.
 */
public class Live_Search_Main_F extends RootFragment {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_search_main, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.Live_Search_Main_F, new Live_Search_F("Nearby")).commit();
        }
        return view;
    }
}
