/*
 * Wraps one of two composable calls as a Function2 that takes a Composer and a changed-flags
 * Integer. The constructor that is used sets variant, and variant decides what the shared Object
 * fields hold. Variant 0 draws SelectionSheet.selectionList from a list, a selection callback, two
 * actions and a flag. Variant 1 draws RewardsExchangeCards.groupCampaignCard from a Modifier, a
 * GroupCampaign, a flag and two callbacks. invoke casts the fields back to the types its
 * constructor stored and always returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.data.network.model.rewardsexchange.GroupCampaign;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda6 implements Function2 {
   /**
    * 0 selects the selection-list call; invoke's default branch handles 1 and any other value as
    * the campaign card.
    */
   public final int variant;
   public final Object target;
   public final Object payload;
   public final boolean flag;
   public final Function1 callback;
   public final Function secondaryCallback;

   /**
    * Campaign-card form. The changed argument is not stored, so invoke never sees it.
    */
   public ComposeLambda6(Modifier modifier, GroupCampaign campaign, boolean flag, Function1 callback, Function1 secondaryCallback, int changed) {
      this.variant = 1;
      this.target = modifier;
      this.payload = campaign;
      this.flag = flag;
      this.callback = callback;
      this.secondaryCallback = secondaryCallback;
   }

   /**
    * Selection-list form: payload holds the first action and secondaryCallback the second, so
    * field names do not match the roles here.
    */
   public ComposeLambda6(List items, Function1 callback, Function0 firstAction, Function0 secondAction, boolean flag, int changed) {
      this.variant = 0;
      this.target = items;
      this.callback = callback;
      this.payload = firstAction;
      this.secondaryCallback = secondAction;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (variant) {
         case 0: {
            List items = (List)this.target;
            Function0 firstAction = (Function0)this.payload;
            Function0 secondAction = (Function0)this.secondaryCallback;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            // The incoming changed value is discarded, and the flags passed on are always derived
            // from the constant 1.
            int flags = RecomposeScopeImplKt.updateChangedFlags(1);
            SelectionSheet.selectionList(items, this.callback, firstAction, secondAction, flag, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Modifier modifier = (Modifier)this.target;
            GroupCampaign campaign = (GroupCampaign)this.payload;
            Function1 onSecondary = (Function1)this.secondaryCallback;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(1);
            RewardsExchangeCards.groupCampaignCard(modifier, campaign, flag, this.callback, onSecondary, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
