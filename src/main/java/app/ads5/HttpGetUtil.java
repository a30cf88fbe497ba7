package app.ads5;

import app.database2.LazyValueFactory;

public abstract class HttpGetUtil {
   /**
    * The client is created once on first use under synchronized lazy initialization.
    */
   public static final Object clientHolder = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyValueFactory(23));

   public static void sendGet(String url) {
      // A null or empty URL sends nothing.
      if(url != null && url.length() != 0) {
         app.net.tls.G_2 builder = new app.net.tls.G_2();
         builder.h(url);
         builder.d("GET", null);
         app.net.tls.H_2 request = builder.b();
         ((app.net.tls.E_2)((kotlin.Lazy)clientHolder).getValue()).b(request).a(new AdService());
      }
   }
}
