/*
 * Shows the settings menu with a single click handler that switches on the button id. The wallet
 * and QR code buttons each push their screen over the menu with slide animations.
 */
package com.MeltaTro.app.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.R;

/**
 * Settings menu. Its root view, Setting_F, is where the screens it opens are shown.
 */
public class Setting_F extends RootFragment implements View.OnClickListener {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        view.findViewById(R.id.wallet_btn).setOnClickListener(this);
        view.findViewById(R.id.qr_code_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_btn:
                Open_Screen(new Wallet_F());
                break;

            case R.id.qr_code_btn:
                Open_Screen(new QR_Code_F());
                break;
        }
    }

    private void Open_Screen(Fragment fragment) {
        // The activity's fragment manager is used, not the child one, so the new screen is a
        // top-level transaction even though its container is this fragment's own root view.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after this call, so it must come before
        // replace. The last two animations play when Back pops the screen.
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
        // With this back stack entry, Back removes the screen and shows the menu again.
        transaction.addToBackStack(null);
        transaction.replace(R.id.Setting_F, fragment).commit();
    }
}
