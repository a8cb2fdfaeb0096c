/*
 * Runs one of two jobs chosen by mKind. Kind 0 takes the next job scheduler id from a WorkDatabase
 * preference and advances it. Any other kind loads a Lottie composition synchronously from a raw
 * resource. mSource is cast to whatever that job needs, and mMaxId is the upper id bound for kind
 * 0 and the raw resource id otherwise.
 */
package com.bellavia;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class KeyedCallable implements Callable {
    public final int mKind;
    public final Object mSource;
    public final int mMaxId;

    public KeyedCallable(Object source, int value, int kind) {
        this.mKind = kind;
        this.mSource = source;
        this.mMaxId = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LottieResult lottieResult;
        // Kind 0 hands out the next job scheduler id; any other kind loads a Lottie raw resource.
        switch (this.mKind) {
            case 0:
                WorkDatabase workDatabase = (WorkDatabase) ((KetchListenerImpl) this.mSource).payload;
                Long storedId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                // A missing preference counts as 0, so the first call returns 0.
                int currentId = storedId != null ? (int) storedId.longValue() : 0;
                // The next id is stored before the range check, and Integer.MAX_VALUE wraps to 0
                // instead of overflowing.
                workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", currentId == Integer.MAX_VALUE ? 0L : currentId + 1));
                // Example: stored 11 with mMaxId 10 writes 12, then overwrites it with 1 and
                // returns 0, so the next call returns 1.
                if (currentId < 0 || currentId > this.mMaxId) {
                    workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1L));
                    return 0;
                }
                return Integer.valueOf(currentId);
            default:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.mSource;
                // Only with cacheComposition set is a cache key built from the context and
                // resource id; otherwise null is passed in its place.
                if (lottieAnimationView.cacheComposition) {
                    Context context = lottieAnimationView.getContext();
                    lottieResult = LottieCompositionFactory.fromRawResSync(context, this.mMaxId, LottieCompositionFactory.rawResCacheKey(context, this.mMaxId));
                } else {
                    lottieResult = LottieCompositionFactory.fromRawResSync(lottieAnimationView.getContext(), this.mMaxId, null);
                }
                return lottieResult;
        }
    }
}
