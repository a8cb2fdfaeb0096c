package com.bellavia

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Renders a rewards hub card inside a lazy list item: [tag] 0 shows the Chipotle U card, any other value the My Rewards card.
 * @param viewState The current view state holding the card icons.
 * @param source The item source whose data fills the card.
 * @param onAction The callback invoked when the card is clicked.
 *
 */
class ItemContentFunction(
    val viewState: HomeUiState,
    val source: Item,
    val onAction: (Any?) -> Unit,
    val tag: Int,
) : (RewardUiState, Composer, Int) -> Unit {

    override fun invoke(p1: RewardUiState, p2: Composer, p3: Int) {
        when (tag) {
            // Composes the card only when the group must run; otherwise p2.skipToGroupEnd() is called instead.
            0 -> { if (((p3 and 0x11) != 16 || !p2.skipping)) {
                HorizontalDivider(null, 0.0f, 0L, p2, 0, 7)
                val cardTag = tagOf(ChipotleUCardTag)
                val modifier: Modifier = withTestTag(Modifier, cardTag)
                val textTag = tagOf(ChipotleUTextTag)
                val title = resolveString(p2, R.string.chipotle_u_hub_text)
                val subtitle = resolveString(p2, R.string.chipotle_u_stats_and_ranks)
                val icon = viewState.chipotleUIcon
                val holder: StringResourceHolder? = (source.data as ChipotleUItemData).statusText
                val status: String?
                if (holder == null) {
                    p2.startReplaceGroup(-1974844030)
                    p2.endReplaceGroup()
                    status = null
                } else {
                    p2.startReplaceGroup(1183221343)
                    status = holder.resolve(p2.consume(AndroidLocals.localContext) as Context)
                    p2.endReplaceGroup()
                }
                // A missing status shows as empty text rather than null.
                val statusText = status ?: ""
                val action = onAction
                val changed = p2.changed(action)
                // The click lambda is kept in a composition slot so a new one is created only when
                // the callback changes, not on every recomposition.
                var onClick = p2.rememberedValue()
                // Reuse the remembered click handler unless the callback changed
                if (changed || onClick === Composer.Empty) {
                    onClick = CallbackLambda(28, action)
                    p2.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                HubCard(modifier, textTag, title, subtitle, icon, statusText, onClick as () -> Unit, p2, 0)
            } else {
                p2.skipToGroupEnd()
            }
            }
            else -> { if (((p3 and 0x11) != 16 || !p2.skipping)) {
                HorizontalDivider(null, 0.0f, 0L, p2, 0, 7)
                val cardTag = tagOf(MyRewardsCardTag)
                val modifier: Modifier = withTestTag(Modifier, cardTag)
                val textTag = tagOf(MyRewardsTextTag)
                val title = resolveString(p2, R.string.my_rewards)
                val subtitle = resolveString(p2, R.string.my_rewards_ready_to_use)
                val icon = viewState.rewardsIcon
                val readyCount = (source.data as RewardsItemData).readyCount
                var count: Int? = readyCount
                var countText: String? = null
                // Zero or negative counts leave countText null; a count of 3 shows as "3".
                if (readyCount <= 0) {
                    count = null
                }
                if (count != null) {
                    countText = count.toString()
                }
                val action = onAction
                val changed = p2.changed(action)
                var onClick = p2.rememberedValue()
                // Reuse the remembered click handler unless the callback changed
                if (changed || onClick === Composer.Empty) {
                    onClick = CallbackLambda(27, action)
                    p2.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                HubCard(modifier, textTag, title, subtitle, icon, countText, onClick as () -> Unit, p2, 0)
            } else {
                p2.skipToGroupEnd()
            }
            }
        }
    }
}
