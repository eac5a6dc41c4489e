/*
 * Exercises HTTPManager, JSONParser, GsonParser and JSONUtils against an HttpServer on a temporary
 * folder that holds two JSON files, written before each test. ShadowPausedAsyncTask is pointed at
 * a paused executor, so no request runs until finish calls runAll and drains the main looper;
 * after that, the listener has been called. One Recorder type implements both listener interfaces
 * and keeps the success payload, status code and failure. The tests expect object.json back byte
 * for byte and the Type=1 request to answer with json-1.json's array. Failures are checked by the
 * type of exception handed to the listener.
 */
package com.rainy.networkhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.rainy.networkhelper.exception.HTTPManagerException;
import com.rainy.networkhelper.exception.NoConnectionException;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.SiteStandIn;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit runs each test method on a fresh instance of the class, so each test gets its own
     * paused executor.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private HttpServer site;

    /** Keeps what a listener was called with. */
    private static class Recorder<T> implements HTTPManager.HTTPManagerListener, JSONParser.JSONParserListener<T> {
        /**
         * Holds the success payload: a String body from HTTPManager, or the parsed object from a
         * parser. It stays null when only a failure arrived.
         */
        Object result;
        int statusCode;
        Exception failure;

        public void onResponseSuccess(String response, int statusCode) {
            this.result = response;
            this.statusCode = statusCode;
        }

        public void onResponseFail(Exception ex) {
            failure = ex;
        }

        public void onParsingFinished(T object, int statusCode) {
            this.result = object;
            this.statusCode = statusCode;
        }

        public void onParsingFailed(Exception ex) {
            failure = ex;
        }
    }

    @Before
    public void startSite() throws IOException {
        // Two objects, in this order, for the array tests.
        Files.write(folder.getRoot().toPath().resolve("json-1.json"), "[{\"NEV\":\"first\"},{\"NEV\":\"second\"}]".getBytes("UTF-8"));
        // A single object rather than an array, so it also drives parseUrlArray's failure path.
        Files.write(folder.getRoot().toPath().resolve("object.json"), "{\"NEV\":\"one\",\"count\":2}".getBytes("UTF-8"));
        site = SiteStandIn.start(folder.getRoot());
        // From here on, AsyncTask work waits in this executor until runAll is called.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopSite() {
        site.stop(0);
    }

    private static HTTPRequest get(String url) {
        return new HTTPRequest(HTTPManager.HttpMethod.GET, url);
    }

    /**
     * Both steps are needed: runAll runs doInBackground, and the idle then runs onPostExecute,
     * which calls the listener.
     */
    private <T extends Recorder<?>> T finish(T recorder) {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void sendRequestGivesTheBodyAndStatus() {
        Recorder<Object> recorder = new Recorder<Object>();
        HTTPManager.sendRequest(context, get("http://www.sportsfed.example/object.json"), recorder);
        finish(recorder);

        assertEquals("{\"NEV\":\"one\",\"count\":2}", recorder.result);
        assertEquals(200, recorder.statusCode);
    }

    @Test
    public void sendRequestFailures() {
        Recorder<Object> missing = new Recorder<Object>();
        // Only json-1.json was written, so Type=9 is expected to get an error status, which
        // HTTPManager hands on as an HTTPManagerException.
        HTTPManager.sendRequest(context, get("http://www.sportsfed.example/json.php?Type=9"), missing);
        assertTrue(finish(missing).failure instanceof HTTPManagerException);

        Recorder<Object> refused = new Recorder<Object>();
        // Port 1 on the loopback address is expected to refuse the connection; the
        // ConnectException arrives as the failure rather than being thrown.
        HTTPManager.sendRequest(context, get("http://127.0.0.1:1/"), refused);
        assertTrue(finish(refused).failure instanceof ConnectException);

        // A null active network sends sendRequest down its offline branch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Recorder<Object> offline = new Recorder<Object>();
        HTTPManager.sendRequest(context, get("http://www.sportsfed.example/object.json"), offline);
        // Checked without finish, because the offline failure is reported synchronously, inside
        // sendRequest.
        assertTrue(offline.failure instanceof NoConnectionException);
        assertEquals("No internet connection", offline.failure.getMessage());
    }

    @Test
    public void parseUrlArrayGivesTheObjectsInOrder() throws JSONException {
        Recorder<ArrayList<JSONObject>> recorder = new Recorder<ArrayList<JSONObject>>();
        JSONParser.parseUrlArray(context, get("http://www.sportsfed.example/json.php?Type=1"), recorder);
        List<?> objects = (List<?>) finish(recorder).result;

        assertEquals(2, objects.size());
        assertEquals("first", ((JSONObject) objects.get(0)).getString("NEV"));
        assertEquals("second", ((JSONObject) objects.get(1)).getString("NEV"));
        assertEquals(200, recorder.statusCode);

        Recorder<ArrayList<JSONObject>> notArray = new Recorder<ArrayList<JSONObject>>();
        // An object body makes the JSONArray constructor throw, so onParsingFailed runs and
        // onParsingFinished, the only setter of result, never does.
        JSONParser.parseUrlArray(context, get("http://www.sportsfed.example/object.json"), notArray);
        assertTrue(finish(notArray).failure instanceof JSONException);
        assertNull(notArray.result);
    }

    /** A model as a caller of GsonParser gives it. */
    private static class Item {
        /**
         * The field names match the JSON keys the files use.
         */
        String NEV;
        int count;
    }

    @Test
    public void gsonParserGivesTheCallersType() {
        Recorder<Item> object = new Recorder<Item>();
        // Passing Item.class is expected to give back an Item filled from object.json.
        GsonParser.parseUrl(context, get("http://www.sportsfed.example/object.json"), Item.class, object);
        Item item = (Item) finish(object).result;
        assertEquals("one", item.NEV);
        assertEquals(2, item.count);

        Recorder<ArrayList<Item>> array = new Recorder<ArrayList<Item>>();
        // The array form is expected to give one Item per array element, in order.
        GsonParser.parseUrlArray(context, get("http://www.sportsfed.example/json.php?Type=1"), Item.class, array);
        List<?> list = (List<?>) finish(array).result;
        assertEquals(2, list.size());
        assertEquals("second", ((Item) list.get(1)).NEV);
    }

    @Test
    public void jsonUtilsGiveNullForMissingKeysAndJsonNull() throws JSONException {
        JSONObject json = new JSONObject("{\"s\":\"text\",\"a\":[1],\"o\":{\"k\":1},\"n\":null}");

        assertEquals("text", JSONUtils.getString(json, "s"));
        assertNull(JSONUtils.getString(json, "missing"));
        // A key that is present but holds JSON null reads as null, the same as a missing key.
        assertNull(JSONUtils.getString(json, "n"));
        assertEquals(1, JSONUtils.getJSONArray(json, "a").length());
        assertNull(JSONUtils.getJSONArray(json, "missing"));
        assertNull(JSONUtils.getJSONArray(json, "n"));
        assertEquals(1, JSONUtils.getJSONObject(json, "o").getInt("k"));
        assertNull(JSONUtils.getJSONObject(json, "missing"));
        assertNull(JSONUtils.getJSONObject(json, "n"));
    }
}
