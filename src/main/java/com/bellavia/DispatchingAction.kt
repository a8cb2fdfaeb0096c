/*
 * Runs one of many unrelated small actions on target, chosen by the integer kind, which lets one
 * () -> Any? value carry many different behaviours. Each branch casts target to the type it needs,
 * so a kind paired with the wrong target type fails with ClassCastException. Branches return Unit
 * for pure side effects, Koin parameters built from fragment arguments or view models, or a
 * computed value such as a Bundle, a Boolean or a view. Any kind outside 0 to 28 falls to the
 * default branch, which sends a RemoteAction's intent.
 */
package com.bellavia

import android.app.RemoteAction
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.cardview.widget.CardView
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.extras.celebration.SingleAchievementCelebrationFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.RewardsOnBoardingFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.consolidated.RewardsOnboardingFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.explainer.RewardsExplainerFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome.RewardsExplainerWelcomeFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.faq.RewardsExplainerFaqFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeTermsFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabGiftCardFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment
import com.bellavia.ordering.ui.fragment.signup.SignUpFragment
import java.lang.reflect.Modifier
import java.util.concurrent.Callable
import org.koin.core.parameter.parametersOf

/**
 * The caller must pair each kind with a target of the matching type; kind is read only inside
 * invoke.
 */
class DispatchingAction(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Dispatches on kind; the cast inside each branch is the only type check on target.
     */
    override fun invoke(): Any? = when (kind) {
        // Height -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the card sizes itself to its
        // content.
        0 -> {
            (target as CardView).layoutParams.height = -2
            Unit
        }
        1 -> {
            val fragment = target as RewardsExchangeTermsFragment
            // Koin parameters are positional, so the order originType, offerTerms, offerTitle must
            // match what the receiving definition expects.
            parametersOf(fragment.navArgs.value.originType,
                        fragment.navArgs.value.offerTerms,
                        fragment.navArgs.value.offerTitle)
        }
        2 -> {
            val fragment = target as RewardsExplainerFaqFragment
            fragment.faqParameters()
        }
        3 -> {
            val fragment = target as RewardsExplainerFragment
            fragment.explainerParameters()
        }
        4 -> {
            val fragment = target as RewardsExplainerWelcomeFragment
            fragment.explainerParameters()
        }
        5 -> {
            val fragment = target as RewardsOnBoardingFragment
            // Same parameter order as kind 6: fromAccount first, then userType.
            parametersOf(fragment.viewModel.value.fromAccount, fragment.viewModel.value.userType)
        }
        6 -> {
            val fragment = target as RewardsOnboardingFragment
            parametersOf(fragment.viewModel.value.fromAccount, fragment.viewModel.value.userType)
        }
        7 -> {
            val fragment = target as RewardsStoreOnboardingFragment
            // True if the container can still scroll down (direction 1) or up (direction -1), i.e.
            // its content overflows.
            val canScroll = fragment.binding!!.scrollContainer.canScrollVertically(1) ||
                fragment.binding!!.scrollContainer.canScrollVertically(-1)
            fragment.binding!!.motionLayout.x(R.id.store_onboarding_transition).a(canScroll)
            Unit
        }
        8 -> {
            (target as Runnable).run()
            Unit
        }
        // Unlike kind 8, returns the Callable's result; any exception thrown by call propagates to
        // the caller.
        9 -> (target as Callable<*>).call()
        10 -> {
            // Checks reflectively that getWindowExtensions is public and returns WindowExtensions,
            // both classes loaded through the holder's loader; if a class or the method is absent,
            // loadClass or getDeclaredMethod throws instead of returning false.
            val holder = target as ByteBuffer2
            val providerClass = (holder.loader as ClassLoader)
                .loadClass("androidx.window.extensions.WindowExtensionsProvider")
            val getWindowExtensions = providerClass.getDeclaredMethod("getWindowExtensions")
            val extensionsClass = (holder.loader as ClassLoader)
                .loadClass("androidx.window.extensions.WindowExtensions")
            getWindowExtensions.returnType == extensionsClass && Modifier.isPublic(getWindowExtensions.modifiers)
        }
        11 -> {
            val holder = target as LazyValueHolder
            val provider = holder.provider
            // The value must be set before this kind runs; a null value throws
            // IllegalArgumentException and provider.get is never called.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            provider.get(holder, value)
        }
        12 -> {
            // Stays null when there is no provider or the provider added nothing, so callers get
            // either a filled Bundle or null, never an empty one.
            var bundle: Bundle? = null
            val bundleProvider = (target as BundleSource).bundleProvider
            if (bundleProvider != null) {
                val saved = KtxUtils.bundleOf()
                bundleProvider.fill(saved)
                if (!saved.isEmpty) {
                    bundle = saved
                }
            }
            bundle
        }
        13 -> CollectionUtils3.findStore(target as StoreProvider)
        14 -> {
            val owner = target as SavedStateOwner
            // Each call adds a new LifecycleObserverImpl to owner's own lifecycle, so running this
            // kind twice registers two observers.
            owner.lifecycle.addObserver(LifecycleObserverImpl(owner, 0))
            Unit
        }
        15 -> {
            val fragment = target as ScanFabGiftCardFragment
            // Positional Koin parameters: tokenNumber first, then isFromScanFab.
            parametersOf(fragment.navArgs.value.tokenNumber, fragment.navArgs.value.isFromScanFab)
        }
        16 -> {
            val fragment = target as ScanFabMainFragment
            parametersOf(fragment.viewModelProvider.value.targetCode)
        }
        17 -> {
            // With no payment method selected, the gift card action is built with a null account
            // number.
            val paymentCard = (target as RewardsExchangeViewModel).store.state.value.paymentMethod
            val tokenizedAccountNumber = paymentCard?.tokenizedAccountNumber
            ActionToGiftCard(ToolbarType.TRANSPARENT_CLOSE, tokenizedAccountNumber)
        }
        18 -> {
            val field = target as EditableField
            // A null local style clears appliedStyle as well, so the two fields never disagree
            // about whether a style is set.
            val style = KtxUtils.currentValueOf(field, StyleDefaults.localStyle)
            field.style = style
            field.appliedStyle = if (style != null) {
                androidx.compose.foundation.a(style.first, style.second, style.third, style.fourth)
            } else {
                null
            }
            Unit
        }
        19 -> {
            val owner = target as ObservedStateOwner
            val transition = owner.transition
            // With no transition, elapsed is reset to 0.
            owner.elapsed = if (transition != null) transition.playTime.value else 0L
            Unit
        }
        20 -> target
        21 -> {
            val holder = target as ResultHolder
            ResponseUtils.resolve(holder, holder.source)
        }
        22 -> {
            val span = target as GradientSpan
            // The factory is called only for a specified, non-empty size; otherwise the result is
            // null.
            val sizeState = span.sizeState
            // 9205357640488583168L is a packed pair of NaN floats
            if (sizeState.value.packedValue != 9205357640488583168L &&
                !PackedSize.isEmpty(sizeState.value.packedValue)
            ) {
                span.factory.create(sizeState.value.packedValue)
            } else {
                null
            }
        }
        23 -> (target as SharedStatement).compileNewStatement()
        24 -> (target as MotionHost).view
        25 -> {
            val fragment = target as SignUpFragment
            // Positional Koin parameters in this exact order: launchForGroupOrder,
            // navigateHomeOnLogin, fromAction, resultBundle.
            parametersOf(fragment.navArgs.value.launchForGroupOrder,
                        fragment.navArgs.value.navigateHomeOnLogin,
                        fragment.navArgs.value.fromAction,
                        fragment.navArgs.value.resultBundle)
        }
        26 -> {
            val fragment = target as SingleAchievementCelebrationFragment
            fragment.celebrationParameters()
        }
        27 -> {
            val observer = target as SnapshotStateObserver
            // Under a lock, and only while c is false, sets c, hands every element of each scope
            // map's invalidated set to its onChanged and clears the set; the finally resets c even
            // if onChanged throws, and the whole pass repeats while observer.c() returns true.
            do {
                synchronized(observer.g) {
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val scopeMaps = observer.f
                            val content = scopeMaps.content
                            val size = scopeMaps.size
                            for (i in 0 until size) {
                                val scopeMap = content[i] as ScopeChangeMap
                                val invalidated = scopeMap.invalidated
                                val onChanged = scopeMap.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // Metadata packs eight one-byte slot markers into each Long;
                                // lastGroup is the last word index the walk visits, and a negative
                                // value means there is nothing to scan.
                                val lastGroup = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slots = metadata[group]
                                        // skip groups of eight slots that hold no full slot
                                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) !=
                                            -0x7f7f7f7f7f7f7f80L
                                        ) {
                                            // For group < lastGroup the difference is negative,
                                            // its inverse non-negative, so ushr 31 gives 0 and
                                            // count is 8; at group == lastGroup, inv(0) = -1, ushr
                                            // 31 gives 1, and count is 7.
                                            val count = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until count) {
                                                // a metadata byte below 0x80 marks a full slot
                                                if ((slots and 0xffL) < 128L) {
                                                    // (group shl 3) + slot is group * 8 + slot; for
                                                    // example group 2, slot 5 reads element 21.
                                                    onChanged.invoke(elements[(group shl 3) + slot])
                                                }
                                                // Shifting by 8 brings the next slot's byte into the
                                                // low position tested above.
                                                slots = slots shr 8
                                            }
                                            if (count != 8) {
                                                // A count below 8 happens only at lastGroup, so the
                                                // scan of this map ends here.
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Cleared after the callbacks so the same entries are not passed
                                // to onChanged again on a later pass of the do-while.
                                invalidated.clear()
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (observer.c())
            Unit
        }
        28 -> {
            val host = target as TabHost
            // Clears the pending tab before the refresh, lifecycle update and change notification,
            // then reports true.
            host.pendingTab = null
            MenuTabsKt.refresh(host)
            LifecycleHelper.update(host)
            NotifierHelper.notifyChanged(host)
            true
        }
        else -> {
            val actionIntent = (target as RemoteAction).actionIntent
            // On API 34 and above the send goes through PendingIntentHelper; older versions call
            // PendingIntent.send directly.
            if (Build.VERSION.SDK_INT >= 34) {
                PendingIntentHelper.send(actionIntent)
            } else {
                actionIntent.send()
            }
            Unit
        }
    }
}
