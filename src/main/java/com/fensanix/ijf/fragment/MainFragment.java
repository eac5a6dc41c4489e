/*
 * Builds the home screen from three parts: a web view showing a news page taken from a string
 * resource, a headline button filled from the first item of a JSON feed, and a sponsor banner
 * image. onCreateView inflates these views and wires up the button and the web view.
 * onActivityCreated then starts the asynchronous feed request and the banner load. The feed result
 * is kept in news, and the button's click handler later reads it to open that item's URL in a
 * WebFragment that replaces this fragment.
 */
package com.fensanix.ijf.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensanix.ijf.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rainy.networkhelper.HTTPManager;
import com.rainy.networkhelper.HTTPRequest;
import com.rainy.networkhelper.JSONParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    /**
     * First feed entry. It stays null until the request succeeds with at least one item.
     */
    private JSONObject news;

    private ImageButton imageButton;
    private TextView title;
    private ImageView sponsorsImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        imageButton = (ImageButton)rootView.findViewById(R.id.imageButton);
        title = (TextView)rootView.findViewById(R.id.title);
        sponsorsImageView = (ImageView) rootView.findViewById(R.id.img_sponsors);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the button is pressed before the feed has arrived, news is null. The
                // exception that follows is caught and printed, and the click does nothing.
                try {
                    Fragment fragment = WebFragment.newInstance(news.getString("URL"));
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment)
                            .commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        WebView webview = (WebView)rootView.findViewById(R.id.webView);
        // JavaScript is enabled before loadUrl so that scripts on the loaded page run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(inflater.getContext().getString(R.string.url_news));


        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        HTTPRequest request = new HTTPRequest(HTTPManager.HttpMethod.GET, "http://www.sportsfed.example/json.php?Type=1");
        // Only index 0 is used, and a null or empty list leaves the title and button unchanged. If
        // the entry lacks NEV, the JSONException is printed and the KEP image is never requested.
        JSONParser.parseUrlArray(getActivity(), request, new JSONParser.JSONParserListener<ArrayList<JSONObject>>() {
            @Override
            public void onParsingFinished(ArrayList<JSONObject> jsonObjects, int statusCode) {
                if (jsonObjects != null && jsonObjects.size() > 0) {
                    news = jsonObjects.get(0);
                    try {
                        title.setText(news.getString("NEV"));
                        ImageLoader.getInstance().displayImage(news.getString("KEP"), imageButton);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onParsingFailed(Exception ex) {

            }
        });

        // The banner goes through the singleton configured in MainActivity, so it is cached in
        // memory and on disk.
        ImageLoader.getInstance().displayImage("http://mobile.appmaker.example/ijf/banner_1045x60.png", this.sponsorsImageView);
    }
}
