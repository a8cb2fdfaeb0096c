package com.bellavia;

import com.bellavia.ordering.ui.base.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class KoinResolver implements Function0 {
    public final int index;
    public final BaseActivity activity;

    public KoinResolver(BaseActivity baseActivity, int i) {
        this.index = i;
        this.activity = baseActivity;
    }

    /**
     * Index 0 resolves OrderDetailRepository from the activity scope, and any other index resolves
     * AchievementManager. Each call resolves again.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return NullableIntUtilsKt.scopeOf(this.activity).get(Reflection.a.b(OrderDetailRepository.class), null, null);
            default:
                return NullableIntUtilsKt.scopeOf(this.activity).get(Reflection.a.b(AchievementManager.class), null, null);
        }
    }
}
