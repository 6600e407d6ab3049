/*
 * Shows another user's name and picture, both taken from the fragment's arguments, in the
 * fragment_profile layout.
 */
package com.MeltaTro.app.Profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.Fragment_Callback;
import com.bumptech.glide.Glide;

/**
 * Another user's profile: the user_name argument and the picture at the user_pic URL.
 */
public class Profile_F extends RootFragment {

    View view;
    Fragment_Callback fragment_callback;

    public Profile_F() {
    }

    /**
     * The callback is kept only when this constructor is used. A fragment the system recreates
     * comes back through the no-argument constructor without it, while its arguments survive.
     */
    public Profile_F(Fragment_Callback fragment_callback) {
        this.fragment_callback = fragment_callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.username_txt)).setText(bundle.getString("user_name"));
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(bundle.getString("user_pic")).into((ImageView) view.findViewById(R.id.user_image));
        return view;
    }
}
