/*
 * Builds the state for a commitments dialog. It creates a state holder seeded with the app context
 * and an empty list, two de-duplicated flows read from that state, a link handler, and eight fixed
 * dialog contents. Each content pairs a title string, a message string and an icon. The
 * constructor then writes the commitments into the state and starts a coroutine in the view model
 * scope that follows the app context.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.StateFlow;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Holds the commitment dialog contents and their state.
 */
public final class CommitmentSource extends BaseViewModel {
    public final CardRepository appContextHolder;
    /**
     * Both public flows are derived from this holder's state, so updates made through it reach
     * both.
     */
    public final EventChannel2 stateHolder;
    /**
     * LiveData form of the message flow; distinctUntilChanged stops equal consecutive messages
     * from reaching observers again.
     */
    public final LiveData stateFlow;
    public final Flow commitmentsFlow;
    public final AnalyticsTracker4 resourceProvider;
    /**
     * A one-entry list that pairs the key "chipotleLink" with the handler that openLink builds for
     * this instance.
     */
    public final List chipotleLinks;
    /**
     * Each content below pairs a title resource and a message resource, both built with the same
     * null, null, 30 arguments, with an icon drawable.
     */
    public final CommitmentDialogContent tamperBagsCommitment;
    public final CommitmentDialogContent contactlessCommitment;
    public final CommitmentDialogContent wellnessCheckCommitment;
    public final CommitmentDialogContent foodSafetyCommitment;
    public final CommitmentDialogContent sanitizeCommitment;
    public final CommitmentDialogContent smallBatchesCommitment;
    public final CommitmentDialogContent glovesHandWashCommitment;
    public final CommitmentDialogContent pureAirCommitment;

    public CommitmentSource(AppContext appContext, CardRepository appContextHolder, AnalyticsTracker4 analyticsTracker) {
        // Starts with an empty commitment list; the actual list is written near the end of the
        // constructor.
        EventChannel2 s = new EventChannel2(new CommitmentState2(appContext, EmptyList.INSTANCE));
        this.stateHolder = s;
        this.appContextHolder = appContextHolder;
        this.resourceProvider = analyticsTracker;
        // The cast assumes the holder's state is a StateFlow.
        StateFlow fl = (StateFlow)this.stateHolder.state;
        // Both flows come from the same state flow: the commitments (the pager's pages) and the
        // country's commitment message (the heading).
        this.commitmentsFlow = FlowKt.distinctUntilChanged(CommitmentSourceParts.commitments(fl));
        this.stateFlow = CommitmentSourceParts.asLiveData(FlowKt.distinctUntilChanged(CommitmentSourceParts.message(fl)));
        this.chipotleLinks = CollectionsKt.listOf(new Pair("chipotleLink", CommitmentSourceParts.openLink(this)));
        this.tamperBagsCommitment = new CommitmentDialogContent(new StringResourceHolder((Integer)R.string.commitment_tamper_bags, null, null, 30), new StringResourceHolder((Integer)R.string.commitment_tamper_bags_message, null, null, 30), new ImageResourceHolder(R.drawable.ic_tamper_bags));
        this.contactlessCommitment = new CommitmentDialogContent(new StringResourceHolder((Integer)R.string.commitment_contactless, null, null, 30), new StringResourceHolder((Integer)R.string.commitment_contactless_message, null, null, 30), new ImageResourceHolder(R.drawable.ic_contactless));
        this.wellnessCheckCommitment = new CommitmentDialogContent(new StringResourceHolder((Integer)R.string.commitment_wellness_check, null, null, 30), new StringResourceHolder((Integer)R.string.commitment_wellness_check_message, null, null, 30), new ImageResourceHolder(R.drawable.ic_wellness_check));
        this.foodSafetyCommitment = new CommitmentDialogContent(new StringResourceHolder((Integer)R.string.commitment_food_safety, null, null, 30), new StringResourceHolder((Integer)R.string.commitment_food_safety_message, null, null, 30), new ImageResourceHolder(R.drawable.ic_food_safety));
        this.sanitizeCommitment = new CommitmentDialogContent(new StringResourceHolder((Integer)R.string.commitment_sanitize, null, null, 30), new StringResourceHolder((Integer)R.string.commitment_sanitize_message, null, null, 30), new ImageResourceHolder(R.drawable.ic_sanitize));
        this.smallBatchesCommitment = new CommitmentDialogContent(new StringResourceHolder((Integer)R.string.commitment_small_batches, null, null, 30), new StringResourceHolder((Integer)R.string.commitment_small_batches_message, null, null, 30), new ImageResourceHolder(R.drawable.ic_small_batches));
        this.glovesHandWashCommitment = new CommitmentDialogContent(new StringResourceHolder((Integer)R.string.commitment_gloves_hand_wash, null, null, 30), new StringResourceHolder((Integer)R.string.commitment_gloves_hand_wash_message, null, null, 30), new ImageResourceHolder(R.drawable.ic_gloves_hand));
        this.pureAirCommitment = new CommitmentDialogContent(new StringResourceHolder((Integer)R.string.commitment_pure_air, null, null, 30), new StringResourceHolder((Integer)R.string.commitment_pure_air_message, null, null, 30), new ImageResourceHolder(R.drawable.ic_pure_air));
        // Runs only after all eight content fields are assigned, so anything withCommitments reads
        // from this instance is already set.
        this.stateHolder.update(CommitmentSourceParts.withCommitments(this));
        // Launched last, on viewModelScope, so it is cancelled when the view model is cleared and
        // is launched only after the state already holds the commitments.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, CommitmentSourceParts.followAppContext(this));
    }
}
