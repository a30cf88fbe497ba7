/*
 * Turns a DataHolder into a signed JSON POST, sends it without blocking on one shared OkHttp
 * client, and routes the outcome through done to whichever callback kind was given. Errors while
 * building and HTTP error codes both arrive as a false result with an error, never as a thrown
 * exception.
 */
package app.report;

import android.content.Context;

import ads.mediator.ContentViewWrapper;
import app.alert.DataHolder;
import app.net.SdkInitCallback;
import tracking.SendCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The event upload (S4, PermissionUtils.send): posts the signed body of a DataHolder to the setting
 * "events.api.base" and reports the result to a SendCallback (one queued event, PayloadTask) or to
 * the dispatcher's batch wrapper (ContentViewWrapper(dispatcher, batch, flag)).
 */
public final class EventUploader {
    private static OkHttpClient client;

    private EventUploader() {
    }

    /**
     * The JVM system property events.api.base overrides the endpoint; without it the built-in
     * default is used.
     */
    public static String eventsUrl() {
        return System.getProperty("events.api.base", "https://events.service-host.example/");
    }

    /**
     * Created on first use under the class lock, so every send shares one client and its
     * connection pool.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void send(Context context, Object request, final Object callback) {
        Call call;
        try {
            String body = ((DataHolder) request).buildSignedJson(context);
            RequestBody requestBody = RequestBody.create(body, MediaType.get("application/json; charset=utf-8"));
            call = client().newCall(new Request.Builder().url(eventsUrl()).post(requestBody).build());
        } catch (Throwable e) {
            // Any failure while building the body or request, a wrong request type included, is
            // reported as a failed send and nothing is enqueued.
            done(callback, false, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(callback, false, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before close releases the connection; a non-2xx code becomes
                // an IOException naming it, e.g. "HTTP 503".
                boolean ok = response.isSuccessful();
                int code = response.code();
                response.close();
                done(callback, ok, ok ? null : new IOException("HTTP " + code));
            }
        });
    }

    private static void done(Object callback, boolean ok, Throwable error) {
        // A null callback or any other callback type gets no report.
        if (callback instanceof SendCallback) {
            if (ok) {
                ((SendCallback) callback).onSent();
            }
            ((SendCallback) callback).onSendResult(ok, error);
        } else if (callback instanceof ContentViewWrapper) {
            ContentViewWrapper wrapper = (ContentViewWrapper) callback;
            ((ReportDispatcher) wrapper.first).onUploadComplete((SdkInitCallback) wrapper.second, ok, error);
        }
    }
}
