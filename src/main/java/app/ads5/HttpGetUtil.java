package app.ads5;

import app.database2.LazyValueFactory;

/**
 * Sends a fire-and-forget HTTP GET. sendGet ignores null or empty urls, builds a GET request, and
 * enqueues it with a PingCallback on an OkHttpClient that is created once under synchronized lazy
 * initialization. It returns without waiting for the response.
 */
public abstract class HttpGetUtil {
   public static final Object clientHolder = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyValueFactory(23));

   public static void sendGet(String url) {
      if(url != null && url.length() != 0) {
         okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
         builder.url(url);
         builder.method("GET", null);
         okhttp3.Request request = builder.build();
         ((okhttp3.OkHttpClient)((kotlin.Lazy)clientHolder).getValue()).newCall(request).enqueue(new PingCallback());
      }
   }
}
