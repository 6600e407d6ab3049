/*
 * Fills a title text and a WebView from the fragment's arguments when its view is built.
 */
package com.MeltaTro.app.SimpleClasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.R;

/**
 * Shows the "title" argument above a WebView that loads the "url" argument.
 */
public class Webview_F extends RootFragment {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_webview, container, false);
        // Both keys are read without defaults, so whoever opens this screen must put "title" and
        // "url" in its arguments.
        Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.title_txt)).setText(bundle.getString("title"));
        WebView webView = view.findViewById(R.id.webview);
        webView.loadUrl(bundle.getString("url"));
        return view;
    }
}
