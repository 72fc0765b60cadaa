package com.appodeal.ads.networks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Stand-in for the ad SDK's network session: the session cookie (a), and the GET that its loaders share.
 */
public class u {

    public static String a;

    interface Answer {
        void a(String body, String setCookie) throws JSONException;
    }

    // GETs url off the main thread, then answers on the main thread; failure on an error or a non-200 answer
    static void get(String url, String cookie, Answer answer, Runnable failure) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (cookie != null)
                    connection.setRequestProperty("Cookie", cookie);
                if (connection.getResponseCode() != 200)
                    throw new IOException("answer " + connection.getResponseCode() + " from " + url);
                String setCookie = connection.getHeaderField("Set-Cookie");
                try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    String body = scanner.hasNext() ? scanner.next() : "";
                    main.post(() -> {
                        try {
                            answer.a(body, setCookie);
                        } catch (JSONException e) {
                            Log.w("Appodeal", url, e);
                            failure.run();
                        }
                    });
                }
            } catch (IOException e) {
                Log.w("Appodeal", url, e);
                main.post(failure);
            }
        }).start();
    }
}
