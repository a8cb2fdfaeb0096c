/*
 * Draws one rewards extra as a composable body. It shows a status line with the uppercased title
 * and the formatted end date, the points with active and inactive media, the description and a
 * terms link. An order button follows when isActive is true, an activate button otherwise. Click
 * actions live in remembered slots and are rebuilt only when their inputs change.
 */
package com.bellavia

import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.ui.platform.testTag

class RewardsExtraItemContent(
    val isActive: Boolean,
    val extra: RewardsExtra,
    val formatEndDate: Function1<Any?, Any?>,
    val onActionClick: Function1<Any?, Any?>,
    val type: AppNavigator,
    val isEnabled: Boolean
) : Function2<Composer, Int, Unit> {

    public override fun invoke(p1: Composer, p2: Int) {
        // Runs unless the low two bits of p2 equal 2 and the composer is skipping; in that case
        // skipToGroupEnd keeps the previous output.
        if (((p2 and 3) != 2 || !p1.skipping)) {
            val rewardsExtra = extra
            // Locale.ROOT keeps the uppercased title the same whatever the device locale.
            val uppercase = rewardsExtra.title.uppercase(Locale.ROOT)
            val endDate = rewardsExtra.endDate
            val stringFormatted = StringResources.getStringFormatted(
                R.string.extras_offers_end, arrayOf(formatEndDate.invoke(endDate ?: "")), p1)
            ExtraStatusLine(isActive, uppercase, stringFormatted, p1, 0)
            val pointsTag = TagFormatter.tagOf(ExtraPointsTag.INSTANCE)
            val base = Modifier
            val pointsModifier: Modifier = base.testTag(pointsTag)
            val typographyLocal: LocalKey = ComposeScaffold.LocalTypography
            ExtraPoints(
                pointsModifier, rewardsExtra.mediaUri,
                rewardsExtra.mediaUriInactive,
                rewardsExtra.points, 200, (p1.consume(typographyLocal) as ChipotleTypography).bodyMedium,
                18.sp, false, isActive, p1, 1597440,
                128)

            ComposerUtils.WrapInColumn(p1, ComposeTheme.paddingVertical(base, 8f))

            val modifier: Modifier = ListUtils.padding(
                base.testTag(TagFormatter.tagOf(ExtraDescriptionTag.INSTANCE)), 20f, 0.0f, 2)
            val bodySmall: TypographyStyle = (p1.consume(typographyLocal) as ChipotleTypography).bodySmall

            TextComposables.Text(
                rewardsExtra.description ?: "",
                modifier,
                0L, 0L, null, 0L, TextAlignValue(3),
                0L, 0, false, 0, 0, null, bodySmall, p1, 0, 0, 130044)

            val termsModifier: Modifier = base.testTag(TagFormatter.tagOf(ExtraTermsTag.INSTANCE))
            val termsText = StringResources.getString(p1, R.string.terms_and_conditions)
            // The terms action is rebuilt when onActionClick, the extra instance or the
            // navigator's ordinal changes, or on first composition while the slot still holds
            // Composer.Empty.
            val changed = p1.changed(onActionClick) or p1.changedInstance(rewardsExtra)
            val changedWithType = changed or p1.changed(type.ordinal)
            var termsAction = p1.rememberedValue()
            val empty = Composer.Empty
            if (changedWithType || termsAction === empty) {
                termsAction = LinkClickAction(onActionClick, rewardsExtra, type, 20)
                p1.updateRememberedValue(termsAction)
            }
            ComposeModifierChain.PrimaryButton(
                termsText, termsAction as Function0<*>, termsModifier,
                ButtonStyle.HYPERLINK, ButtonSize.SMALL, false, false,
                null, null, null, null,
                0.0f, null, null, null, p1, 27648, 0, 32736)

            val spacing = 24f
            ComposerUtils.WrapInColumn(p1, ComposeTheme.paddingVertical(base, spacing))

            // Separate replace-group keys for the active and inactive branches keep their
            // remembered actions apart when isActive flips.
            if (isActive) {
                p1.startReplaceGroup(121027415)
                // A null ctaType falls back to the order_now string; the inner groups give each
                // case its own key.
                var label = rewardsExtra.ctaType
                if (label == null) {
                    p1.startReplaceGroup(973737097)
                    label = StringResources.getString(p1, R.string.order_now)
                } else {
                    p1.startReplaceGroup(973736384)
                }
                p1.endReplaceGroup()
                // Unlike the terms action, this one is not keyed on type, so only onActionClick or
                // the extra instance rebuild it.
                val orderChanged = p1.changed(onActionClick) or p1.changedInstance(rewardsExtra)
                var orderAction = p1.rememberedValue()
                if (orderChanged || orderAction === empty) {
                    orderAction = ExtraClickAction(6, onActionClick, rewardsExtra)
                    p1.updateRememberedValue(orderAction)
                }
                ComposeModifierChain.PrimaryButton(
                    label, orderAction as Function0<*>,
                    null,
                    ButtonStyle.SECONDARY,
                    null,
                    isEnabled,
                    false, null,
                    null,
                    null, null, 42.0f, null, null, null, p1, 3072, 48, 30676)
                p1.endReplaceGroup()
            } else {
                p1.startReplaceGroup(121443032)
                val activateModifier: Modifier = base.testTag(TagFormatter.tagOf(ExtraActivateTag.INSTANCE))
                val activateText = StringResources.getString(p1, R.string.extras_activate)
                // The activate action depends only on onActionClick, so a new extra alone does not
                // rebuild it.
                val activateChanged = p1.changed(onActionClick)
                var activateAction = p1.rememberedValue()
                if (activateChanged || activateAction === empty) {
                    activateAction = ActionInvoker(26, onActionClick)
                    p1.updateRememberedValue(activateAction)
                }
                ComposeModifierChain.PrimaryButton(
                    activateText, activateAction as Function0<*>,
                    activateModifier,
                    ButtonStyle.PRIMARY,
                    null,
                    isEnabled,
                    false, null,
                    null, null, null, 42.0f, null, null, null, p1, 3072, 48, 30672)
                p1.endReplaceGroup()
            }
            // The same 24 vertical padding used above the buttons is repeated below them.
            ComposerUtils.WrapInColumn(p1, ComposeTheme.paddingVertical(base, spacing))
        } else {
            p1.skipToGroupEnd()
        }
    }
}
