package com.bellavia;

import android.net.ConnectivityManager;

import com.bellavia.ordering.ui.activity.main.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DependencyResolver implements Function0 {
    public final MainActivity activity;
    public final int which;

    public DependencyResolver(MainActivity mainActivity, int which) {
        this.which = which;
        this.activity = mainActivity;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return NullableIntUtilsKt.koinOf(this.activity).resolve(Reflection.a.b(OrderRepository6.class), null, null);
            case 1:
                return NullableIntUtilsKt.koinOf(this.activity).resolve(Reflection.a.b(SessionExpiryInterceptor.class), null, null);
            case 2:
                return NullableIntUtilsKt.koinOf(this.activity).resolve(Reflection.a.b(ConnectivityManager.class), null, null);
            case 3:
                return NullableIntUtilsKt.koinOf(this.activity).resolve(Reflection.a.b(ViewScopeHelper.class), null, null);
            case 4:
                return NullableIntUtilsKt.koinOf(this.activity).resolve(Reflection.a.b(BranchConfig.class), null, null);
            case 5:
                return NullableIntUtilsKt.koinOf(this.activity).resolve(Reflection.a.b(b5a.class), null, null);
            default:
                return NullableIntUtilsKt.koinOf(this.activity).resolve(Reflection.a.b(SplashViewModel.class), null, null);
        }
    }
}
