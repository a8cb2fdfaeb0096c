/*
 * Compose lazy-list item content chosen by mode. Mode 0 renders badge rows for the Pair at the
 * given index by calling the owning AchievementHistoryFragment. Any other mode renders a reward
 * card for the NavArgs2 at that index, with click actions remembered across recompositions. Both
 * paths first work out which arguments changed, then either emit a replace group or skip it.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class HistoryItemLambda implements Function4 {
    public final int mode;
    public final List items;
    public final Object owner;

    /**
     * The owner's type must match the mode: an AchievementHistoryFragment with a list of (Integer,
     * List) pairs for mode 0, or a Function1 with a list of NavArgs2 otherwise; any other pairing
     * makes invoke fail on its casts.
     */
    public HistoryItemLambda(List items, Object owner, int mode) {
        this.mode = mode;
        this.items = items;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object flagsArg) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        List list = this.items;
        Object owner = this.owner;
        switch (mode) {
            case 0: {
                ListItemScope createLazyHeaderItemProvider = (ListItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) flagsArg).intValue();
                int dirty;
                // When the caller left the scope bits (mask 6) unset, the composer is asked, and 2
                // is recorded for unchanged or 4 for changed; the index bits (mask 48) get 16 or
                // 32 the same way.
                if ((changedFlags & 6) == 0) {
                    dirty = changedFlags | (!composer.changed(createLazyHeaderItemProvider) ? 2 : 4);
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    dirty |= !composer.changed(index) ? 16 : 32;
                }
                // The item is skipped only when the composer allows it and dirty & 147 equals 146.
                // For example, flags 128 with scope and index unchanged give 128|2|16 = 146, while
                // a changed index gives 162, masked to 130, so the row recomposes.
                if (((dirty & 147) != 146 || !composer.getSkipping())) {
                    Pair pair = (Pair) list.get(index);
                    composer.startReplaceGroup(-951326239);
                    AchievementHistoryFragment fragment = (AchievementHistoryFragment) owner;
                    int groupKey = ((Number) pair.first).intValue();
                    List groupItems = (List) pair.second;
                    int stability = AchievementHistoryFragment.stabilityFlags;
                    fragment.BadgeRows(groupKey, groupItems, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ListItemScope createLazyHeaderItemProvider2 = (ListItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) flagsArg).intValue();
                Function1 function1 = (Function1) owner;
                int dirty = (changedFlags & 6) == 0 ? (!composer.changed(createLazyHeaderItemProvider2) ? 2 : 4) | changedFlags : changedFlags;
                if ((changedFlags & 48) == 0) {
                    dirty |= !composer.changed(index) ? 16 : 32;
                }
                if (((dirty & 147) != 146 || !composer.getSkipping())) {
                    NavArgs2 navArgs2 = (NavArgs2) list.get(index);
                    composer.startReplaceGroup(-729516283);
                    CardBorder border = Encoder.border(1, ColorTokens.CARD_BORDER);
                    float elevation = 0;
                    ComposeSpacing spacing = ListUtils.paddingValues(2, 20);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier modifier = ListUtils.padding(modifierCompanion, spacing);
                    // Each remember block re-creates its RewardCardAction only when function1 or
                    // navArgs2 changed or the slot still holds the empty sentinel kept in
                    // alignmentHorizontal; the three blocks differ only in the last constructor
                    // argument, 0, 1 or 2.
                    Object[] keys = {function1, navArgs2};
                    boolean changed = false;
                    for (int i = 0; i < 2; i++) {
                        changed |= composer.changed(keys[i]);
                    }
                    // rememberedValue reads successive slots, so the four remembered values must
                    // be read in this same order on every composition.
                    Object remembered = composer.rememberedValue();
                    Object alignmentHorizontal = Composer.Companion.getEmpty();
                    if (changed || remembered == alignmentHorizontal) {
                        remembered = new RewardCardAction(function1, navArgs2, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 primaryAction = (Function0) remembered;
                    // The default action has no keys, so it is stored once and reused for as long
                    // as the slot lives.
                    Object rememberedDefault = composer.rememberedValue();
                    if (rememberedDefault == alignmentHorizontal) {
                        rememberedDefault = WidgetDataInitializer.DEFAULT_ACTION;
                        composer.updateRememberedValue(rememberedDefault);
                    }
                    Function0 defaultAction = (Function0) rememberedDefault;
                    Object[] keys2 = {function1, navArgs2};
                    boolean changed2 = false;
                    for (int i = 0; i < 2; i++) {
                        changed2 |= composer.changed(keys2[i]);
                    }
                    Object rememberedSecondary = composer.rememberedValue();
                    if (changed2 || rememberedSecondary == alignmentHorizontal) {
                        rememberedSecondary = new RewardCardAction(function1, navArgs2, 1);
                        composer.updateRememberedValue(rememberedSecondary);
                    }
                    Function0 secondaryAction = (Function0) rememberedSecondary;
                    Object[] keys3 = {function1, navArgs2};
                    boolean changed3 = false;
                    for (int i = 0; i < 2; i++) {
                        changed3 |= composer.changed(keys3[i]);
                    }
                    Object rememberedTertiary = composer.rememberedValue();
                    if (changed3 || rememberedTertiary == alignmentHorizontal) {
                        rememberedTertiary = new RewardCardAction(function1, navArgs2, 2);
                        composer.updateRememberedValue(rememberedTertiary);
                    }
                    // The card gets the item, its four actions, the padded modifier, the border
                    // and zero elevation; a spacer of height 16 then separates it from the next
                    // item.
                    RewardCards.rewardCard(navArgs2, primaryAction, defaultAction, secondaryAction, (Function0) rememberedTertiary, modifier, border, elevation, composer, 14352768, 0);
                    Spacers.spacer(composer, ComposeTheme.height(modifierCompanion, 16));
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
