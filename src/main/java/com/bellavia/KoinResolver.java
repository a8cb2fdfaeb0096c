package com.bellavia;

import com.bellavia.ordering.ui.base.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Function0 that resolves a dependency from the activity's Koin scope each time it is invoked.
 * Index 0 selects OrderDetailRepository.
 */
public final class KoinResolver implements Function0 {
    public final int index;
    public final BaseActivity activity;

    public KoinResolver(BaseActivity baseActivity, int index) {
        this.index = index;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(OrderDetailRepository.class), null, null);
            // Any index other than 0 resolves AnalyticsTracker4.
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker4.class), null, null);
        }
    }
}
