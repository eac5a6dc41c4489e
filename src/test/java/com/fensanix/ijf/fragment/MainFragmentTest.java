/*
 * Each test serves a folder over HTTP, launches MainActivity and waits for the home screen's
 * loads. It polls for image-loader work with idleUntil, while the failure test holds AsyncTask
 * work on a paused executor so the request runs at a point the test picks. An empty temporary
 * folder gives a site with nothing to answer. The tests check the first news item's title, image
 * and page, the sponsors banner, what a click on the image opens, and the banner's endless
 * animation.
 */
package com.fensanix.ijf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensanix.ijf.R;
import com.fensanix.ijf.activity.MainActivity;
import com.fensanix.ijf.ui.MarqueeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.Callable;

import standin.SiteStandIn;

/**
 * The home screen as the app opens on it, against the stand-in site of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Rule
    public TemporaryFolder emptySite = new TemporaryFolder();

    /**
     * One server per test, because the failure test needs a different folder. Every test must call
     * open, since stopSite uses this field.
     */
    private HttpServer site;
    private MainActivity activity;

    @Before
    public void freshImageLoader() {
        // The image loader is a singleton: a fresh one makes each test fetch its own images.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    @After
    public void stopSite() {
        site.stop(0);
    }

    private void open(File siteFolder) throws Exception {
        site = SiteStandIn.start(siteFolder);
        // The server is started first, so requests the screen makes while launching can reach it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleUntil(Callable<Boolean> condition) throws Exception {
        // Polls at most 200 times with 25 ms sleeps, about 5 s in all, and drains the main looper
        // each turn so finished loads reach their views. It stops at the first true and never
        // fails on its own, which leaves a timeout for the assertions after it to report.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheFirstNewsItemTheNewsPageAndTheBanner() throws Exception {
        open(new File("stubs/site"));
        final TextView title = (TextView) activity.findViewById(R.id.title);
        final ImageView image = (ImageView) activity.findViewById(R.id.imageButton);
        final ImageView banner = (ImageView) activity.findViewById(R.id.img_sponsors);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once both views hold a BitmapDrawable, the type a loaded image is
                // set as here.
                return image.getDrawable() instanceof BitmapDrawable && banner.getDrawable() instanceof BitmapDrawable;
            }
        });

        assertEquals("European Open: the team wins gold", title.getText().toString());
        // The image loader scales the images down to their views: their shapes tell them apart.
        Bitmap news = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap sponsors = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        // This is integer division, so an image of 2.5 to 1 would also pass as 2.
        assertEquals(2, news.getWidth() / news.getHeight());
        assertEquals(17, sponsors.getWidth() / sponsors.getHeight());
        WebView newsPage = (WebView) activity.findViewById(R.id.webView);
        assertEquals("http://www.sportsfed.example/News-AlapFeladat?Mobil=1", shadowOf(newsPage).getLastLoadedUrl());

        // A click on the news image is expected to put that item's page in the container.
        image.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("http://www.sportsfed.example/News-European_Open?Mobil=1", shadowOf((WebView) page).getLastLoadedUrl());
    }

    @Test
    public void aFailedRequestLeavesTheScreenWithoutANewsItem() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        open(emptySite.getRoot());
        // runAll runs the queued doInBackground work, and the idle after it delivers onPostExecute
        // on the main thread.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        // With the request failed there is no news item, so the title stays empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ImageView image = (ImageView) activity.findViewById(R.id.imageButton);
        // Without a news item, the click must leave the home screen in place.
        image.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
    }

    @Test
    public void theBannerScrollsForever() throws Exception {
        open(new File("stubs/site"));
        MarqueeLayout marquee = (MarqueeLayout) activity.findViewById(R.id.img_sponsors).getParent();

        assertEquals(Animation.INFINITE, marquee.getAnimation().getRepeatCount());
        assertEquals(10000, marquee.getAnimation().getDuration());
        // setDuration is expected to change the running animation itself, not just a stored value.
        marquee.setDuration(4000);
        assertEquals(4000, marquee.getAnimation().getDuration());
    }
}
