/*
 * Shows the signed-in user's name, as MainMenuActivity stored it, in the same layout used for
 * other profiles; no picture is loaded.
 */
package com.MeltaTro.app.Profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.Variables;

/**
 * The signed-in user's own profile.
 */
public class Profile_Tab_F extends RootFragment {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Variables.user_name is read once, when the view is built, so a later change shows only
        // after the tab is opened again.
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        ((TextView) view.findViewById(R.id.username_txt)).setText(Variables.user_name);
        return view;
    }
}
