/*
 * Connects the phone to an app running on a TV over HTTP and reads one reply from it, on an
 * AsyncTask worker thread. doInBackground calls connect, which POSTs to the app's connect path.
 * Only on status 200 does connect call sendMessage, which posts the phone IP as a JSON body to the
 * queue path, and then receiveMessage, which makes a single GET on the queue path for this device
 * id. Results reach the caller only through the Handler: what 10 carries the received body, 11 a
 * receive failure and 12 a connect failure, with obj "fail" for both failures. Each request method
 * builds a fresh DefaultHttpClient into the shared httpClient field, so disConnect shuts down
 * whichever client was created last.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.zennodex.utils.BLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncTaskTV extends AsyncTask<String, Integer, Long> {

    int displayed_ime = 0;

    private static final String TAG = "AsyncTaskTV";
    int Polling = 1;
    private String tvIP;
    private String phoneIP;
    private String PORT = "80";
    private String APP_NAME = "3DOcean_Con";
    /**
     * Caller-supplied target for every result; messages are sent to it from the worker thread and
     * handled on the Handler's own looper thread.
     */
    Handler handler;
    /**
     * Keys of the JSON object that sendMessage posts, giving a body shaped like
     * {"type":...,"msg":...}.
     */
    private static final String JSON_TYPE			= "type";
    private static final String JSON_VALUE			= "msg";
    String user_id;
    /**
     * Overwritten by connect, sendMessage and receiveMessage in turn; earlier clients are no
     * longer reachable through this field.
     */
    DefaultHttpClient httpClient;
    /**
     * Sent as the SLDeviceID header on every request and used as the last path segment in
     * receiveMessage, so both uses must keep the same value.
     */
    private String Phone_Device_ID = "12345";
    String myResult;
    int shop_purchased_item = 0;
    int connect_type = -1;
    int occur_error = -1;

    Context mcontext;

    /**
     * Only stores its arguments and logs the addresses; no network work happens until execute runs
     * doInBackground.
     */
    public AsyncTaskTV(Context _context, String _tvIP, String _phoneIP, Handler h){
        BLog.i(TAG, "### AsyncTaskTV start ###");
        connect_type = 0;
        tvIP = _tvIP;
        phoneIP = _phoneIP;
        handler = h;
        BLog.e("TEST", "tv ip:" + tvIP);
        BLog.e("TEST", "android ip:" + phoneIP);
        mcontext = _context;
    }
    /**
     * The params passed to execute are ignored, and the TV address comes from the constructor.
     * Returns null, so onPostExecute always receives null.
     */
    @Override
    protected Long doInBackground(String... params) {
        // For long polling at background
        connect(tvIP);

        if( isCancelled() ){
        }
        return null;
    }

    public void connect(String tvIP) {
        String connect_URLStr = "http://" + tvIP + ":" + PORT + "/ws/app/" + APP_NAME + "/connect";
        URL url = null;

        BLog.e("TEST", "url: " + connect_URLStr);

        // A malformed URL only prints a stack trace and leaves url null; the HttpPost below is
        // still built from the same string.
        try {
            url = new URL(connect_URLStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        httpClient = new DefaultHttpClient();
        ProtocolVersion ver = new ProtocolVersion("HTTP", 1, 1);

        // Forces HTTP/1.1 for this client's requests.
        httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, ver);

        HttpPost httpPost = new HttpPost(connect_URLStr);
        HttpParams params = new BasicHttpParams();
        params.setParameter(connect_URLStr, url);
        httpPost.setParams(params);

        // These headers identify the phone to the TV app; SLDeviceID here must match the id that
        // receiveMessage polls with.
        httpPost.addHeader("User-Agent", "Android-Phone");
        httpPost.addHeader("SLDeviceID", Phone_Device_ID);
        httpPost.addHeader("VendorID", "VendorTV");
        httpPost.addHeader("ProductID", "SMARTdev");
        httpPost.addHeader("DeviceName", "SamsungGalaxyS3");

        try {
            HttpResponse response = httpClient.execute(httpPost);
            int statcode = response.getStatusLine().getStatusCode();

            BLog.e("TEST", "status code: " + statcode);

            // The send and the receive run one after the other on this thread. receiveMessage
            // starts only after sendMessage returns, and it runs even if the send got a non-200
            // status, because sendMessage reports nothing back.
            if(statcode == 200) //connect success
            {
                sendMessage("ip", phoneIP);
                receiveMessage();
            } else
            {
                if(statcode != 200)
                    BLog.e("TEST", "tv connect fail");
                String errorMsg ="";
                // errorMsg is only logged, and a status not listed leaves it empty; every non-200
                // status sends the same what 12 "fail" message.
                switch(statcode){
                    case 403:
                        errorMsg =("403 Error. ");
                        break;
                    case 404:
                        errorMsg =("404 TV application not running. ");
                        break;
                    case 409:
                        errorMsg =("409 conflict on device ID. ");
                        break;
                    case 500:
                        errorMsg =("500 server internal error 500 ");
                        break;
                    case 503:
                        errorMsg =("503 server may reach maximum connections ");
                        break;
                }

                BLog.i(TAG, "errorMessage : " + errorMsg);
                Message msg = handler.obtainMessage();
                msg.what = 12;
                msg.obj = "fail";
                handler.sendMessage(msg);

            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(12, "fail"));
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(12, "fail"));
        }
    }

    /**
     * Only the client stored last is shut down; if no request method has run yet, httpClient is
     * still null and nothing happens.
     */
    public void disConnect() {
        if(httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Posts one JSON message to the queue path and only logs the outcome; no Handler message is
     * sent and exceptions end in a stack trace. Example: sendMessage("ip", phoneIP) posts
     * {"type":"ip","msg":<phoneIP>}.
     */
    public void sendMessage(String _type, String _msg) {
        //http://localhost:80/ws/app/3DOcean_Con/queue

        String urlStr = "http://" + tvIP + ":" + PORT + "/ws/app/" + APP_NAME + "/queue";
        BLog.e("TEST","urlStr:" + urlStr);
        URL url = null;


        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JSON_TYPE, _type);
            jsonObj.put(JSON_VALUE, _msg);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String body = jsonObj.toString();
        BLog.e("TEST", "[sendMessage] body = " + body);

        // Replaces the client that connect created in the shared field; receiveMessage replaces
        // this one in turn.
        httpClient = new DefaultHttpClient();
        ProtocolVersion ver = new ProtocolVersion("HTTP", 1, 1);
        httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, ver);
        HttpPost httpPost = new HttpPost(urlStr);

        HttpParams params = new BasicHttpParams();
        params.setParameter(urlStr, url);

        httpPost.setParams(params);

        httpPost.addHeader("User-Agent", "Android-Phone");

        //set device id
        httpPost.addHeader("SLDeviceID", Phone_Device_ID);

        // String.getBytes encodes the body with the platform default charset.
        ByteArrayEntity data = new ByteArrayEntity(body.getBytes());
        httpPost.setEntity(data);

        try
        {
            HttpResponse response = httpClient.execute(httpPost);
            int statcode = response.getStatusLine().getStatusCode();
            if(statcode == 200)
                BLog.e(TAG, "#SEND###SUCEESS");
            else
                BLog.e(TAG, "#SEND###FAIL");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Makes a single GET for this device's queued messages and does not loop, so each call yields
     * at most one Handler message.
     */
    public void receiveMessage()
    {
        String queueUrlStr = "http://" + tvIP + ":" + PORT + "/ws/app/" + APP_NAME + "/queue";
        // Example: with Phone_Device_ID "12345" the path ends in /queue/device/12345.
        String receive_URLStr = queueUrlStr +"/device/"+Phone_Device_ID;
        URL url = null;
        try {
            url = new URL(receive_URLStr);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        httpClient = new DefaultHttpClient();
        ProtocolVersion ver = new ProtocolVersion("HTTP", 1, 1);
        httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, ver);

        HttpGet httpget = new HttpGet(receive_URLStr);

        HttpParams params = new BasicHttpParams();
        params.setParameter(receive_URLStr, url);


        httpget.setParams(params);
        httpget.addHeader("SLDeviceID", Phone_Device_ID);
        try {
            HttpResponse response = httpClient.execute(httpget);
            int statcode = response.getStatusLine().getStatusCode();

            if(statcode == 200)
            {
                HttpEntity entity = response.getEntity();

                // A 200 reply with no entity sends nothing to the handler.
                if (entity != null) {
                    InputStream is = entity.getContent();

                    // Reads the whole body into memory in 4096-byte chunks until read returns -1;
                    // toString then decodes it with the default charset.
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    for (int n; (n = is.read(b)) != -1; ) {
                        out.write(b, 0, n);
                    }
                    String responseBody = out.toString();

                    BLog.e("TEST", "#### receiveMessage== responseBody = " + responseBody);

                    Message msg = handler.obtainMessage();
                    msg.what = 10;
                    msg.obj = responseBody;
                    handler.sendMessage(msg);
                }
            } else
            {

                if( statcode != 200 ) {

                    String errorMessage = "";

                    // As in connect, the message text is only logged; every non-200 status sends
                    // what 11 with obj "fail".
                    switch(statcode){
                        case 401:
                            errorMessage ="Error 401, UNAUTHORIZED";
                            break;
                        case 403:
                            errorMessage ="Error 403, stop long polling";
                            break;
                        case 404:
                            errorMessage = "Error 404, Disconnected ";
                            break;
                        case 408:
                            errorMessage="Request timeout 408, start again in 5s ";
                            break;
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 11;
                    msg.obj = "fail";
                    handler.sendMessage(msg);
                    BLog.e("TEST", "receiveMessage errorMessage : " + errorMessage);
                }
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(11, "fail"));
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(11, "fail"));
        }
    }

    /**
     * These lifecycle overrides only delegate to AsyncTask and add no behavior.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

}
