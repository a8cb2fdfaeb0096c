/*
 * Packs one of several deferred actions into a no-argument function object, with action choosing
 * the branch and receiver, argument and position as its inputs. The three constructors take the
 * same values in different parameter orders and store the same four fields. Branches 0-3, 5 and 6
 * call a callback taken from receiver with argument and position and return Unit. Branch 4 returns
 * an array of metadata, branch 10 and the default branch return a destination, and branches 7-9
 * drive a pager, a motion transition or a celebration view.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.recycler.ViewType
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.bellavia.ordering.ui.view.RewardsCelebrationView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import android.view.View
import android.widget.ProgressBar
import java.util.ArrayList

class AnimationAction : Function0<Any?> {

    @JvmField
    val action: Int

    @JvmField
    val position: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    constructor(position: Int, receiver: Any?, argument: Any?, action: Int) {
        this.action = action
        this.position = position
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: Any?, position: Int, argument: Any?, action: Int) {
        this.action = action
        this.receiver = receiver
        this.position = position
        this.argument = argument
    }

    constructor(receiver: Function<*>?, argument: Any?, position: Int, action: Int) {
        this.action = action
        this.receiver = receiver
        this.argument = argument
        this.position = position
    }

    /**
     * position means something different per branch: a list index in 0, a page and tab index in 7,
     * an element count in 4, the value passed to layout.x in 8, and a height in pixels in 9.
     */
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                (receiver as Function1<Any?, Any?>).invoke((argument as List<*>)[position])
                return Unit
            }
            1 -> {
                (receiver as Function2<Any?, Any?, Any?>).invoke(argument as ExtraPoints?, position)
                return Unit
            }
            2 -> {
                (receiver as Function2<Any?, Any?, Any?>).invoke(argument as RewardsExtraCampaign?, position)
                return Unit
            }
            3 -> {
                (receiver as Function2<Any?, Any?, Any?>).invoke(argument as GroupCampaignExtra?, position)
                return Unit
            }
            4 -> {
                // Builds one entry per element named prefix, a dot and the element name; with
                // prefix "Size", position 2 and element names small and large, the entries are
                // Size.small and Size.large. A null prefix yields names starting with "null.".
                val prefix = receiver as String?
                val descriptor: ArrayDequeState? = argument as EnumArrayDequeState?
                val elements = arrayOfNulls<TypeMetadata>(position)
                for (i in 0 until position) {
                    elements[i] = BundleArgsKt.buildMetadata(
                        prefix + "." + descriptor!!.elementNames[i],
                        SerialKindEnum.ENTRY,
                        arrayOf<TypeMetadata>()
                    )
                }
                return elements
            }
            5 -> {
                val callback = receiver as Function1<Any?, Any?>
                val extra = argument as RewardsExtra
                callback.invoke(ExtraClickEvent(extra.rewardId, position))
                return Unit
            }
            6 -> {
                (receiver as Function2<Any?, Any?, Any?>).invoke(argument as HomeListItem?, position)
                return Unit
            }
            7 -> {
                val fragment = receiver as MealBuilderFragment
                (argument as PagerState).scrollToPage(position)
                val viewModel = fragment.requireViewModel()
                val rowsSource = viewModel.menuRows
                val iterable = rowsSource.getValue() as List<*>?
                val ny1 = if (iterable != null) {
                    val tabs = ArrayList<Any?>()
                    for (element in iterable) {
                        if (element is TabDefinition) {
                            tabs.add(element)
                        }
                    }
                    tabs
                } else {
                    null
                }
                // The chosen tab is then looked up again in the full row list to get its row
                // index.
                val selected = ny1?.get(position) as ViewType<*>
                val rows = rowsSource.getValue() as List<*>?
                val integer: Int? = rows?.indexOf(selected)
                if (integer != null) {
                    // Sends the row index plus one; a tab found at index 3 of the rows sends 4.
                    viewModel.rowScrollRequest.send(integer + 1)
                }
                return Unit
            }
            8 -> {
                val layout = receiver as MotionLayout
                val nestedScrollView: View = argument as NestedScrollView
                val transition = layout.x(position)
                // Enables the transition only when the scroll view is visible (0 is View.VISIBLE)
                // and can scroll up or down, so content that fits without scrolling leaves it
                // disabled.
                transition.setEnabled(
                    nestedScrollView.getVisibility() == 0 &&
                        (nestedScrollView.canScrollVertically(1) || nestedScrollView.canScrollVertically(-1))
                )
                return Unit
            }
            9 -> {
                val card: View = receiver as CardView
                val celebrationView = argument as RewardsCelebrationView
                // Sets the card height to position, then fades the overlay in over 500 ms, shows
                // the rewards-earned group and animates the progress bar to 100 with a step-2
                // action attached.
                card.layoutParams.height = position
                val binding = celebrationView.binding
                val overlay: View = binding.viewOverlay
                FlowUtils2.fadeTo(overlay, 1.0f, 500L, celebrationView.overlayAnimationSpec, 4)
                val group: Group = binding.groupRewardsEarned
                BindingAdapters2.setVisible(group, true, null)
                val bar: ProgressBar = binding.progressPointsBar
                ProgressAnimations.animateTo(bar, 100, CelebrationStepAction(celebrationView, 2))
                return Unit
            }
            10 -> {
                val title = receiver as String?
                val terms = argument as String?
                return CursorUtils.homeCardDestination(RedeemTermsAndConditions(position, title, terms, false))
            }
            else -> {
                // Any action not listed above builds the nested meal selector destination and
                // returns the result of invoking it.
                return NestedGroupMealSelectorDestination(receiver as TopLevelMenuItem, position, argument as MenuItemDetailViewModel)()
            }
        }
    }
}
