/*
 * Lazily supplies one dependency from the Koin container attached to a MainActivity, chosen by the
 * which index fixed at construction. Each invoke call runs a new lookup with no qualifier and no
 * parameters. Whether the same instance comes back depends on how Koin has the type registered.
 */
package com.bellavia;

import android.net.ConnectivityManager;

import com.bellavia.ordering.ui.activity.main.MainActivity;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.jvm.internal.Reflection;

public final class DependencyResolver implements Function0 {
    public final MainActivity activity;
    /**
     * Selects which type invoke resolves. It is never checked against a range.
     */
    public final int which;

    public DependencyResolver(MainActivity mainActivity, int which) {
        this.which = which;
        this.activity = mainActivity;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 5 map in order to OrderRepository6, SessionExpiryInterceptor,
        // ConnectivityManager, ViewScopeHelper, BranchConfig and ConsentManager. Any other value,
        // including a negative one, resolves SplashViewModel.
        switch (this.which) {
            case 0:
                return ComponentCallbackExtKt.getKoin(this.activity).get(Reflection.getOrCreateKotlinClass(OrderRepository6.class), null, null);
            case 1:
                return ComponentCallbackExtKt.getKoin(this.activity).get(Reflection.getOrCreateKotlinClass(SessionExpiryInterceptor.class), null, null);
            case 2:
                return ComponentCallbackExtKt.getKoin(this.activity).get(Reflection.getOrCreateKotlinClass(ConnectivityManager.class), null, null);
            case 3:
                return ComponentCallbackExtKt.getKoin(this.activity).get(Reflection.getOrCreateKotlinClass(ViewScopeHelper.class), null, null);
            case 4:
                return ComponentCallbackExtKt.getKoin(this.activity).get(Reflection.getOrCreateKotlinClass(BranchConfig.class), null, null);
            case 5:
                return ComponentCallbackExtKt.getKoin(this.activity).get(Reflection.getOrCreateKotlinClass(ConsentManager.class), null, null);
            default:
                return ComponentCallbackExtKt.getKoin(this.activity).get(Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, null);
        }
    }
}
