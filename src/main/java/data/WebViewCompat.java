/*
 * Static helpers that reach WebView features through the AndroidX boundary interfaces. The
 * listener methods first require o_2.d.b() and otherwise throw what o_2.a() returns; then they
 * call the WebViewProviderBoundaryInterface that getProvider obtains for the WebView.
 * getVariationsHeader2 works the same way through the statics interface after a check on o_2.f.
 */
package data;

import J0.d_2;

import K0.l_2;
import K0.o_2;
import K0.p_2;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import app.ads.listener.ListenerAdapter;

import com.facebook.ads.internal.dynamicloading.g_2;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompat {
    public static final int VERSION;

    static {
        VERSION = 0;
        Uri.parse("*");
        Uri.parse("");
    }

    public static void addWebMessageListener2(WebView webView, String str, Set<String> set, d_2 listener) {
        if (!o_2.d.b()) {
            throw o_2.a();
        }
        ListenerAdapter provider = getProvider(webView);
        // The allowed origins are handed over as a String array, in the order the set iterates.
        String[] strArr = (String[]) set.toArray(new String[0]);
        l_2 adapter = new l_2(0, false);
        adapter.u = listener;
        // The listener is stored on an l_2 and wrapped in a g_2 before it is registered under the
        // name str.
        g_2 handler = new g_2(adapter, 1);
        ((WebViewProviderBoundaryInterface) provider.target).addWebMessageListener(str, strArr, handler);
    }

    public static PackageInfo getWebViewPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Looks up WebViewFactory.getLoadedPackageInfo by reflection and invokes it statically;
        // any reflection failure propagates as one of the declared checked exceptions.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke(null, new Object[0]);
    }

    public static ListenerAdapter getProvider(WebView webView) {
        // Each call wraps a newly created boundary object in a new ListenerAdapter; nothing is
        // cached between calls.
        WebViewProviderBoundaryInterface boundaryInterface = p_2.a.createWebView(webView);
        ListenerAdapter adapter = new ListenerAdapter(10, false);
        adapter.target = boundaryInterface;
        return adapter;
    }

    public static String getVariationsHeader2() {
        if (o_2.f.b()) {
            return p_2.a.getStatics().getVariationsHeader();
        }
        throw o_2.a();
    }

    public static void removeWebMessageListener2(WebView webView, String str) {
        if (!o_2.d.b()) {
            throw o_2.a();
        }
        ((WebViewProviderBoundaryInterface) getProvider(webView).target).removeWebMessageListener(str);
    }
}
