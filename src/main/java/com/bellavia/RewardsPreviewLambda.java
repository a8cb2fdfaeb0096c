/*
 * Implements a Kotlin two-argument function that Compose calls with a Composer and an Integer of
 * changed flags; the variant field, fixed at construction, picks which piece of sample UI to emit.
 * Every branch first runs the same skip test. When a branch does not skip, it either calls one
 * composable with fixed sample data or lays out a box node by hand and emits children into it.
 * Callbacks handed to those composables are kept in the composer's remembered slots, so a
 * recomposition reuses the instances stored on the first pass. The result is always Unit.
 */
package com.bellavia;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.ranges.IntRange;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.bellavia.data.network.model.chipotleuhub.SchoolRank;
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One instance renders one variant, so create it with the number of the branch wanted; invoke has
 * no other input that chooses what gets drawn.
 */
public final class RewardsPreviewLambda implements Function2 {
    /**
     * Branch selector for invoke. Values 0 to 28 pick the matching case, and any other value,
     * negative ones included, falls into the default branch, which draws a rewards extra card.
     */
    public final int variant;

    /**
     * No range check is made here; an out-of-range number is accepted and only resolved later by
     * the default branch.
     */
    public RewardsPreviewLambda(int i) {
        this.variant = i;
    }

    /**
     * Each branch casts the first argument to Composer and the second to Integer, so other
     * argument types end in a ClassCastException, and a null second argument fails when it is
     * unboxed.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Cases never fall through: every path inside a case ends in break, and control then
        // reaches the single return below.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The negated condition reduces to: the low two bits of the changed flags equal 2
                // and the composer is skipping. For example changed = 6 gives 6 & 3 = 2, so the
                // body is skipped whenever getSkipping() is true; changed = 1 gives 1 & 3 = 1, so
                // the body always runs.
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    // Skipping keeps whatever this group emitted in the previous composition
                    // instead of running the body again.
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Modifier modifier = ComposeTheme.height(ComposeTheme.width(ListUtils.padding(Modifier.Companion, 0.0f, 8, 0.0f, 0.0f, 13), 28), 4);
                    long color = ColorPalette.sheetHandle;
                    // The same radius is passed for all four corners, so every corner of the
                    // handle is rounded alike.
                    float radius = 10;
                    // The background modifier gets the sheet handle color and the rounded shape;
                    // the Box itself has no content.
                    BoxDefaults.Box(BackgroundModifiers.background(modifier, color, CornerShapes.rounded(radius, radius, radius, radius)), composer, 0);
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The card gets its background color and shape from shared preview constants
                    // rather than values local to this branch.
                    Modifier modifier = BackgroundModifiers.background(Modifier.Companion, ColorTokens3.previewBackground, BackButtonComposable.previewShape);
                    // Every field of the item is a literal, so this preview shows the same item on
                    // every run and reads no outside data.
                    ItemDetails itemDetails = new ItemDetails("pulvinar", "https://search.yahoo.com/search?p=malesuada", "$3.00", "44", 9471, 10, false);
                    // The first rememberedValue read on a fresh composition returns the Empty
                    // sentinel, which is why each read is compared with it before use.
                    Object remembered = composer.rememberedValue();
                    AlignmentHorizontal empty = Composer.Companion.getEmpty();
                    // The test is by identity against Empty; only then is a new callback made and
                    // stored, so later compositions get back the same instance.
                    if (remembered == empty) {
                        remembered = new ComposeCallbackLambda(1);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 firstCallback = (kotlin.jvm.functions.Function0) remembered;
                    // Remembered reads take consecutive slots in call order. The three reads here
                    // must stay in the same order as on the first composition, or a recomposition
                    // would hand each callback to the wrong parameter.
                    Object rememberedSecond = composer.rememberedValue();
                    if (rememberedSecond == empty) {
                        rememberedSecond = new ComposeCallbackLambda(2);
                        composer.updateRememberedValue(rememberedSecond);
                    }
                    kotlin.jvm.functions.Function0 secondCallback = (kotlin.jvm.functions.Function0) rememberedSecond;
                    Object rememberedThird = composer.rememberedValue();
                    if (rememberedThird == empty) {
                        rememberedThird = new ComposeCallbackLambda(3);
                        composer.updateRememberedValue(rememberedThird);
                    }
                    // The three remembered callbacks reach ItemCard in slot order: variants 1, 2
                    // and 3 of ComposeCallbackLambda.
                    ListUtils.ItemCard(modifier, itemDetails, firstCallback, secondCallback, (kotlin.jvm.functions.Function0) rememberedThird, composer, 28038);
                    break;
                }
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The chip preview takes no sample data of its own; it only receives the
                    // composer and a zero flag.
                    ChipItem.Content(composer, 0);
                    break;
                }
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Null is passed as the first argument of Content, leaving that parameter
                    // unset for this preview.
                    FlowUtils.Content(null, composer, 0);
                    break;
                }
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The error message content is sized by ComposeTheme.size with 44 applied to a
                    // bare Modifier.
                    ErrorMessageFactory.Content(composer, ComposeTheme.size(Modifier.Companion, 44));
                    break;
                }
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Inlined box node that holds the background image and the header.
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ViewUtils3.TOP_LEFT, false);
                    // The key hash and the composition-local map are read before the node is
                    // started, so they describe the current position in the composition; they are
                    // written onto the node below.
                    int keyHash = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifier = BackButtonComposable.materializeModifier(composer, companion);
                    // The getClass call only dereferences CONSTANTS; its result is discarded.
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier constructor = ComposeUiNode.Companion.getConstructor();
                    // A node can only be emitted into a composition that has an applier.
                    // invalidApplier reports the missing applier by throwing, and the throw null
                    // just ends the branch for Java's flow analysis.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // startReusableNode opens a node group that endNode at the end of this branch
                    // must close; returning or throwing between the two would leave the composer's
                    // groups unbalanced.
                    composer.startReusableNode();
                    // On the first composition the node is built from the ComposeUiNode
                    // constructor; on later passes the existing node is reused through useNode.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // Each value is handed to the composer together with the ComposeUiNode setter
                    // that applies it: measure policy, then resolved composition locals, then the
                    // compound key hash.
                    BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    BreakIteratorUtils.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    // After the key hash, a reconcile step runs with the shared deactivated-node
                    // check before the modifier is set.
                    BreakIteratorUtils.reconcile(composer, ComposeNodeFactory.deactivatedCheck);
                    BreakIteratorUtils.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    Modifier fillModifier = ComposeTheme.fillMaxWidth(companion, 1.0f);
                    // The background image fills the full width through fillMaxWidth(1.0f) and has
                    // a null content description.
                    Images.image(PainterResources.painterResource(com.bellavia.ordering.R.drawable.bg_university_rewardswallet, 6, composer), null, fillModifier, null, null, 0.0f, null, composer, 440, 120);
                    // IntRange is closed at both ends, so 0 to 220 covers 221 values. The header
                    // gets the partial leading and trailing slots and the fixed title.
                    UtilKit.ExtrasHeader(new IntRange(0, 220), "Order Extras", ExtrasHeaderSlots.partialLeading, null, ExtrasHeaderSlots.partialTrailing, 0, false, composer, 25008, 232);
                    composer.endNode();
                    break;
                }
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ViewUtils3.TOP_LEFT, false);
                    int keyHash = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifier = BackButtonComposable.materializeModifier(composer, companion);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier constructor = ComposeUiNode.Companion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    BreakIteratorUtils.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    BreakIteratorUtils.reconcile(composer, ComposeNodeFactory.deactivatedCheck);
                    BreakIteratorUtils.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    Modifier fillModifier = ComposeTheme.fillMaxWidth(companion, 1.0f);
                    Images.image(PainterResources.painterResource(com.bellavia.ordering.R.drawable.bg_university_rewardswallet, 6, composer), null, fillModifier, null, null, 0.0f, null, composer, 440, 120);
                    // The range 0 to 400 covers 401 values, and the header gets the full leading
                    // and trailing slots.
                    UtilKit.ExtrasHeader(new IntRange(0, 400), "Order Extras", ExtrasHeaderSlots.fullLeading, null, ExtrasHeaderSlots.fullTrailing, 0, false, composer, 25008, 232);
                    composer.endNode();
                    break;
                }
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ViewUtils3.TOP_LEFT, false);
                    int keyHash = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifier = BackButtonComposable.materializeModifier(composer, companion);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier constructor = ComposeUiNode.Companion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    BreakIteratorUtils.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    BreakIteratorUtils.reconcile(composer, ComposeNodeFactory.deactivatedCheck);
                    BreakIteratorUtils.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    Modifier fillModifier = ComposeTheme.fillMaxWidth(companion, 1.0f);
                    Images.image(PainterResources.painterResource(com.bellavia.ordering.R.drawable.bg_university_rewardswallet, 6, composer), null, fillModifier, null, null, 0.0f, null, composer, 440, 120);
                    // The closed range 0 to 0 holds one value, 0, and the header gets the empty
                    // leading and trailing slots.
                    UtilKit.ExtrasHeader(new IntRange(0, 0), "Order Extras", ExtrasHeaderSlots.emptyLeading, null, ExtrasHeaderSlots.emptyTrailing, 0, false, composer, 25008, 232);
                    composer.endNode();
                    break;
                }
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The background content preview receives only the composer and a zero flag.
                    BackgroundModifiers.Content(composer, 0);
                    break;
                }
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // A single SchoolRank built from literals is shown with false as the second
                    // argument.
                    Errors.SchoolRankItem(new SchoolRank(1, 1, 12.0d, "MX", "MX"), false, composer, 0, 2);
                    break;
                }
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // One remembered slot holds variant 4 of ComposeCallbackLambda, which becomes
                    // the header's callback.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new ComposeCallbackLambda(4);
                        composer.updateRememberedValue(remembered);
                    }
                    // The rank header is shown with the literal text 1 and a null first argument.
                    Errors.RankHeader(null, "1", (kotlin.jvm.functions.Function0) remembered, composer, 432, 1);
                    break;
                }
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The placeholder receives 0 and 1 as its leading arguments and null as its
                    // last.
                    Errors.RankPlaceholder(0, 1, composer, null);
                    break;
                }
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The callback stored on the first pass, variant 5, is the one CampusStats
                    // gets on every later recomposition.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new ComposeCallbackLambda(5);
                        composer.updateRememberedValue(remembered);
                    }
                    // The four statistics are passed as ready-made strings, so this call does no
                    // number formatting.
                    Campus.CampusStats(Modifier.Companion, "17", "5", "10", "3", (kotlin.jvm.functions.Function0) remembered, composer, 224694);
                    break;
                }
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The loading form of the campus stats takes only a bare Modifier.Companion.
                    Campus.CampusStatsLoading(Modifier.Companion, composer, 6);
                    break;
                }
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The close icon has a null content description and the tint from
                    // ColorPalette.closeIconTint.
                    IconButtonComposable.Icon(PainterResources.painterResource(com.bellavia.ordering.R.drawable.ic_navigation_close, 6, composer), null, null, ColorPalette.closeIconTint, composer, 3128, 4);
                    break;
                }
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Variant 6 of ComposeCallbackLambda is remembered once and passed as the
                    // card's callback.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new ComposeCallbackLambda(6);
                        composer.updateRememberedValue(remembered);
                    }
                    // The card gets the same image URL string in two separate arguments, true as
                    // its second argument and 25 as a numeric value.
                    ChallengeCards.ChallengeCard(null, true, "Queso Lover", "https://sb2-cdn.crowdtwist.com/img/v2/8c87a807c59cb31fa4f9c14086a6debce81205fb/w/h/0/image.png", "https://sb2-cdn.crowdtwist.com/img/v2/8c87a807c59cb31fa4f9c14086a6debce81205fb/w/h/0/image.png", 25, "They say true love is found in a Burrito Barn line. Order your go-to-now through Sunday to earn 50 extra points and an exclusive badge", (kotlin.jvm.functions.Function0) remembered, composer, 14380464);
                    break;
                }
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Unlike case 19, the icon's content description comes from the close string
                    // resource, and 0L is passed in the color position.
                    IconButtonComposable.Icon(PainterResources.painterResource(com.bellavia.ordering.R.drawable.ic_navigation_close, 6, composer), ResourceText.stringResource(composer, com.bellavia.ordering.R.string.close), null, 0L, composer, 8, 12);
                    break;
                }
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The color preview content receives null as its first argument.
                    ColorResolver.Content(null, composer, 0);
                    break;
                }
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Height 280 is applied first and width 207 is added on top, giving the 207 by
                    // 280 box that cases 25 to 28 and the default branch share.
                    Modifier heightModifier = ComposeTheme.height(Modifier.Companion, 280);
                    Modifier sizeModifier = ComposeTheme.width(heightModifier, 207);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ViewUtils3.TOP_LEFT, false);
                    int keyHash = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = BackButtonComposable.materializeModifier(composer, sizeModifier);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier constructor = ComposeUiNode.Companion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    BreakIteratorUtils.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    BreakIteratorUtils.reconcile(composer, ComposeNodeFactory.deactivatedCheck);
                    BreakIteratorUtils.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    // The remembered read comes after the node setup, inside the box, so it is the
                    // first remembered slot within this node.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new ComposeCallbackLambda(7);
                        composer.updateRememberedValue(remembered);
                    }
                    // The action card is emitted as the box's only child with a remembered variant
                    // 7 callback.
                    AddressComponentsHelper.ExtraCardAction(6, composer, null, (kotlin.jvm.functions.Function0) remembered);
                    composer.endNode();
                    break;
                }
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Modifier heightModifier = ComposeTheme.height(Modifier.Companion, 280);
                    Modifier sizeModifier = ComposeTheme.width(heightModifier, 207);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ViewUtils3.TOP_LEFT, false);
                    int keyHash = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = BackButtonComposable.materializeModifier(composer, sizeModifier);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier constructor = ComposeUiNode.Companion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    BreakIteratorUtils.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    BreakIteratorUtils.reconcile(composer, ComposeNodeFactory.deactivatedCheck);
                    BreakIteratorUtils.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    // The placeholder card is the only child of the box and receives null as its
                    // first argument.
                    AddressComponentsHelper.ExtraCardPlaceholder(null, composer, 0);
                    composer.endNode();
                    break;
                }
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Modifier heightModifier = ComposeTheme.height(Modifier.Companion, 280);
                    Modifier sizeModifier = ComposeTheme.width(heightModifier, 207);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ViewUtils3.TOP_LEFT, false);
                    int keyHash = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = BackButtonComposable.materializeModifier(composer, sizeModifier);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier constructor = ComposeUiNode.Companion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    BreakIteratorUtils.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    BreakIteratorUtils.reconcile(composer, ComposeNodeFactory.deactivatedCheck);
                    BreakIteratorUtils.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    // All card data is literal. Among the three RewardsExtra previews here this
                    // one passes false, 0, 0 and Boolean.FALSE in the boolean, two integer and
                    // final Boolean positions.
                    RewardsExtra rewardsExtra = new RewardsExtra(1L, "National Cheese Day", "2026-12-04T12:00:00Z", "Give it a try and earn this badge.", null, null, null, null, null, null, 100, false, "orders received", 0, 0, "OptIn", Boolean.FALSE);
                    Object remembered = composer.rememberedValue();
                    AlignmentHorizontal empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        remembered = new ComposeCallbackLambda(8);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) remembered;
                    Object rememberedHandler = composer.rememberedValue();
                    if (rememberedHandler == empty) {
                        // The second slot holds a one-argument handler, variant 26 of
                        // LambdaDispatcher3, cast to Function1 when passed to the card.
                        rememberedHandler = new LambdaDispatcher3(26);
                        composer.updateRememberedValue(rememberedHandler);
                    }
                    // The card receives the sample extra, the zero-argument action, the
                    // one-argument handler and null as its last parameter before the composer.
                    AddressComponentsHelper.ExtraCard(rewardsExtra, action, (kotlin.jvm.functions.Function1) rememberedHandler, null, composer, 432);
                    composer.endNode();
                    break;
                }
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Modifier heightModifier = ComposeTheme.height(Modifier.Companion, 280);
                    Modifier sizeModifier = ComposeTheme.width(heightModifier, 207);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ViewUtils3.TOP_LEFT, false);
                    int keyHash = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = BackButtonComposable.materializeModifier(composer, sizeModifier);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier constructor = ComposeUiNode.Companion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    BreakIteratorUtils.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    BreakIteratorUtils.reconcile(composer, ComposeNodeFactory.deactivatedCheck);
                    BreakIteratorUtils.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    // This data differs from case 27 only in passing true, 2, 1 and Boolean.TRUE
                    // in those four positions.
                    RewardsExtra rewardsExtra = new RewardsExtra(1L, "National Cheese Day", "2026-12-04T12:00:00Z", "Give it a try and earn this badge.", null, null, null, null, null, null, 100, true, "orders received", 2, 1, "OptIn", Boolean.TRUE);
                    Object remembered = composer.rememberedValue();
                    AlignmentHorizontal empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        // This branch remembers action variant 10 and handler variant 28.
                        remembered = new ComposeCallbackLambda(10);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) remembered;
                    Object rememberedHandler = composer.rememberedValue();
                    if (rememberedHandler == empty) {
                        rememberedHandler = new LambdaDispatcher3(28);
                        composer.updateRememberedValue(rememberedHandler);
                    }
                    AddressComponentsHelper.ExtraCard(rewardsExtra, action, (kotlin.jvm.functions.Function1) rememberedHandler, null, composer, 432);
                    composer.endNode();
                    break;
                }
            }
            // Reached for every variant not matched by cases 0 to 28, including negative ones.
            default: {
                Composer composer = (Composer) composerArg;
                if (!((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Modifier heightModifier = ComposeTheme.height(Modifier.Companion, 280);
                    Modifier sizeModifier = ComposeTheme.width(heightModifier, 207);
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(ViewUtils3.TOP_LEFT, false);
                    int keyHash = composer.getCompoundKeyHash();
                    ReadOnlyMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = BackButtonComposable.materializeModifier(composer, sizeModifier);
                    ModifierSetter.CONSTANTS.getClass();
                    ErrorMessageSupplier constructor = ComposeUiNode.Companion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    BreakIteratorUtils.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    BreakIteratorUtils.reconcile(composer, ComposeNodeFactory.deactivatedCheck);
                    BreakIteratorUtils.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    // Same values as case 28 except false in the first boolean position.
                    RewardsExtra rewardsExtra = new RewardsExtra(1L, "National Cheese Day", "2026-12-04T12:00:00Z", "Give it a try and earn this badge.", null, null, null, null, null, null, 100, false, "orders received", 2, 1, "OptIn", Boolean.TRUE);
                    Object remembered = composer.rememberedValue();
                    AlignmentHorizontal empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        // This branch remembers action variant 9 and handler variant 27.
                        remembered = new ComposeCallbackLambda(9);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) remembered;
                    Object rememberedHandler = composer.rememberedValue();
                    if (rememberedHandler == empty) {
                        rememberedHandler = new LambdaDispatcher3(27);
                        composer.updateRememberedValue(rememberedHandler);
                    }
                    AddressComponentsHelper.ExtraCard(rewardsExtra, action, (kotlin.jvm.functions.Function1) rememberedHandler, null, composer, 432);
                    composer.endNode();
                    break;
                }
            }
        }
        // Kotlin's Unit is the function's return value for every variant, skipped or not.
        return Unit.INSTANCE;
    }
}
