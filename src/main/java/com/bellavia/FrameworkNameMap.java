/*
 * Hash map from a marker class name of each of five cross-platform frameworks to a short framework
 * label; the int constructor ignores its argument and leaves the map empty.
 */
package com.bellavia;

import java.util.HashMap;

public final class FrameworkNameMap extends HashMap {
    public FrameworkNameMap() {
        put("com.facebook.react.ReactApplication", "ReactNative");
        put("io.flutter.embedding.engine.FlutterEngine", "Flutter");
        put("mono.android.Runtime", "Xamarin");
        put("org.apache.cordova.CordovaWebView", "Cordova");
        put("com.unity3d.player.UnityPlayer", "Unity");
    }

    public FrameworkNameMap(int i) {
    }
}
