/*
 * Shows the URL given to newInstance in a WebView with JavaScript on. Only while resumed, it
 * registers with MainActivity so that a back press first walks back through the page's history.
 * doBack answers true when it went back, and false once there is no earlier page, which leaves the
 * back press to the activity.
 */
package com.fensanix.ijf.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fensanix.ijf.activity.MainActivity;

/**
 * Shows one web page; while shown, back goes back in the page's history.
 */
public class WebFragment extends Fragment implements MainActivity.OnBackPressedListener {

    private static final String ARG_URL = "url";

    private WebView webView;

    /**
     * The URL lives in the arguments Bundle, so a fragment the system recreates loads the same
     * page.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView, not in the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setOnBackPressedListener(this);
    }

    @Override
    public void onPause() {
        // Unregisters on pause, so a fragment that is no longer in front takes no back presses.
        super.onPause();
        ((MainActivity) getActivity()).setOnBackPressedListener(null);
    }

    @Override
    public boolean doBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
