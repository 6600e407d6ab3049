/*
 * Shows a wallet screen with a diamond page and a coins page, switched by two buttons, plus a back
 * button. onCreateView inflates the layout, wires the three buttons to onClick and loads the page
 * images through ResourcesCompat. Open_Privacy_url opens a web view fragment with a fixed privacy
 * policy address.
 */
package com.MeltaTro.app.Settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.Webview_F;

public class Wallet_F extends RootFragment implements View.OnClickListener {

    Context context;
    View view;
    View diamondPage;
    View coinsPage;

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wallet, container, false);
        context = getContext();

        view.findViewById(R.id.Goback).setOnClickListener(this);
        view.findViewById(R.id.wallet_btn1).setOnClickListener(this);
        view.findViewById(R.id.wallet_btn2).setOnClickListener(this);

        // Both pages live in the same layout; onClick only toggles which one is visible, so their
        // content stays in place across switches.
        diamondPage = view.findViewById(R.id.diamond_page);
        coinsPage = view.findViewById(R.id.coins_page);

        ImageView img = view.findViewById(R.id.imageView);
        // ResourcesCompat.getDrawable with a null theme loads the drawable in a way that works
        // across platform versions.
        img.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.account_balance, null));

        ImageView img3 = view.findViewById(R.id.coins_img3);
        img3.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wallet_coins_dashboard, null));

        ImageView img1 = view.findViewById(R.id.coins_img1);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.exchange_diamonds, null));

        ImageView img2 = view.findViewById(R.id.coins_img2);
        img2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.exchange_rewards, null));

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Goback:
                getActivity().onBackPressed();
                break;

            case R.id.wallet_btn1:
                // Showing one page always hides the other, so exactly one is visible after either
                // button is pressed.
                diamondPage.setVisibility(View.VISIBLE);
                coinsPage.setVisibility(View.GONE);
                break;

            case R.id.wallet_btn2:
                coinsPage.setVisibility(View.VISIBLE);
                diamondPage.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Puts Webview_F in place of the contents of R.id.Setting_F, passing url and title in the
     * bundle, and adds it to the back stack so Back returns here.
     */
    public void Open_Privacy_url() {
        String url = "https://www.privacypolicygenerator.info/live.php?token=";
        Webview_F fragment = new Webview_F();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "Privacy Policy");
        fragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.Setting_F, fragment).commit();
    }
}
