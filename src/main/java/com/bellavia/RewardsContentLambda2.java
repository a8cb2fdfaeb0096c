/*
 * Compose content lambda shared by two reward cards. The constructor used sets variant to 0 for a
 * GroupCampaign card or 1 for a RewardsExtra card, and stores that card's modifier, item, flag and
 * two callbacks. invoke takes the Composer and an Integer, only checks the Integer for null
 * through getClass, and calls the matching card composable with freshly computed changed flags.
 */
package com.bellavia;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.data.network.model.rewardsexchange.GroupCampaign;
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RewardsContentLambda2 implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Holds either card's data; invoke casts it to the type that goes with variant, which each
     * constructor sets together with the item.
     */
    public final Parcelable item;
    public final boolean flag;
    // A plain argument for the group campaign card, the changed flags for the rewards extra card
    public final int intArg;
    public final Function1 firstAction;
    public final Function1 secondAction;

    public RewardsContentLambda2(Modifier modifier, GroupCampaign campaign, boolean z, int i, Function1 function1, Function1 function12, int i2) {
        this.variant = 0;
        this.modifier = modifier;
        this.item = campaign;
        this.flag = z;
        this.intArg = i;
        this.firstAction = function1;
        this.secondAction = function12;
    }

    public RewardsContentLambda2(Modifier modifier, RewardsExtra extra, boolean z, Function1 function1, Function1 function12, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.item = extra;
        this.flag = z;
        this.firstAction = function1;
        this.secondAction = function12;
        this.intArg = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any variant other than 0 renders the RewardsExtra card.
        switch (this.variant) {
            case 0:
                {
                    GroupCampaign campaign = (GroupCampaign) this.item;
                    Composer composer = (Composer) p0;
                    ((Integer) p1).getClass();
                    // The campaign card's flags come from the constant 1 alone, so intArg never
                    // affects them.
                    int changed = ChangedFlags.update(1);
                    RewardsContentKt.GroupCampaignCard(this.modifier, campaign, this.flag, this.intArg, this.firstAction, this.secondAction, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    RewardsExtra extra = (RewardsExtra) this.item;
                    Composer composer = (Composer) p0;
                    ((Integer) p1).getClass();
                    // OR-ing with 1 sets the lowest bit of the stored flags before the update; for
                    // example, a stored 4 becomes 5.
                    int changed = ChangedFlags.update(this.intArg | 1);
                    RewardExtraCardKt.RewardExtraCard(this.modifier, extra, this.flag, this.firstAction, this.secondAction, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
