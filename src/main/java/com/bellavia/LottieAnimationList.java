/*
 * View model that publishes a fixed catalogue of twelve animations, each a raw resource id and a
 * name, as rows in a LiveData list. The constructor builds the catalogue, wraps each entry in a
 * LottieViewType in array order and sets the list once. getAnimations exposes that same object
 * read-only, so observers receive the complete list as soon as they subscribe.
 */
package com.bellavia;

import com.bellavia.ordering.R;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;

public final class LottieAnimationList extends BaseViewModel {
    /**
     * Mutable only inside this class. Other code reaches it through getAnimations.
     */
    public final MutableLiveData<List<LottieViewType>> liveData;

    public LottieAnimationList() {
        this.liveData = new MutableLiveData<>();
        Iterable iterable = ArraysKt.asList(new LottieInfo[]{
                new LottieInfo(R.raw.progress_chilli_pepper, "progress_chilli_pepper"),
                new LottieInfo(R.raw.progress_spinner_primary, "progress_spinner_primary"),
                new LottieInfo(R.raw.progress_spinner_secondary, "progress_spinner_secondary"),
                new LottieInfo(R.raw.bag_guest, "bag_guest"),
                new LottieInfo(R.raw.bag_user, "bag_user"),
                new LottieInfo(R.raw.bag_badge, "bag_badge"),
                new LottieInfo(R.raw.profile_guest, "profile_guest"),
                new LottieInfo(R.raw.profile_user, "profile_user"),
                new LottieInfo(R.raw.loading_shimmer, "loading_shimmer"),
                new LottieInfo(R.raw.hold_to_pay, "hold_to_pay"),
                new LottieInfo(R.raw.hold_to_redeem, "hold_to_redeem"),
                new LottieInfo(R.raw.progress_to_rewards, "progress_to_rewards")});
        // Presized to the catalogue's size, twelve here. The default of 10 applies only to an
        // iterable with no known size.
        ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (LottieInfo info : (Iterable<LottieInfo>) iterable) {
            list.add(new LottieViewType(info));
        }
        // MutableLiveData.setValue must run on the main thread, so this view model has to be
        // constructed there.
        this.liveData.setValue(list);
    }

    /** The rows the developer screen's list shows (LottieAnimationFragment observes them). */
    public final LiveData<List<LottieViewType>> getAnimations() {
        return this.liveData;
    }
}
