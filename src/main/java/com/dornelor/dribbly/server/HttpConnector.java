/*
 * Sends HTTP requests to the app server, each on a new background thread, and returns the results
 * to a listener on the UI thread, optionally showing a dialog or loader view while a call runs.
 * executeAsync checks connectivity, builds the full URL and shows progress. A worker then picks
 * GET, POST, PUT or DELETE from the method string, adds headers, reads the whole body, and either
 * broadcasts a logout or reports the status and body. For a 200 response with a non-empty body,
 * SendSegment first turns the request code into Segment analytics calls (and, for code 1, Intercom
 * registration and shared-preference writes), and only then does the listener run. The HttpClient,
 * listener, dialog and loader view are shared by every request on one instance, and the Context
 * must be an Activity because results are posted with runOnUiThread.
 */
package com.dornelor.dribbly.server;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.dribbly.R;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Reciever.LogoutBroadcastReceiver;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.SharedPref;
import com.dornelor.dribbly.model.SessionParam;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DefaultLocale is suppressed because the method string is lowercased with toLowerCase() without
 * an explicit Locale.
 */
@SuppressLint("DefaultLocale")
public class HttpConnector {

    /**
     * Sent as the Content-Type header on GET, PUT, DELETE and non-multipart POST requests, even
     * when the request carries no body.
     */
    private static final String CONTENT_TYPE = "application/json; charset=utf-8";
    /**
     * Accept header value, which names JSON and adds an api_version parameter to the same header.
     */
    private static final String ACCEPT = "application/json, api_version=1";
    /**
     * Sent as User-Agent on the same requests that receive the JSON headers; multipart posts do
     * not get it.
     */
    private static final String USER_AGENT = "Xplorer-android";
    /**
     * Values returned by getConnectivityStatus; this class tests only TYPE_NOT_CONNECTED, to stop
     * a request before any thread is started.
     */
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    /**
     * Receives every result of this instance; workers read the field when they finish, so
     * replacing it also redirects callbacks of requests already in flight.
     */
    private HttpResponseListener listener;
    /**
     * Must be an Activity for any request that reaches the UI-posting code, because it is cast to
     * Activity there and in displayLoader.
     */
    private Context context;
    /**
     * Progress dialog; while it is null, displayLoader does nothing at all, even if a loader view
     * was set.
     */
    private Dialog dialog = null;
    /**
     * When set, displayLoader toggles this view's visibility instead of showing or dismissing the
     * dialog.
     */
    private View loaderView;
    /**
     * Built once in the constructor with the timeouts below and reused by every request on this
     * instance, including requests that run at the same time.
     */
    private HttpClient httpClient = null;
    /**
     * When non-null, sent as an "OAuth <token>" Authorization header on GET, PUT, DELETE and
     * non-multipart POST requests.
     */
    private String accessToken = null;
    /**
     * Holds the most recently started worker; each executeAsync call overwrites it, so it never
     * refers to earlier requests.
     */
    private Runnable runnable = null;
    /**
     * Supplies loginSessionKey, which the worker reads when it sends the request and only when
     * is_add_header is true.
     */
    private SessionParam mSessionParams;

