/*
 * Reports GCM registration changes for this device. unregister sends the regId through post as a
 * form body to the push_server_url resource plus "/unregister". It then marks the device
 * unregistered in GCMRegistrar and broadcasts a result message, or broadcasts an error message
 * when post throws an IOException. register records the regId in
 * MessageBroadcaster.registrationId. Other exceptions are caught and logged through AppLogger.
 */
package com.galvolor.android;

import android.content.Context;
import android.util.Log;

import com.galvolor.common.AppLogger;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * contains methods and variables fired when device is registered/unregistered on GCM(GCM server)
 */
public final class ServerUtilities {

    public static void unregister(Context context, String regId) {
        try {
            Log.i("push", "unregistering device (regId = " + regId + ")");
            String serverUrl = context.getString(R.string.push_server_url) + "/unregister";
            Map<String,String> params = new HashMap<String,String>();
            params.put("regId", regId);
            try {
                // Network errors and non-200 responses are rethrown by post, so this flag is only
                // set to false after a successful request.
                post(serverUrl, params);
                // Mark the device as no longer registered on the server
                GCMRegistrar.setRegisteredOnServer(context, false);

                String message = context.getString(R.string.server_unregistered);
                MessageBroadcaster.displayMessage(context, message);
            } catch (IOException e) {
                // Reached when post fails with a network error or a non-200 response.
                String message = context.getString(R.string.server_unregister_error, e.getMessage());
                MessageBroadcaster.displayMessage(context, message);
            }
        } catch (Exception e) {
            AppLogger.logError("PushNotification.ServerUtilities", "unregister", "", e);
        }
    }

    public static void register(final Context context, String name, String email, final String regId) {
        try {
            Log.i("push", "registering device (regId = " + regId + ")");
            // The regId is stored in the shared MessageBroadcaster.registrationId, the same field
            // that GCMIntentService.onRegistered sets.
            MessageBroadcaster.registrationId = regId;
            Map<String,String> params = new HashMap<String, String>();
            params.put("regId", regId);
            params.put("name", name);
            params.put("email", email);
        } catch (Exception e) {
            AppLogger.logError("PushNotification.ServerUtilities", "register", "", e);
        }
    }

    /**
     * Issue a POST request to the server.
     *
     * @param endpoint POST address.
     * @param params   request parameters.
     */
    private static void post(String endpoint, Map<String,String> params) throws IOException {
        try {
            URL url;
            try {
                url = new URL(endpoint);
            } catch (MalformedURLException e) {
                AppLogger.logError("PushNotification.ServerUtilities", "post", "", e);
                throw new IllegalArgumentException("invalid url: " + endpoint);
            }
            StringBuilder bodyBuilder = new StringBuilder();
            Iterator<Map.Entry<String,String>> iterator = params.entrySet().iterator();
            // constructs the POST body using the parameters
            while (iterator.hasNext()) {
                Map.Entry<String,String> param = iterator.next();
                bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
                // The separator is added only when another entry follows, so {regId=abc, name=x}
                // gives "regId=abc&name=x" with no trailing ampersand. Entry order is whatever the
                // HashMap iteration yields.
                if (iterator.hasNext()) {
                    bodyBuilder.append('&');
                }
            }
            String body = bodyBuilder.toString();
            Log.v("push", "Posting '" + body + "' to " + url);
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the declared content type.
            byte[] bytes = body.getBytes();
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // The fixed length must equal the number of bytes written below, which is why it
                // is taken from the encoded bytes and not from the string length.
                conn.setFixedLengthStreamingMode(bytes.length);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                // post the request
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
                // handle the response
                int status = conn.getResponseCode();
                // Any status other than exactly 200 is reported as an IOException, including other
                // 2xx codes such as 204.
                if (status != 200) {
                    throw new IOException("Post failed with error code " + status);
                }
            } finally {
                // Disconnect runs whether the request succeeded or threw, so the connection is
                // released either way.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            AppLogger.logError("PushNotification.ServerUtilities", "post", "", e);
            // Only IOException is rethrown, so unregister's IOException handler sees network and
            // status failures; other exceptions end here after logging.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
        }
    }
}
