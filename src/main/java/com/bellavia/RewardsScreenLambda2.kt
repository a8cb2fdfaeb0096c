/*
 * Packs several composable bodies into one two-argument lambda class, and invoke picks one of them
 * by caseIndex each time it is called with a Composer and changed flags. The five stored values
 * are untyped, and each case casts them to what it needs. So label is a Bundle in case 0, the
 * close callback in case 1, the rank text in case 2 and a list of link items in case 3. Cases 1 to
 * 3 lay out images, text and buttons against refs taken from a Sequential scope, and remember each
 * constraint block and click lambda in the composer's slots. Case 0 and the fallback pass
 * everything on to another composable.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package com.bellavia

import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.text.TextStyle as TextStyleCopier
import com.bellavia.TextComposables as TextComposable
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.lifecycle.ViewModelLazy

/**
 * The primary constructor is private, so callers go through one of the two secondary constructors.
 * Both of them hand caseIndex and the five values on unchanged. The arity 2 given to Lambda
 * matches Function2.
 */
class RewardsScreenLambda2 private constructor(
    val caseIndex: Int,
    val state: Any?,
    val owner: Any?,
    val callback: Any?,
    val label: Any?,
    val onClick: Function<*>?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes onClick as a Function0, which is what cases 1 to 3 cast it to.
     */
    constructor(
        state: ComposeState?,
        owner: Sequential?,
        callback: Function0<*>?,
        label: Any?,
        onClick: Function0<*>?,
        caseIndex: Int,
    ) : this(caseIndex, state, owner, callback, label, onClick)

    /**
     * Takes onClick as a Function1, the type case 0 casts it to. Only caseIndex and the five
     * values reach the primary constructor.
     */
    constructor(
        state: Any?,
        owner: Any?,
        callback: Any?,
        label: Any?,
        onClick: Function1<*, *>?,
        changed: Int,
        caseIndex: Int,
    ) : this(caseIndex, state, owner, callback, label, onClick)

    /**
     * Every case casts p1 to Composer. Only cases 1 to 3 read p2 as the changed bitmask. Whatever
     * the case, the result is Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val caseIndex: Int = this.caseIndex
        val callback = this.callback
        // Each rememberedValue() result is compared against this sentinel to tell a slot that was
        // never filled from one holding a cached value.
        val empty = RememberDefaults.EMPTY
        val modifierRoot = Modifier
        val onClick = this.onClick
        val label = this.label
        val owner = this.owner
        val state = this.state
        // Any caseIndex other than 0 to 3, negatives included, falls to the else branch and
        // renders through Encoder.render.
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // Passes the five values straight to BackButtonComposable. p2 is ignored, and the
                // changed argument comes from ChangedFlags.updateChangedFlags(49).
                ComposeModifierChain.BackButtonComposable(
                    state as Class<*>,
                    owner as Modifier,
                    callback as FragmentHostState,
                    label as Bundle?,
                    onClick as Function1<Any?, Unit>,
                    composer,
                    ChangedFlags.updateChangedFlags(49)
                )
            }

            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // In this case onClick is the let's go action and label is the close action. The
                // two are swapped relative to their field names.
                val onLetsGo = onClick as Function0<Unit>
                val onClose = label as Function0<Unit>
                val scope = owner as Sequential
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports skipping. For example, changed = 6 gives 6 and 3 = 2, so with
                // skipping true nothing is redrawn. changed = 7 gives 3, so the full body runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (state as ComposeState).setValue(Unit)
                    scope.reset()
                    // This group key is paired with endReplaceGroup at the end of this branch. The
                    // skip path opens no group, so both calls must stay inside the same else
                    // block.
                    composer.startReplaceGroup(694053609)
                    val refScope = scope.callback().scope as Sequential
                    // All seven refs are taken before anything is emitted, so a constraint block
                    // can point at an element placed later; the guac cup's block, for example,
                    // uses freeFoodRef. The order of the nextTemporal calls decides which ref each
                    // name receives.
                    val closeRef = refScope.nextTemporal()
                    val buttonRef = refScope.nextTemporal()
                    val megaphoneRef = refScope.nextTemporal()
                    val guacRef = refScope.nextTemporal()
                    val logoRef = refScope.nextTemporal()
                    val freeFoodRef = refScope.nextTemporal()
                    val exclusiveRef = refScope.nextTemporal()

                    // Close icon
                    val closeBase = ComposeHost.size(modifierRoot, 48f)
                    val closeChanged = composer.changed(onClose)
                    // rememberedValue and updateRememberedValue work on slots in call order. Every
                    // remember step in this branch must therefore run on every recomposition, in
                    // the same order. Making one of them conditional would hand the steps after it
                    // the wrong cached values.
                    var closeAction = composer.rememberedValue()
                    // The close lambda is rebuilt only when onClose differs from the previous
                    // composition or the slot is empty. Otherwise the same instance is reused, so
                    // clickable receives an unchanged lambda.
                    if (closeChanged || closeAction === empty) {
                        closeAction = ActionLambda(0, onClose)
                        composer.updateRememberedValue(closeAction)
                    }
                    val closeClickable = closeBase.clickable(onClick = (closeAction as () -> Unit))
                    var closeConstraints = composer.rememberedValue()
                    // The fixed constraint blocks capture nothing from this call, so they are
                    // stored once while the slot is empty and never replaced.
                    if (closeConstraints === empty) {
                        closeConstraints = MixedFunctionLambda2.closeIconConstraints
                        composer.updateRememberedValue(closeConstraints)
                    }
                    // The modifier chain for the close icon runs size 48, then clickable, then its
                    // ref and constraints, and finally the entrance animation on the outside.
                    val closeModifier = EntranceAnimation.animateEntrance(
                        Sequential.withSequentialModifier(closeClickable, closeRef, closeConstraints as Function1<Any?, Unit>),
                        ComposeSpacing.CLOSE_ICON,
                        composer,
                        48
                    )
                    ImageWithPainter.Image(
                        PainterResources.painterResource(R.drawable.ic_close_university, 6, composer),
                        null, closeModifier, null, null, 0.0f, null, composer, 56, 120
                    )

                    // Megaphone
                    val megaphoneBase = EntranceAnimation.animateEntrance(modifierRoot, ComposeSpacing.MEGAPHONE, composer, 54)
                    // The megaphone's constraints refer to closeRef, so the cached block is
                    // rebuilt whenever that ref changes.
                    val closeRefChanged = composer.changed(closeRef)
                    var megaphoneConstraints = composer.rememberedValue()
                    if (closeRefChanged || megaphoneConstraints === empty) {
                        megaphoneConstraints = ConstraintLambda(closeRef, 0)
                        composer.updateRememberedValue(megaphoneConstraints)
                    }
                    val megaphoneModifier = Sequential.withSequentialModifier(
                        megaphoneBase, megaphoneRef, megaphoneConstraints as Function1<Any?, Unit>
                    )
                    ImageWithPainter.Image(
                        PainterResources.painterResource(R.drawable.ic_benefists_magaphone, 6, composer),
                        null, megaphoneModifier, null, null, 0.0f, null, composer, 56, 120
                    )

                    // Guac cup
                    val guacBase = EntranceAnimation.animateEntrance(modifierRoot, ComposeSpacing.GUAC_CUP, composer, 54)
                    // The guac cup is placed relative to the free food drops. Their ref exists
                    // already, although their image is emitted after this one.
                    val freeFoodRefChanged = composer.changed(freeFoodRef)
                    var guacConstraints = composer.rememberedValue()
                    if (freeFoodRefChanged || guacConstraints === empty) {
                        guacConstraints = ConstraintLambda(freeFoodRef, 1)
                        composer.updateRememberedValue(guacConstraints)
                    }
                    val guacModifier = Sequential.withSequentialModifier(
                        guacBase, guacRef, guacConstraints as Function1<Any?, Unit>
                    )
                    ImageWithPainter.Image(
                        PainterResources.painterResource(R.drawable.ic_guac_cup_university_benefits, 6, composer),
                        null, guacModifier, null, null, 0.0f, null, composer, 56, 120
                    )

                    // Free food drops
                    val freeFoodBase = EntranceAnimation.animateEntrance(modifierRoot, ComposeSpacing.FREE_FOOD_DROPS, composer, 54)
                    // The free food drops are positioned from megaphoneRef, so the megaphone block
                    // must keep its ref stable for this cache to hold.
                    val megaphoneRefChanged = composer.changed(megaphoneRef)
                    var freeFoodConstraints = composer.rememberedValue()
                    if (megaphoneRefChanged || freeFoodConstraints === empty) {
                        freeFoodConstraints = ConstraintLambda(megaphoneRef, 2)
                        composer.updateRememberedValue(freeFoodConstraints)
                    }
                    val freeFoodModifier = Sequential.withSequentialModifier(
                        freeFoodBase, freeFoodRef, freeFoodConstraints as Function1<Any?, Unit>
                    )
                    ImageWithPainter.Image(
                        PainterResources.painterResource(R.drawable.ic_university_benefits_free_food_drops, 6, composer),
                        null, freeFoodModifier, null, null, 0.0f, null, composer, 56, 120
                    )

                    // Logo
                    val logoBase = EntranceAnimation.animateEntrance(modifierRoot, ComposeSpacing.LOGO, composer, 54)
                    // The logo is anchored to exclusiveRef, whose image is emitted after the logo.
                    val exclusiveRefChanged = composer.changed(exclusiveRef)
                    var logoConstraints = composer.rememberedValue()
                    if (exclusiveRefChanged || logoConstraints === empty) {
                        logoConstraints = ConstraintLambda(exclusiveRef, 3)
                        composer.updateRememberedValue(logoConstraints)
                    }
                    val logoModifier = Sequential.withSequentialModifier(
                        logoBase, logoRef, logoConstraints as Function1<Any?, Unit>
                    )
                    ImageWithPainter.Image(
                        PainterResources.painterResource(R.drawable.chipotle_u_logo, 6, composer),
                        null, logoModifier, null, null, 0.0f, null, composer, 56, 120
                    )

                    // Exclusive rewards
                    val exclusiveBase = EntranceAnimation.animateEntrance(modifierRoot, ComposeSpacing.EXCLUSIVE_REWARDS, composer, 54)
                    // A Boolean "or" evaluates all three changed calls, unlike "||". Each
                    // composer.changed call uses a slot, so short-circuiting would skip slots
                    // whenever guacRef alone had changed.
                    val exclusiveDepsChanged =
                        composer.changed(guacRef) or composer.changed(logoRef) or composer.changed(buttonRef)
                    var exclusiveConstraints = composer.rememberedValue()
                    if (exclusiveDepsChanged || exclusiveConstraints === empty) {
                        // The exclusive rewards block depends on three refs at once, and it is
                        // rebuilt if any one of them changed.
                        exclusiveConstraints = MultiRefConstraintLambda(guacRef, logoRef, buttonRef, 0)
                        composer.updateRememberedValue(exclusiveConstraints)
                    }
                    val exclusiveModifier = Sequential.withSequentialModifier(
                        exclusiveBase, exclusiveRef, exclusiveConstraints as Function1<Any?, Unit>
                    )
                    ImageWithPainter.Image(
                        PainterResources.painterResource(R.drawable.ic_college_exclusive_rewards, 6, composer),
                        null, exclusiveModifier, null, null, 0.0f, null, composer, 56, 120
                    )

                    // "Let's go" button
                    val str: String = StringResources.stringResource(composer, R.string.let_s_go)
                    // The button takes half the available width, with the entrance animation
                    // applied inside that width constraint.
                    val buttonBase = ComposeHost.fillMaxWidth(
                        EntranceAnimation.animateEntrance(modifierRoot, ComposeSpacing.ACTION_BUTTON, composer, 54),
                        0.5f
                    )
                    // The button's constraint block is fixed, so, like the close icon's, it is
                    // stored only once.
                    var buttonConstraints = composer.rememberedValue()
                    if (buttonConstraints === empty) {
                        buttonConstraints = MixedFunctionLambda2.letsGoButtonConstraints
                        composer.updateRememberedValue(buttonConstraints)
                    }
                    val buttonModifier = Sequential.withSequentialModifier(
                        buttonBase, buttonRef, buttonConstraints as Function1<Any?, Unit>
                    )
                    val size = ButtonSize.LARGE
                    val colors = ButtonColorDefaults.buttonColors(ColorPalette.buttonContainer, 0L, 0L, composer, 14)
                    // The let's go lambda is rebuilt only when onLetsGo changes, which keeps the
                    // button's click handler stable across recompositions.
                    val letsGoChanged = composer.changed(onLetsGo)
                    var letsGoAction = composer.rememberedValue()
                    if (letsGoChanged || letsGoAction === empty) {
                        letsGoAction = ActionLambda(1, onLetsGo)
                        composer.updateRememberedValue(letsGoAction)
                    }
                    ComposeModifierChain.PrimaryButton(
                        str, letsGoAction as Function0<Unit>, buttonModifier, null, size, false, false,
                        null, null, null, null, 0.0f, colors, null, null, composer, 24576, 0, 28648
                    )
                    // Closes the group opened at the start of this branch, after every element has
                    // been emitted.
                    composer.endReplaceGroup()
                }
            }

            // Draws the rank card: a header column holding the title and a view details link, a
            // background image, and a rank label showing label as text.
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val scope = owner as Sequential
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (state as ComposeState).setValue(Unit)
                    scope.reset()
                    // This group key is paired with endReplaceGroup at the end of the branch, and
                    // the skip path opens none.
                    composer.startReplaceGroup(-38811464)
                    val refScope = scope.callback().scope as Sequential
                    // Three refs are taken, in the order header, background, rank label.
                    val headerRef = refScope.nextTemporal()
                    val backgroundRef = refScope.nextTemporal()
                    val rankLabelRef = refScope.nextTemporal()

                    var headerConstraints = composer.rememberedValue()
                    if (headerConstraints === empty) {
                        headerConstraints = MixedFunctionLambda2.rankHeaderConstraints
                        composer.updateRememberedValue(headerConstraints)
                    }
                    val headerModifier = Sequential.withSequentialModifier(
                        modifierRoot, headerRef, headerConstraints as Function1<Any?, Unit>
                    )

                    // Column holding the title and the "view details" link
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                    // The header column is emitted by hand as a layout node. The key hash, the
                    // current locals and the materialized header modifier are read before the node
                    // is opened.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(headerModifier)
                    val nodeFactory = LayoutNodeOps.nodeFactory
                    // Because of the throw after invalidApplier, this branch can never continue
                    // into node creation.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is built from nodeFactory. On recomposition
                    // the node already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are attached to the node
                    // before the two Text calls. Those Text calls become the node's children until
                    // endNode.
                    NodeUpdater.setValue(composer, measurePolicy, LayoutNodeOps.setMeasurePolicy)
                    NodeUpdater.setValue(composer, localMap, LayoutNodeOps.setLocals)
                    NodeUpdater.setHash(composer, keyHash, LayoutNodeOps.setKeyHash)
                    NodeUpdater.runUpdate(composer, LayoutNodeOps.updateNode)
                    NodeUpdater.setValue(composer, materialized, LayoutNodeOps.setModifier)

                    val title: String = StringResources.stringResource(composer, R.string.school_rank_card_title)
                    // Uppercasing with the root locale gives the same letters on every device. A
                    // lowercase "i", for example, stays plain "I" under a Turkish locale.
                    val locale = Locale.ROOT
                    val upperTitle = title.uppercase(locale)
                    TextComposable.Text(
                        upperTitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        AppTypography.cardTitle, composer, 0, 12582912, 131070
                    )
                    // spacedStringResource receives modifierRoot, 4f, the composer and the view
                    // details string id. Its result is uppercased with the same root locale as the
                    // title.
                    val viewDetails = ComposeNodeInit.spacedStringResource(
                        modifierRoot, 4f, composer, R.string.view_details, composer
                    ).uppercase(locale)
                    // Copies the link label style with the link text color. All other arguments
                    // are passed as defaults together with the mask.
                    val linkStyle = TextStyleCopier.copy(
                        AppTypography.linkLabel, ColorPalette.linkText, 0L, null, null, 0L, null, null, null,
                        0, 0L, null, null, 16777214
                    )
                    // A new LongRef starting at 0, and a new click lambda wrapping it, are created
                    // every time this block runs. ThrottledClickAction is the only code that reads
                    // or writes that ref.
                    val lastClick = Ref.LongRef()
                    TextComposable.Text(
                        viewDetails,
                        modifierRoot.clickable(
                            true, null, null,
                            ThrottledClickAction(lastClick, onClick as Function0<Unit>) as Function0<Unit>
                        ),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 0, 0, 131068
                    )
                    // Closes the column node. The background and rank label that follow are its
                    // siblings, not its children.
                    composer.endNode()

                    var backgroundConstraints = composer.rememberedValue()
                    if (backgroundConstraints === empty) {
                        backgroundConstraints = MixedFunctionLambda2.rankBackgroundConstraints
                        composer.updateRememberedValue(backgroundConstraints)
                    }
                    val backgroundModifier = Sequential.withSequentialModifier(
                        modifierRoot, backgroundRef, backgroundConstraints as Function1<Any?, Unit>
                    )
                    // The background image is drawn with ImageScale.FILL inside the area its
                    // constraints give it.
                    ImageWithPainter.Image(
                        PainterResources.painterResource(R.drawable.school_rank_bg, 6, composer),
                        null, backgroundModifier, null, ImageScale.FILL, 0.0f, null, composer, 24632, 104
                    )

                    var rankLabelConstraints = composer.rememberedValue()
                    if (rankLabelConstraints === empty) {
                        rankLabelConstraints = MixedFunctionLambda2.rankLabelConstraints
                        composer.updateRememberedValue(rankLabelConstraints)
                    }
                    // RankLabel receives label cast to String?, so a null label is passed on as
                    // null rather than failing here.
                    FlowUtils2.RankLabel(
                        Sequential.withSequentialModifier(modifierRoot, rankLabelRef, rankLabelConstraints as Function1<Any?, Unit>),
                        label as String?,
                        0L, 48f, 0.0f, 0.0f, composer, 3072, 52
                    )
                    // Closes the group opened at the start of the rank card branch.
                    composer.endReplaceGroup()
                }
            }

            // Builds the birthday update content: a title, a paragraph with three tagged links,
            // and an update button, chained vertically through their refs.
            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The cast accepts null, but the lookups below dereference links with !!. In this
                // case label must therefore be a non-null list.
                val links = label as List<*>?
                val scope = owner as Sequential
                // This is the same skip rule as cases 1 and 2, written inverted. The body runs
                // unless the low two bits of changed equal 2 and the composer is skipping.
                if ((changed and 3) != 2 || !composer.skipping) {
                    (state as ComposeState).setValue(Unit)
                    scope.reset()
                    // This group key is paired with the endReplaceGroup before the else branch.
                    composer.startReplaceGroup(1387962873)
                    val refScope = scope.callback().scope as Sequential
                    // The refs are taken in the order button, title, text. The button's ref is
                    // used last, for its constraints below the text.
                    val buttonRef = refScope.nextTemporal()
                    val titleRef = refScope.nextTemporal()
                    val textRef = refScope.nextTemporal()

                    val title: String = StringResources.stringResource(composer, R.string.birthday_update_title)
                    val titleStyle = AppTypography.dialogTitle
                    var titleConstraints = composer.rememberedValue()
                    if (titleConstraints === empty) {
                        titleConstraints = MixedFunctionLambda2.birthdayTitleConstraints
                        composer.updateRememberedValue(titleConstraints)
                    }
                    val titleModifier = Sequential.withSequentialModifier(
                        modifierRoot, titleRef, titleConstraints as Function1<Any?, Unit>
                    )
                    // The same spacing of 20 appears in the title, text and button paddings, so
                    // changing it shifts all three together.
                    val spacing = 20f
                    TextComposable.Text(
                        title,
                        ComposeTheme.padding(titleModifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 12582912, 131068
                    )

                    val holder = StringResourceHolder(R.string.birthday_update_text, null, null, 30)
                    // The text's constraints refer to titleRef and are rebuilt when that ref
                    // changes.
                    val titleRefChanged = composer.changed(titleRef)
                    var textConstraints = composer.rememberedValue()
                    if (titleRefChanged || textConstraints === empty) {
                        textConstraints = ConstraintLambda(titleRef, 14)
                        composer.updateRememberedValue(textConstraints)
                    }
                    val textModifier = ComposeTheme.padding(
                        Sequential.withSequentialModifier(modifierRoot, textRef, textConstraints as Function1<Any?, Unit>),
                        spacing, 4f, spacing, 0.0f, 8
                    )

                    // Links fall back to the default site when no matching entry exists
                    val defaultUrl = "https://www.brand.example"
                    // Each lookup returns the first item whose url matches its keyword via
                    // StringMatching.contains, or the default URL if none does. For example, a
                    // single item whose url contains "privacy" fills the privacy link, while the
                    // rewards and terms links fall back to the default. One item can satisfy
                    // several keywords. firstOrNull stops at the first match, so items are cast to
                    // PrivacyItemData only up to that point, and any other type met before a match
                    // throws ClassCastException.
                    val privacyItem = links!!.firstOrNull {
                        StringMatching.contains((it as PrivacyItemData).url, "privacy", false)
                    } as PrivacyItemData?
                    val privacyUrl = if (privacyItem != null) privacyItem.url else defaultUrl
                    // Each URL is paired with its tag. The three pairs go to linkedText in the
                    // order privacy, rewards_terms, termsOfUse.
                    val privacyLink = TagsAndUrls("privacy", privacyUrl)
                    val rewardsItem = links.firstOrNull {
                        StringMatching.contains((it as PrivacyItemData).url, "rewards", false)
                    } as PrivacyItemData?
                    val rewardsUrl = if (rewardsItem != null) rewardsItem.url else defaultUrl
                    val rewardsLink = TagsAndUrls("rewards_terms", rewardsUrl)
                    val termsItem = links.firstOrNull {
                        StringMatching.contains((it as PrivacyItemData).url, "terms-of-use", false)
                    } as PrivacyItemData?
                    val termsUrl = if (termsItem != null) termsItem.url else defaultUrl
                    // linkedText renders the birthday text from the holder and attaches the three
                    // tagged links to it.
                    AnimationFactory.linkedText(
                        textModifier,
                        holder,
                        ComposeTheme.listOf(privacyLink, rewardsLink, TagsAndUrls("termsOfUse", termsUrl)),
                        0,
                        null,
                        composer,
                        0,
                        24
                    )

                    val buttonText: String = StringResources.stringResource(composer, R.string.birthday_update_button_label)
                    val onUpdate = onClick as Function0<Unit>
                    // The button's constraints refer to textRef, which completes the chain from
                    // title to text to button.
                    val textRefChanged = composer.changed(textRef)
                    var buttonConstraints = composer.rememberedValue()
                    if (textRefChanged || buttonConstraints === empty) {
                        buttonConstraints = ConstraintLambda(textRef, 15)
                        composer.updateRememberedValue(buttonConstraints)
                    }
                    // The button modifier applies the ref and constraints first, then padding,
                    // then 80 percent of the width, then a fixed height of 44.
                    ComposeModifierChain.PrimaryButton(
                        buttonText,
                        onUpdate,
                        ComposeHost.height(
                            ComposeHost.fillMaxWidth(
                                ComposeTheme.padding(
                                    Sequential.withSequentialModifier(modifierRoot, buttonRef, buttonConstraints as Function1<Any?, Unit>),
                                    0.0f, spacing, 0.0f, 16f, 5
                                ),
                                0.8f
                            ),
                            44f
                        ),
                        null, null, false, false, null, null, null, null, 0.0f, null, null, null, composer, 0, 0, 32760
                    )
                    // Closes the birthday group. The skip path below never opened it.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = p1 as Composer
                // The fallback ignores p2 and passes the five values, cast to screen types, to
                // Encoder.render with flags from ChangedFlags.updateChangedFlags(577).
                Encoder.render(
                    state as ViewModelLazy<*>,
                    owner as DelegatingHolder,
                    callback as ScreenConfig,
                    label as ScreenContent,
                    onClick as ScreenAction,
                    composer,
                    ChangedFlags.updateChangedFlags(577)
                )
            }
        }
        // Every branch reaches this line, so invoke returns Unit whichever case ran.
        return Unit
    }
}
