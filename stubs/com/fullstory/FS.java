// Stand-in for the FullStory Android SDK (com.fullstory:instrumentation-full), which no registry
// here serves. It keeps what the app hands it (identity, user vars, events, pages, masked views,
// log lines) in memory where the app or a test can read it back, does the plain Android work of
// the instrumented calls it replaces (Log, Resources, Typeface, Bitmap, WebView, Window), and
// records or sends no session anywhere.
package com.fullstory;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

public final class FS {

    /** How many log lines and events are kept; older ones are dropped first. */
    public static final int MAX_KEPT = 1000;

    /** One event or page handed to FS: its name and properties, as given. */
    public static final class Entry {
        public final String name;
        public final Map<String, Object> properties;
        public final long timeMillis;

        Entry(String name, Map<String, ?> properties) {
            this.name = name;
            this.properties = properties == null
                    ? Collections.<String, Object>emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<String, Object>(properties));
            this.timeMillis = System.currentTimeMillis();
        }
    }

    private static final Object LOCK = new Object();
    private static Context context;
    private static String userId;
    private static final Map<String, Object> userVars = new LinkedHashMap<>();
    private static final List<Entry> events = new ArrayList<>();
    private static final List<Entry> pages = new ArrayList<>();
    private static final List<String> logs = new ArrayList<>();
    /** true = masked, false = unmasked; views are held weakly. */
    private static final Map<View, Boolean> masking = new WeakHashMap<>();
    private static final Map<WebView, Boolean> trackedWebViews = new WeakHashMap<>();

    private FS() {
    }

    // -- session API --

    public static void init(Application application, Context baseContext) {
        synchronized (LOCK) {
            context = baseContext;
        }
    }

    /**
     * The uid replaces any earlier one, and vars are merged into the user vars already kept, which
     * this stub never clears. The real FullStory SDK attaches the identity to the recorded
     * session; here it is only read back through getUserId and getUserVars.
     */
    public static void identify(String uid, Map<String, ?> vars) {
        synchronized (LOCK) {
            userId = uid;
            if (vars != null) {
                userVars.putAll(vars);
            }
        }
    }

    public static void setUserVars(Map<String, ?> vars) {
        synchronized (LOCK) {
            if (vars != null) {
                userVars.putAll(vars);
            }
        }
    }

    public static void event(String name, Map<String, ?> properties) {
        synchronized (LOCK) {
            keep(events, new Entry(name, properties));
        }
    }

    public static FSPage page(String pageName, Map<String, ?> properties) {
        return new FSPage(pageName, properties);
    }

    static void pageStarted(Entry page) {
        synchronized (LOCK) {
            keep(pages, page);
        }
    }

    public static String getUserId() {
        synchronized (LOCK) {
            return userId;
        }
    }

    public static Map<String, Object> getUserVars() {
        synchronized (LOCK) {
            return new LinkedHashMap<>(userVars);
        }
    }

    public static List<Entry> getEvents() {
        synchronized (LOCK) {
            return new ArrayList<>(events);
        }
    }

    public static List<Entry> getPages() {
        synchronized (LOCK) {
            return new ArrayList<>(pages);
        }
    }

    public static List<String> getLogs() {
        synchronized (LOCK) {
            return new ArrayList<>(logs);
        }
    }

    // -- privacy --

    public static void mask(View view) {
        // Only a flag is stored, which isMasked reads back. The real SDK keeps a masked view's
        // content out of its session capture, but this stub captures nothing, so masking changes
        // nothing on screen or elsewhere.
        synchronized (LOCK) {
            masking.put(view, Boolean.TRUE);
        }
    }

    public static void unmask(View view) {
        synchronized (LOCK) {
            masking.put(view, Boolean.FALSE);
        }
    }

    /** Whether the view was masked (true), unmasked (false), or left alone (null). */
    public static Boolean isMasked(View view) {
        synchronized (LOCK) {
            return masking.get(view);
        }
    }

    // -- web views --

    public static void trackWebView(WebView webView) {
        synchronized (LOCK) {
            trackedWebViews.put(webView, Boolean.TRUE);
        }
    }

    public static boolean isWebViewTracked(WebView webView) {
        synchronized (LOCK) {
            return trackedWebViews.containsKey(webView);
        }
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    // -- instrumented framework calls --

    public static int log_v(String tag, String msg) {
        keepLog("V", tag, msg, null);
        return Log.v(tag, msg);
    }

    public static int log_v(String tag, String msg, Throwable tr) {
        keepLog("V", tag, msg, tr);
        return Log.v(tag, msg, tr);
    }

    public static int log_d(String tag, String msg) {
        keepLog("D", tag, msg, null);
        return Log.d(tag, msg);
    }

    public static int log_d(String tag, String msg, Throwable tr) {
        keepLog("D", tag, msg, tr);
        return Log.d(tag, msg, tr);
    }

    public static int log_i(String tag, String msg) {
        keepLog("I", tag, msg, null);
        return Log.i(tag, msg);
    }

    public static int log_i(String tag, String msg, Throwable tr) {
        keepLog("I", tag, msg, tr);
        return Log.i(tag, msg, tr);
    }

    public static int log_w(String tag, String msg) {
        keepLog("W", tag, msg, null);
        return Log.w(tag, msg);
    }

    public static int log_w(String tag, String msg, Throwable tr) {
        keepLog("W", tag, msg, tr);
        return Log.w(tag, msg, tr);
    }

    public static int log_w(String tag, Throwable tr) {
        keepLog("W", tag, "", tr);
        return Log.w(tag, tr);
    }

    public static int log_e(String tag, String msg) {
        keepLog("E", tag, msg, null);
        return Log.e(tag, msg);
    }

    public static int log_e(String tag, String msg, Throwable tr) {
        keepLog("E", tag, msg, tr);
        return Log.e(tag, msg, tr);
    }

    public static void okhttp_addInterceptors(OkHttpClient.Builder builder) {
        // The real SDK adds its network capture interceptor here; nothing is captured.
    }

    public static URLConnection urlconnection_wrapInstance(URLConnection connection) {
        return connection;
    }

    public static Drawable Resources_getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static void Resources_setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static Typeface typefaceCreateDerived(Typeface family, int style) {
        return Typeface.create(family, style);
    }

    public static Typeface typefaceCreateFromAsset(AssetManager assets, String path) {
        return Typeface.createFromAsset(assets, path);
    }

    public static void bitmap_recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    public static Window.Callback getWindowCallback(Window window) {
        return window.getCallback();
    }

    public static void setWindowCallback(Window window, Window.Callback callback) {
        window.setCallback(callback);
    }

    public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }

    /** Only the SDK's own capture canvas counts, and this stand-in draws none. */
    public static boolean isFullStoryCanvas(Canvas canvas) {
        return false;
    }

    private static void keepLog(String level, String tag, String msg, Throwable tr) {
        synchronized (LOCK) {
            keep(logs, level + "/" + tag + ": " + msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr)));
        }
    }

    private static <T> void keep(List<T> list, T item) {
        list.add(item);
        if (list.size() > MAX_KEPT) {
            list.remove(0);
        }
    }
}