    /**
     * Sets up the client and binds the listener and dialog; it does not start any request.
     */
    public HttpConnector(Context context, HttpResponseListener httpListener,
                         Dialog dialog) {
        // Allows 45000 ms to wait for a pooled connection and 60000 ms each to connect and to wait
        // on a socket read; a stall past these limits ends in an IOException that reaches the
        // listener as status 0.
        HttpParams mParams1 = new BasicHttpParams();
        ConnManagerParams.setTimeout(mParams1, 45000);
        HttpConnectionParams.setConnectionTimeout(mParams1, 60000);
        HttpConnectionParams.setSoTimeout(mParams1, 60000);
        mSessionParams = new SessionParam(context);
        this.context = context;
        listener = httpListener;
        this.dialog = dialog;
        httpClient = new DefaultHttpClient(mParams1);
        // A dialog that arrives already showing is dismissed, so displayLoader alone decides when
        // it appears.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Replaces the listener used for later callbacks, including those of requests already running,
     * because workers read the field when they finish.
     */
    public void setHttpResponseListener(
            final HttpResponseListener httpResponseListener) {
        listener = httpResponseListener;
    }

    // this is mainly used to show loader indicator instead of dialog
    // dialog is used by default
    public void setLoader(View v) {
        // The view is toggled only when a dialog was also given, because displayLoader returns
        // early while dialog is null.
        loaderView = v;
    }

    /**
     * Starts one request and returns at once; the outcome arrives only through the listener.
     * reqCode is passed back to the listener and selects the analytics branch. runInBg true
     * suppresses progress UI. jsonData becomes the POST or PUT body. A non-null
     * additionally_to_form_data turns a POST into multipart. is_add_header adds Login_Session_Key
     * on GET and JSON POST.
     */
    public void executeAsync(final String url1, final int reqCode,
                             final String method, final boolean runInBg,
                             final String jsonData,
                             final ArrayList<BasicNameValuePair> additionally_to_form_data,
                             final int URLTYPE , final boolean is_add_header) {

        // With a null context there is nothing to check connectivity against or post results to,
        // so the call does nothing and no callback is ever made.
        if (context != null) {
            Log.i("HttpConnector", "executeAsync - url="+url1+", reqCode="+reqCode+", method="+method+", runInBg="+runInBg) ;
            // Offline case: no thread is started. The dialog button dismisses the Dialog stored in
            // the clicked view's tag and reports onCancel(true). A connected network that is
            // neither Wi-Fi nor mobile also lands here.
            if (getConnectivityStatus(context) == TYPE_NOT_CONNECTED) {
                DialogUtil.showOkDialog(context, R.string.Network_erro,
                        R.string.No_internet_connection, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                if (listener != null)
                                    listener.onCancel(true);
                            }
                        });
            } else {
                // Final so that the worker's anonymous Runnable can capture it.
                final String url;

                // URLTYPE picks the URL. 1, 3 and any unlisted value prefix the base from the
                // dribbly.server system property, or its built-in default. 2 inserts
                // upload_image/do_upload between the base and url1. 4 takes url1 as a complete
                // URL. For example, URLTYPE 2 with url1 "?id=5" gives base +
                // "upload_image/do_upload?id=5".
                switch (URLTYPE) {
                    case 1:
                        url = System.getProperty("dribbly.server", "https://app-server.example/") + url1;
                        break;
                    case 2:
                        url = System.getProperty("dribbly.server", "https://app-server.example/") + "upload_image/do_upload" + url1;
                        break;
                    case 3:
                        url = System.getProperty("dribbly.server", "https://app-server.example/") + url1;
                        break;
                    case 4:
                        url = url1;
                        break;
                    default:
                        url = System.getProperty("dribbly.server", "https://app-server.example/") + url1;
                }

                // Progress is shown from the calling thread before the worker starts; the worker
                // hides it again before or while it reports.
                displayLoader(runInBg, true);

                // A fresh worker per call; inside it, accessToken, listener, dialog and the
                // session key are read as they stand when it runs, not when executeAsync was
                // called.
                runnable = new Runnable() {

                    private JSONObject mJSObject = null;


                    @Override
                    public void run() {
                        // error is local to this run, so requests started concurrently on this
                        // connector never see each other's failures.
                        String error = null;
                        // Holds the HTTP status from the response; failures that happen in the app
                        // itself are reported with 0 instead.
                        int resCode;
                        try {

                            // Both start null; only the branch that matches the method string
                            // fills httpResponse.
                            HttpEntity entity = null;
                            HttpResponse httpResponse = null;

                            // check HttpGet for get data request
                            if (method.toLowerCase().contains("get")) {
                                HttpGet httpGet = new HttpGet(url);

                                // The token header is added only when a token has been set on this
                                // instance.
                                if (accessToken != null) {
                                    httpGet.addHeader("Authorization",
                                            "OAuth " + accessToken);

                                }

                                // The session key is read from mSessionParams at send time, so a
                                // key that changed after the call was queued is still picked up.
                                if (is_add_header) {
                                    httpGet.addHeader("Login_Session_Key",
                                            mSessionParams.loginSessionKey);
                                }

                                // GET requests carry the JSON Content-Type even though they have
                                // no body, matching the other JSON requests.
                                httpGet.addHeader("Accept", ACCEPT);
                                httpGet.addHeader("Content-Type", CONTENT_TYPE);
                                httpGet.addHeader("User-Agent", USER_AGENT);

                                // Runs synchronously on the worker thread; connection, timeout and
                                // DNS failures surface as the exceptions caught further down.
                                httpResponse = httpClient.execute(httpGet);

                            } else if (method.toLowerCase().contains("post")) {

                                // POST has two modes: multipart when form data is given, otherwise
                                // a plain JSON request with the usual headers.
                                HttpPost httpPost = new HttpPost(url);

                                // The token is sent only on non-multipart posts; a multipart
                                // upload never carries Authorization.
                                if (accessToken != null
                                        && additionally_to_form_data == null) {
                                    httpPost.addHeader("Authorization",
                                            "OAuth " + accessToken);
                                }

                                // Multipart mode turns each pair into a form part in list order. A
                                // name equal to "file" in any letter case is treated as a local
                                // file path and uploaded; every other name becomes a text part.
                                if (additionally_to_form_data != null) {
                                    MultipartEntity entity1 = new MultipartEntity(
                                            HttpMultipartMode.BROWSER_COMPATIBLE);

                                    for (int g = 0; g < additionally_to_form_data
                                            .size(); g++) {

                                        BasicNameValuePair keyValuePair = additionally_to_form_data
                                                .get(g);

                                        if (keyValuePair.getName()
                                                .equalsIgnoreCase("file")) {

                                            // The uploaded file name is the text after the last
                                            // slash. "/sdcard/pic/a.jpg" has its last slash at
                                            // index 11 and gives "a.jpg"; a value with no slash
                                            // gives lastIndexOf -1, so substring(0) keeps the
                                            // whole value.
                                            String name = keyValuePair
                                                    .getValue();
                                            final int end = name
                                                    .lastIndexOf("/");
                                            String npath = name
                                                    .substring(end + 1);
                                            // The file body is labelled multipart/form-data and
                                            // added under the part name exactly as given, so
                                            // "File" stays "File" in the request.
                                            FileBody fb = new FileBody(new File(
                                                    keyValuePair.getValue()),
                                                    ContentType.create("multipart/form-data"),
                                                    npath);
                                            entity1.addPart(
                                                    keyValuePair.getName(), fb);

                                        } else {
                                            // Text parts carry the value as-is, with no JSON
                                            // wrapping or extra headers.
                                            entity1.addPart(
                                                    keyValuePair.getName(),
                                                    new StringBody(
                                                            keyValuePair
                                                                    .getValue()));
                                        }

                                    }

                                    // Kept in entity and attached to the request; none of the JSON
                                    // headers are added in this mode.
                                    entity = entity1;

                                    httpPost.setEntity(entity);
                                } else {

                                    // JSON mode adds the session key when requested, plus the
                                    // Accept, Content-Type and User-Agent headers.
                                    if (is_add_header) {
                                        httpPost.addHeader("Login_Session_Key",
                                                mSessionParams.loginSessionKey);
                                    }
                                    httpPost.addHeader("Accept", ACCEPT);
                                    httpPost.addHeader("Content-Type",
                                            CONTENT_TYPE);
                                    httpPost.addHeader("User-Agent", USER_AGENT);
                                }

                                // Checked after the multipart block, so a non-null jsonData
                                // becomes the body even when form data was given; the entity set
                                // last is the one sent.
                                if (jsonData != null) {
                                    // Encoded as UTF-8 to match the charset named in CONTENT_TYPE.
                                    StringEntity str = new StringEntity(
                                            jsonData, "UTF-8");
                                    httpPost.setEntity(str);
                                }
                                httpResponse = httpClient.execute(httpPost);
                            } else if (method.toLowerCase().contains("put")) {
                                // PUT sends jsonData as its body when present, but never adds the
                                // session key, whatever is_add_header says.
                                HttpPut httpPut = new HttpPut(url);

                                if (accessToken != null) {
                                    httpPut.addHeader("Authorization", "OAuth "
                                            + accessToken);
                                }
                                if (jsonData != null) {
                                    httpPut.setEntity(new StringEntity(jsonData, "UTF-8"));
                                }

                                httpPut.addHeader("Accept", ACCEPT);
                                httpPut.addHeader("Content-Type", CONTENT_TYPE);
                                httpPut.addHeader("User-Agent", USER_AGENT);

                                httpResponse = httpClient.execute(httpPut);
                            } else if (method.toLowerCase().contains("delete")) {
                                // DELETE carries no body, so jsonData is ignored, and it never
                                // adds the session key.
                                HttpDelete httpDelete = new HttpDelete(url);

                                if (accessToken != null) {
                                    httpDelete.addHeader(
                                            "Authorization",
                                            "OAuth " + accessToken);
                                }
                                httpDelete.addHeader("Accept", ACCEPT);
                                httpDelete.addHeader("Content-Type",
                                        CONTENT_TYPE);
                                httpDelete.addHeader("User-Agent", USER_AGENT);

                                httpResponse = httpClient.execute(httpDelete);

                            }

                            // If none of the method branches matched, httpResponse is still null,
                            // so the exception is caught below and reported as an error.
                            HttpEntity resEntity = httpResponse.getEntity();
                            StatusLine statusLine = httpResponse.getStatusLine();

                            // The status code is kept even when the body cannot be read, so the
                            // listener still learns it.
                            resCode = statusLine.getStatusCode();
                            InputStream stream = null;

                            // A failure from getContent, including a response with no entity, is
                            // swallowed and leaves stream null. readStreamFully then returns "",
                            // so the listener gets the real status with an empty body.
                            try {
                                stream = resEntity.getContent();
                            } catch (Exception e) {
                            }
                            try {
                                // The whole body is read on the worker thread; a read failure
                                // throws here and is caught below, and the request is then
                                // reported as a failure.
                                String tempresult = readStreamFully(stream);
                                // Copied into finals so the UI-thread runnable can capture them.
                                final int statusCode = resCode;
                                final String response = tempresult;
                                // The check is a plain substring test on the raw body, not on the
                                // status line. {"ResponseCode":401} triggers it, but
                                // {"ResponseCode": 401}, with a space, does not.
                                if(response!=null) {
                                    // the server no longer accepts this session: force a logout
                                    if(response.contains("\"ResponseCode\":502") || response.contains("\"ResponseCode\":401")) {
                                        // The broadcast targets LogoutBroadcastReceiver directly,
                                        // with logout=true and a reason text, and is sent from the
                                        // worker thread.
                                        Intent intent = new Intent(context, LogoutBroadcastReceiver.class);
                                        intent.putExtra("logout", true);
                                        intent.putExtra("reason", "May be logged in with other device");
                                        context.sendBroadcast(intent);
                                        // Returning here skips both UI posts below, so the
                                        // listener gets no callback; the loader is hidden first.
                                        displayLoader(runInBg, false);
                                        return;
                                    }
                                }
                                // With no listener, the analytics step is skipped as well, and
                                // only the post after the outer try runs, to hide the loader.
                                if (listener != null) {
                                    // Runs on the worker thread before the UI post, so analytics
                                    // calls finish before the listener sees the response. The work
                                    // for each request code sits in its own try/catch.
                                    SendSegment(reqCode, response, statusCode);
                                    ((Activity) context)
                                            .runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On success the loader is hidden here, and hidden
                                                    // again by the post after the outer try. That second
                                                    // post calls no listener because failure stays null.
                                                    displayLoader(runInBg, false);
                                                    listener.onResponse(reqCode,
                                                            statusCode, response);
                                                }
                                            });
                                }
                            } catch (Exception e) {
                                // Failures after the status was read, such as a read error, land
                                // here. The listener then gets status 0 and the message, not the
                                // real HTTP status.
                                e.printStackTrace();
                                error = e.getLocalizedMessage();
                            }
                        } catch (UnknownHostException en) {
                            // Lookup failures for the host are recorded without printing a stack
                            // trace, unlike the other failures.
                            error = en.getLocalizedMessage();
                        } catch (ClientProtocolException e1) {
                            e1.printStackTrace();
                            error = e1.getLocalizedMessage();
                        } catch (IOException e) {
                            e.printStackTrace();
                            error = e.getLocalizedMessage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = e.getLocalizedMessage();
                        }

                        // Final copy of error for the UI runnable. This post runs after every
                        // normal exit of the try above, success included, and reports only when a
                        // message was recorded.
                        final String failure = error;
                        try {
                            ((Activity) context).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    displayLoader(runInBg, false);
                                    // Failures reach the listener as status 0 with the exception
                                    // message as the response text; that 0 is what separates them
                                    // from real HTTP statuses.
                                    if (failure != null && listener != null) {
                                        listener.onResponse(reqCode, 0, failure);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Reached when posting itself fails, for example with a
                            // ClassCastException when the context is not an Activity; the error is
                            // only printed and no callback is made.
                            e.printStackTrace();
                        }
                    }
                };
                // One plain thread per call, with no pool or queue; calls run concurrently, and
                // their callbacks can arrive in any order.
                new Thread(runnable).start();
            }
        }
    }

    /**
     * Reads the stream to its end, line by line, with the default charset, appends "\n" after each
     * line and closes the stream on every exit. Line endings are normalised, so "a\r\nb" becomes
     * "a\nb\n". A null stream gives "", so the result is never null.
     */
    private String readStreamFully(InputStream is) {
        if (is == null) {
            System.out.println("inputStream null, returning blank");
            return "";
        }
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        // A read error is rethrown unchecked so the caller reports the request as failed.
        try {
            // readLine strips each line terminator, and the loop then adds a single "\n" in its
            // place.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                // Closing happens in finally, so the stream is released even after a read error; a
                // failure to close is only printed.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Logs s in pieces of at most 4000 characters, so no single Log call carries more than that. A
     * 9500-character string gives chunkCount ceil(2.375) = 3 and pieces [0,4000), [4000,8000) and
     * [8000,9500).
     */
    public void logFullResponse(String s) {
        if (s != null && s.length() > 4000) {
            int chunkCount = (int) Math.ceil(s.length() / 4000.0);
            for (int i = 1; i <= chunkCount; i++) {
                int max = 4000 * i;
                // The last piece ends at s.length(), because 4000 * i would run past the end;
                // earlier pieces end at max.
                if (i != chunkCount)
                    Log.i("HttpConnector", "logResponse - response=" + s.substring((i - 1) * 4000, max));
                else
                    Log.i("HttpConnector", "logResponse - response=" + s.substring((i - 1) * 4000, s.length()));
            }
        } else {
            // Strings of up to 4000 characters go out in one call; a null string is logged as
            // "null".
            Log.i("HttpConnector", "logResponse - response=" + s);
        }
    }

    /**
     * Returns the type of the active network connection:
     * TYPE_WIFI, TYPE_MOBILE or TYPE_NOT_CONNECTED.
     */
    public static int getConnectivityStatus(Context context) {
        // Looks up the connectivity service from the given context on each call; nothing is
        // cached.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when no network is active, which falls through to TYPE_NOT_CONNECTED.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        Log.d("Helper", "getConnectivityStatus status: " +
                (activeNetwork == null ? "Unknown or not connected" :
                        activeNetwork.getState()));
        // A network that exists but is not connected, or is connected with another type such as
        // Ethernet, also ends in TYPE_NOT_CONNECTED.
        if (null != activeNetwork)
            if (activeNetwork.isConnected()) {
                Log.d("NetworkChangeReceiver",
                        "getConnectivityStatus type: "
                                + activeNetwork.getType());
                // Maps the platform's network type onto this class's own constants, whose numbers
                // differ from the platform's.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                    return TYPE_WIFI;

                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                    return TYPE_MOBILE;
            }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * Shows or hides progress for one request, and can be called from any thread because the
     * change is posted to the UI thread. It does nothing when runInBg is true or when there is no
     * dialog. One dialog and one loader serve every request, so the first request to finish hides
     * progress while others may still run.
     */
    public void displayLoader(boolean runInBg, final boolean show) {
        if (!runInBg && context != null && dialog != null) {
            Activity mActivity = (Activity) context;

            // Skips UI work for an activity that is closing, so no dialog is shown over a screen
            // that is going away.
            if (mActivity.isFinishing())
                return;

            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // When set, the loader view takes precedence and the dialog is left untouched.
                    if (loaderView != null) {
                        loaderView
                                .setVisibility(show ? View.VISIBLE
                                        : View.GONE);
                    } else if (dialog != null) {
                        // Showing is skipped when the dialog is already visible, so overlapping
                        // requests do not call show twice; hiding always dismisses.
                        if (show && !dialog.isShowing()) {
                            dialog.show();
                        } else if (!show) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
    }


    /**
     * Callback contract: both methods run on the UI thread. onResponse receives the reqCode given
     * to executeAsync, the HTTP status (or 0 for a failure in the app itself) and the body (or the
     * error message). onCancel(true) is called only after the user acknowledges the offline
     * dialog.
     */
    public interface HttpResponseListener {

        public void onResponse(int req_code, int res_code, String response);

        public void onCancel(boolean cancel);
    }

    /**
     * Turns a successful response into analytics calls chosen by the request code; codes without a
     * case send nothing. It runs only for status 200 with a non-empty body that BaseParser.parse
     * accepts, and it reads fields from BaseParser.getDataObject(). An exception inside a case is
     * printed and ends only that case.
     */
    private void SendSegment(int req_code, String response, int res_code) {
        // equalsIgnoreCase("") acts as an emptiness test here, since case makes no difference to
        // an empty string.
        if (res_code == HttpURLConnection.HTTP_OK && response != null
                && !response.equalsIgnoreCase("")) {
            BaseParser mBaseParseObj = new BaseParser();
            if (mBaseParseObj.parse(response)) {

                switch (req_code) {

                    // Request code 1 reads the nested profile_data object. It identifies the user
                    // by user_unique_id, saves USER_ID and USER_NAME to shared preferences,
                    // registers the same id with Intercom, then tracks UserLogin and a Lobby
                    // screen. If profile_data is absent, mObject is null and the first optString
                    // throws, so none of these steps run.
                    case 1:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();
                            JSONObject mObject = jsonObject.optJSONObject("profile_data");

                            Map<String, String> userdata = new HashMap<String, String>();
                            userdata.put("email", mObject.optString("email", ""));
                            userdata.put("name", mObject.optString("first_name", ""));
                            userdata.put("userId", mObject.optString("user_unique_id", ""));
                            userdata.put("action", "UserLogin");

                            // The traits carry the same four keys as the map: email, name, userId
                            // and action.
                            com.segment.analytics.Traits userTraits = new com.segment.analytics.Traits();
                            userTraits.putAll(userdata);
                            Analytics.with(context)
                                    .identify(mObject.optString("user_unique_id"), userTraits, null);

                            // These writes come after identify, so an exception thrown there would
                            // leave both preferences unchanged.
                            SharedPref.setDataInSharedPrefrence(context, "USER_ID", mObject.optString("user_id", ""));
                            SharedPref.setDataInSharedPrefrence(context, "USER_NAME", mObject.optString("user_name", ""));

                            // Intercom gets only the unique id, with no email or name.
                            Intercom.client().registerIdentifiedUser(new Registration().withUserId(mObject.optString("user_unique_id", "")));

                            Analytics.with(context).track("UserLogin", new Properties().putValue("email", mObject.optString("email", "")).
                                    putValue("name", mObject.optString("first_name", ""))
                                    .putValue("userId", mObject.optString("user_unique_id", ""))
                                    .putValue("action", "UserLogin"));

                            // The screen call sends fixed page properties, not values from the
                            // response.
                            Analytics.with(context).screen("Lobby", "Lobby", new Properties().putValue("name", "Lobby")
                                    .putValue("path", "/lobby").putValue("referrer", "http://203.0.113.10/demo_br/").putValue("search", "").putValue("title", "Dribbly, la primera plataforma de ligas semanales y diarias de Fantasy en M\ufffdxico.").putValue("url", "http://203.0.113.10/demo_br/lobby"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Request code 3 reads fields directly from the data object, not from a nested
                    // one. identify uses user_unique_id while the traits carry user_id, so the two
                    // ids can differ.
                    case 3:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();


                            com.segment.analytics.Traits userforgettraits = new com.segment.analytics.Traits();
                            userforgettraits.clear();
                            Map<String, String> forgetdata = new HashMap<String, String>();
                            forgetdata.clear();
                            forgetdata.put("email", jsonObject.optString("email", ""));
                            forgetdata.put("name", jsonObject.optString("name", ""));
                            forgetdata.put("user_name", jsonObject.optString("user_name", ""));
                            forgetdata.put("user_id", jsonObject.optString("user_id", ""));
                            forgetdata.put("link", jsonObject.optString("link", ""));
                            forgetdata.put("action", "Forget Password");

                            userforgettraits.putAll(forgetdata);
                            Analytics.with(context)
                                    .identify(jsonObject.optString("user_unique_id", ""), userforgettraits, null);

                            // The event repeats the trait values under slightly different keys:
                            // username and userId in place of user_name and user_id.
                            Analytics.with(context).track("ForgotPassword", new Properties().putValue("email", jsonObject.optString("email", "")).
                                    putValue("name", jsonObject.optString("name", ""))
                                    .putValue("username", jsonObject.optString("user_name", ""))
                                    .putValue("userId", jsonObject.optString("user_id", ""))
                                    .putValue("link", jsonObject.optString("link", "")));


                            // The screen properties carry type alias, user_unique_id as both
                            // previousId and userId, and the response's link as referrer.
                            Analytics.with(context).screen("Lobby", "Lobby", new Properties().putValue("name", "Lobby")
                                    .putValue("path", "/lobby").putValue("referrer", jsonObject.optString("link", ""))
                                    .putValue("search", "").putValue("title", "Dribbly, la primera plataforma de ligas semanales y diarias de Fantasy en M\ufffdxico.")
                                    .putValue("url", "http://203.0.113.10/demo_br/lobby").putValue("type", "alias").putValue("previousId", jsonObject.optString("user_unique_id", "")).putValue("userId", jsonObject.optString("user_unique_id", "")));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Request code 28 sends one CreateGame track and one screen call per entry in
                    // analytics_data, with game fields from the data object and user_id and link
                    // from the entry. Three entries give three tracks, three screens, and then one
                    // identify built from the third entry. A missing or empty array sends nothing.
                    case 28:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();
                            JSONArray inviteList = jsonObject.optJSONArray("analytics_data");
                            JSONObject inviteObject = null;
                            if (inviteList != null) {
                                for (int j = 0; j < inviteList.length(); j++) {
                                    // getJSONObject throws when an entry is not an object; that
                                    // ends the case, and later entries go unsent.
                                    inviteObject = inviteList.getJSONObject(j);

                                    Analytics.with(context).track("CreateGame", new Properties().putValue("game_name", jsonObject.optString("game_name", "")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("user_id", inviteObject.optString("user_id", ""))
                                            .putValue("entrance", jsonObject.optString("size", ""))
                                            .putValue("award", jsonObject.optString("original_prize_pool", ""))
                                            .putValue("start", jsonObject.optString("season_scheduled_date", ""))
                                            .putValue("feature_game", jsonObject.optString("is_feature", "")));

                                    Analytics.with(context).screen("", "CreateGame", new Properties().putValue("name", "CreateGame")
                                            .putValue("path", "/creategame")
                                            .putValue("referrer", inviteObject.optString("link", ""))
                                            .putValue("search", "")
                                            .putValue("title", "Dribbly, la primera plataforma de ligas semanales y diarias de Fantasy en M\ufffdxico.")
                                            .putValue("url", "http://203.0.113.10/demo_br/creategame"));


                                }
                                // After the loop, inviteObject holds the last entry, so this
                                // identify runs at most once per response.
                                if (inviteObject != null) {
                                    Map<String, String> inviteAttributes = new HashMap<String, String>();
                                    inviteAttributes.put("user_id", inviteObject.optString("user_id", ""));
                                    inviteAttributes.put("descriptions", "Invite via Create game");
                                    inviteAttributes.put("game_name", jsonObject.optString("sender_name", ""));
                                    inviteAttributes.put("game_unique_id", jsonObject.optString("game_unique_id", ""));

                                    com.segment.analytics.Traits inviteTraits = new com.segment.analytics.Traits();
                                    inviteTraits.putAll(inviteAttributes);
                                    Analytics.with(context)
                                            .identify("Invite via create Game", inviteTraits,
                                                    null);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Request code 31 identifies the user with withdrawal traits and then tracks
                    // Withdraw; the amount in both comes from current_balance.
                    case 31:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();

                            Map<String, String> walletWithdraw = new HashMap<String, String>();
                            walletWithdraw.put("email", jsonObject.optString("email", ""));
                            walletWithdraw.put("name", jsonObject.optString("sender_name", ""));
                            walletWithdraw.put("user_name", jsonObject.optString("user_name", ""));
                            walletWithdraw.put("action", "'Withdraw'");
                            walletWithdraw.put("amount", jsonObject.optString("current_balance", ""));

                            com.segment.analytics.Traits usertraitswithdraw = new com.segment.analytics.Traits();
                            usertraitswithdraw.putAll(walletWithdraw);
                            Analytics.with(context)
                                    .identify(jsonObject.optString("user_unique_id"), usertraitswithdraw, null);

                            // The event name comes from the name field, while the traits took
                            // theirs from sender_name.
                            Analytics.with(context).track("Withdraw", new Properties().putValue("amount", jsonObject.optString("current_balance", "")).
                                    putValue("name", jsonObject.optString("name", ""))
                                    .putValue("email", jsonObject.optString("email", ""))
                                    .putValue("user_id", jsonObject.optString("user_id", "")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 37:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();
                            com.segment.analytics.Traits usersignuptraits = new com.segment.analytics.Traits();

                            Map<String, String> userdata = new HashMap<String, String>();
                            userdata.put("user_id", jsonObject.optString("user_id", ""));
                            userdata.put("descriptions", "");

                            usersignuptraits.putAll(userdata);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Request code 51 takes game details (GAME_NAME, ENTRANCE, AWARD, START,
                    // FEATURE_GAME) from shared preferences; the response supplies only ids, email
                    // and balances. It sends JoinGame, then JoinMoneyGame or JoinFreeGame, then a
                    // league event. Each step overwrites "action" in the same map and puts it into
                    // the same traits before identify.
                    case 51:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();

                            com.segment.analytics.Traits usertraits = new com.segment.analytics.Traits();
                            usertraits.clear();
                            Map<String, String> joingame = new HashMap<String, String>();
                            joingame.clear();
                            joingame.put("game_unique_id", jsonObject.optString("game_unique_id", ""));
                            joingame.put("userId", jsonObject.optString("user_unique_id", ""));
                            joingame.put("email", jsonObject.optString("email", ""));
                            joingame.put("balance", jsonObject.optString("balance", ""));
                            joingame.put("bonus_balance", jsonObject.optString("bonus_balance", ""));
                            joingame.put("action", "JoinGame");

                            usertraits.putAll(joingame);
                            Analytics.with(context)
                                    .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                            Analytics.with(context).track("JoinGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                    putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                    .putValue("userId", jsonObject.optString("user_id", ""))
                                    .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                    .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                    .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                    .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));

                            // The LineUp screen repeats the stored game details, and only
                            // game_unique_id comes from the response.
                            Analytics.with(context).screen("", "LineUp", new Properties().putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                    .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                    .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME"))
                                    .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                    .putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME"))
                                    .putValue("game_unique_id", jsonObject.optString("game_unique_id", "")));

                            // ENTRANCE is parsed as an integer: "10" leads to JoinMoneyGame and
                            // "0" to JoinFreeGame. An empty, null or non-numeric value throws
                            // NumberFormatException, which is caught at the end of the case, so
                            // neither branch and no league event is sent.
                            if (Integer.parseInt(SharedPref.getSharedPrefData(context, "ENTRANCE")) > 0) {

                                joingame.put("action", "JoinMoneyGame");
                                usertraits.putAll(joingame);
                                Analytics.with(context)
                                        .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                Analytics.with(context).track("JoinMoneyGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                        putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                        .putValue("userId", jsonObject.optString("user_id", ""))
                                        .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                        .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                        .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                        .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));
                            } else {

                                joingame.put("action", "JoinFreeGame");
                                usertraits.putAll(joingame);
                                Analytics.with(context)
                                        .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                Analytics.with(context).track("JoinFreeGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                        putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                        .putValue("userId", jsonObject.optString("user_id", ""))
                                        .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                        .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                        .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                        .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));

                            }

                            // The league id from DribblyPreferences picks the event name. 1, 2, 4,
                            // 6, 11, 12 and 16 each have their own, 7 and 17 share JoinLigaMXGame,
                            // and any other id sends no league event. A non-numeric id throws and
                            // is caught the same way as above.
                            switch (Integer.parseInt(new DribblyPreferences(context).getTempLeagueID())) {
                                case 1:
                                    joingame.put("action", "JoinMLBGame");
                                    usertraits.putAll(joingame);
                                    Analytics.with(context)
                                            .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                    Analytics.with(context).track("JoinMLBGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("userId", jsonObject.optString("user_id", ""))
                                            .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                            .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                            .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                            .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));
                                    break;
                                case 2:
                                    joingame.put("action", "JoinNFLGame");
                                    usertraits.putAll(joingame);
                                    Analytics.with(context)
                                            .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                    Analytics.with(context).track("JoinNFLGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("userId", jsonObject.optString("user_id", ""))
                                            .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                            .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                            .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                            .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));
                                    break;
                                case 16:
                                    joingame.put("action", "JoinLaLigaGame");
                                    usertraits.putAll(joingame);
                                    Analytics.with(context)
                                            .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                    Analytics.with(context).track("JoinLaLigaGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("userId", jsonObject.optString("user_id", ""))
                                            .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                            .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                            .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                            .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));
                                    break;
                                case 4:
                                    joingame.put("action", "JoinNBAGame");
                                    usertraits.putAll(joingame);
                                    Analytics.with(context)
                                            .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                    Analytics.with(context).track("JoinNBAGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("userId", jsonObject.optString("user_id", ""))
                                            .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                            .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                            .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                            .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));


                                    break;
                                case 6:

                                    joingame.put("action", "JoinEPLGame");
                                    usertraits.putAll(joingame);
                                    Analytics.with(context)
                                            .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                    Analytics.with(context).track("JoinEPLGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("userId", jsonObject.optString("user_id", ""))
                                            .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                            .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                            .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                            .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));


                                    break;
                                case 7:
                                case 17:

                                    joingame.put("action", "JoinLigaMXGame");
                                    usertraits.putAll(joingame);
                                    Analytics.with(context)
                                            .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                    Analytics.with(context).track("JoinLigaMXGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("userId", jsonObject.optString("user_id", ""))
                                            .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                            .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                            .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                            .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));


                                    break;
                                case 11:

                                    joingame.put("action", "JoinMLSGame");
                                    usertraits.putAll(joingame);
                                    Analytics.with(context)
                                            .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                    Analytics.with(context).track("JoinMLSGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("userId", jsonObject.optString("user_id", ""))
                                            .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                            .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                            .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                            .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));


                                    break;
                                case 12:
                                    joingame.put("action", "JoinUEFAGame");
                                    usertraits.putAll(joingame);
                                    Analytics.with(context)
                                            .identify(jsonObject.optString("user_unique_id", ""), usertraits, null);

                                    Analytics.with(context).track("JoinUEFAGame", new Properties().putValue("game_name", SharedPref.getSharedPrefData(context, "GAME_NAME")).
                                            putValue("game_unique_id", jsonObject.optString("game_unique_id", ""))
                                            .putValue("userId", jsonObject.optString("user_id", ""))
                                            .putValue("entrance", SharedPref.getSharedPrefData(context, "ENTRANCE"))
                                            .putValue("award", SharedPref.getSharedPrefData(context, "AWARD"))
                                            .putValue("start", SharedPref.getSharedPrefData(context, "START"))
                                            .putValue("feature_game", SharedPref.getSharedPrefData(context, "FEATURE_GAME")));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Request code 32 builds a product map (reference id, amount, category,
                    // quantity 1) that is never sent as traits; its toString() becomes the product
                    // property of each event. The code identifies the user and tracks DepositCC,
                    // identifies again, then tracks Deposit and Completed Order, with user_id as
                    // orderId.
                    case 32:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();

                            Map<String, String> walletDeposit = new HashMap<String, String>();
                            walletDeposit.put("id", jsonObject.optString("referance_id", ""));
                            walletDeposit.put("price", jsonObject.optString("transaction_amount", ""));
                            walletDeposit.put("category", "Games");
                            walletDeposit.put("quantity", "1");

                            com.segment.analytics.Traits usertraits = new com.segment.analytics.Traits();
                            usertraits.putAll(walletDeposit);

                            com.segment.analytics.Traits usertraitscc = new com.segment.analytics.Traits();
                            usertraitscc.clear();
                            Map<String, String> cctrans = new HashMap<String, String>();
                            cctrans.clear();
                            cctrans.put("name", jsonObject.optString("name", ""));
                            cctrans.put("email", jsonObject.optString("email", ""));
                            cctrans.put("userId", jsonObject.optString("user_unique_id", ""));
                            cctrans.put("action", "DepositCC");

                            usertraitscc.putAll(cctrans);
                            Analytics.with(context)
                                    .identify(jsonObject.optString("user_unique_id", ""), usertraitscc, null);

                            // The total comes from transaction_amount, the same value stored as
                            // price in the product map.
                            Analytics.with(context).track("DepositCC", new Properties().putValue("userId", jsonObject.optString("user_unique_id", ""))
                                    .putValue("orderId", jsonObject.optString("user_id", ""))
                                    .putValue("total", jsonObject.optString("transaction_amount", ""))
                                    .putValue("product", usertraits.toString()));


                            Map<String, String> userBalance = new HashMap<String, String>();
                            userBalance.put("name", jsonObject.optString("name", ""));
                            userBalance.put("email", jsonObject.optString("email", ""));
                            userBalance.put("userId", jsonObject.optString("user_unique_id", ""));
                            userBalance.put("action", "DepositCC");

                            com.segment.analytics.Traits usertraitsbalance = new com.segment.analytics.Traits();
                            usertraitsbalance.putAll(userBalance);
                            Analytics.with(context)
                                    .identify(jsonObject.optString("user_unique_id", ""), usertraitsbalance, null);

                            Analytics.with(context).track("Deposit",
                                    new Properties().putValue("userId", jsonObject.optString("user_unique_id", ""))
                                            .putValue("orderId", jsonObject.optString("user_id", ""))
                                            .putValue("total", jsonObject.optString("transaction_amount", ""))
                                            .putValue("product", usertraits.toString()));
                            // Completed Order omits userId and carries only orderId, total and
                            // product.
                            Analytics.with(context).track("Completed Order",new Properties().putValue("orderId", jsonObject.optString("user_id", ""))
                                    .putValue("total", jsonObject.optString("transaction_amount", ""))
                                    .putValue("product", usertraits.toString()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Request code 74 sends three tracks that share amount and the product string,
                    // and makes no identify call.
                    case 74:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();

                            Map<String, String> walletDeposit = new HashMap<String, String>();
                            walletDeposit.put("id", jsonObject.optString("referance_id", ""));
                            walletDeposit.put("price", jsonObject.optString("amount", ""));
                            walletDeposit.put("category", "Games");
                            walletDeposit.put("quantity", "1");

                            com.segment.analytics.Traits usertraits = new com.segment.analytics.Traits();
                            usertraits.putAll(walletDeposit);

                            Analytics.with(context).track("DepositRequestOxxo", new Properties().putValue("total", jsonObject.optString("amount", "")).
                                    putValue("order_id", jsonObject.optString("reference_id", ""))
                                    .putValue("expires_at", jsonObject.optString("expires_at", ""))
                                    .putValue("created_date", jsonObject.optString("date_created", ""))
                                    .putValue("product", usertraits.toString()));

                            Analytics.with(context).track("DepositRequest", new Properties().putValue("total", jsonObject.optString("amount", "")).
                                    putValue("order_id", jsonObject.optString("reference_id", ""))
                                    .putValue("expires_at", jsonObject.optString("expires_at", ""))
                                    .putValue("created_date", jsonObject.optString("date_created", ""))
                                    .putValue("product", usertraits.toString()));
                            // The checkout step sends only total, order_id and product, dropping
                            // the expiry and creation dates.
                            Analytics.with(context).track("Completed Checkout Step",new Properties().putValue("total", jsonObject.optString("amount", "")).
                                    putValue("order_id", jsonObject.optString("reference_id", ""))
                                    .putValue("product", usertraits.toString()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Request code 75 sends one DepositSpei event with the bank details; unlike
                    // codes 32 and 74, its product map carries no quantity.
                    case 75:
                        try {
                            JSONObject jsonObject = mBaseParseObj.getDataObject();

                            Map<String, String> walletDeposit = new HashMap<String, String>();
                            walletDeposit.put("id", jsonObject.optString("referance_id", ""));
                            walletDeposit.put("price", jsonObject.optString("amount", ""));
                            walletDeposit.put("category", "Games");

                            com.segment.analytics.Traits usertraits = new com.segment.analytics.Traits();
                            usertraits.putAll(walletDeposit);

                            Analytics.with(context).track("DepositSpei", new Properties().putValue("orderId", jsonObject.optString("referance_id", "")).
                                    putValue("total", jsonObject.optString("amount", ""))
                                    .putValue("clabe_no", jsonObject.optString("clabe_no", ""))
                                    .putValue("name", jsonObject.optString("name", ""))
                                    .putValue("email", jsonObject.optString("email", ""))
                                    .putValue("recipient_bank", jsonObject.optString("recipient_bank", ""))
                                    .putValue("product", usertraits.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }


}
