/*
 * Packs many unrelated two-argument callbacks into one Function2 class and chooses the body from
 * dispatchId, which is fixed at construction. invoke casts p1 and p2 to the types its branch
 * expects, so passing other types throws ClassCastException. Most branches fall into families:
 * Compose calls that take a Composer, window-inset listeners that write an inset into a view
 * margin, calls that pass an int to ld9 methods, CoroutineContext fold steps that look for
 * CountingElement, and Koin factories that build an object from two scope lookups. Any id not
 * listed, including negative ones, runs the final factory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.MutableState as MutableValue

import androidx.compose.runtime.updateChangedFlags

import android.view.View
import androidx.core.view.WindowInsetsCompat
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.LayoutNode
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.ordering.ui.fragment.personal.birthday.UpdateBirthdayFragment
import com.bellavia.ordering.ui.fragment.personal.country.UpdateCountryFragment
import com.bellavia.ordering.ui.fragment.personal.email.UpdateEmailFragment
import com.bellavia.ordering.ui.fragment.personal.name.UpdateNameFragment
import com.bellavia.ordering.ui.fragment.personal.password.UpdatePasswordFragment
import com.bellavia.ordering.ui.fragment.personal.phone.UpdatePhoneNumberFragment
import com.bellavia.ordering.ui.fragment.personal.subscriptions.SubscriptionFragment
import com.bellavia.ordering.ui.fragment.upgrade.UpgradeFragment
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two-argument function whose body is chosen by [dispatchId].
 */
class LambdaDispatcher2(val dispatchId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Takes a leading int and ignores it, so LambdaDispatcher2(x, id) behaves the same as
     * LambdaDispatcher2(id).
     */
    constructor(dummy: Int, dispatchId: Int) : this(dispatchId)
    
    /**
     * The result type depends on the branch: Unit for Composer and LayoutNode branches, the insets
     * (unchanged or CONSUMED) for inset branches, whatever ld9 or ListUtils.T returns, the fold
     * accumulator, or a new object for the Koin branches.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (dispatchId) {
            0 -> {
                val composer = p1 as Composer
                val changeId = p2 as Int
                // Draws unless the low two bits of changeId equal 2 and the composer is skipping.
                // For example, changeId 6 (6 and 3 = 2) while skipping goes to skipToGroupEnd, but
                // changeId 1 always draws.
                if ((changeId and 3 != 2 || !composer.skipping)) {
                    // The icon is resolved inside the composition through Types.i0 and passed with
                    // the "Close" label; the two trailing ints are passed on unchanged.
                    val icon = Types.i0(R.drawable.ic_navigation_close, 0, composer)
                    IconButtonComposable.a(
                        icon,
                        "Close",
                        null,
                        0L,
                        composer,
                        56, 12
                    )
                } else {
                    // Skipping keeps the group's previous content instead of emitting the icon
                    // button again.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val systemBarsInsets = windowInsets
                // Every inset branch in this class reads its Insets with the type mask 519, except
                // branch 19, which delegates.
                val typedInsets = systemBarsInsets.getInsets(519)
                // V works out the top value from both the full insets and the typed Insets. Its
                // result replaces the view's existing top margin rather than adding to it.
                val topInset = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.TOP)
                val layoutParams = view.layoutParams
                // The cast throws if the view has no layout params or its params are not margin
                // params.
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topInset
                // Assigning layoutParams back, rather than only changing the object, makes the
                // view request a new layout so that the new margin takes effect.
                view.layoutParams = marginLayoutParams
                // Returns the insets unchanged so they keep propagating; branches 2 and 16 to 23
                // instead return WindowInsetsCompat.CONSUMED.
                windowInsets
            }
            // Makes the same top-margin update as branch 1, but consumes the insets.
            2 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val topInset = SubscriptionFragment.DEFAULT_INDEX
                val systemBarsInsets = windowInsets
                val typedInsets = systemBarsInsets.getInsets(519)
                val topInset1 = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.TOP)
                val layoutParams = view.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topInset1
                view.layoutParams = marginLayoutParams
                WindowInsetsCompat.CONSUMED
            }
            3 -> {
                // Branches 3 to 6 each pass the int to one ld9 method (E, K, x or e, in that
                // order) and return that method's result unchanged.
                val measurable = p1 as ld9
                val dimensionConstraint = p2 as Int
                measurable.E(dimensionConstraint)
            }
            4 -> {
                val measurable = p1 as ld9
                val dimensionConstraint = p2 as Int
                measurable.K(dimensionConstraint)
            }
            5 -> {
                val measurable = p1 as ld9
                val dimensionConstraint = p2 as Int
                measurable.x(dimensionConstraint)
            }
            6 -> {
                val measurable = p1 as ld9
                val dimensionConstraint = p2 as Int
                measurable.e(dimensionConstraint)
            }
            7 -> {
                val scrollScope = p1 as g7d
                val offsetState = p2 as ScrollOffsetState2
                // Offset and orientation come from the same ScrollOffsetState2. Orientation is
                // compared by equality with ksa.Vertical, so any other value counts as not
                // vertical.
                val state = offsetState.getOffset()
                val orientationState = offsetState.orientationState as MutableValue
                val isVertical = orientationState.value == ksa.Vertical
                ListUtils.T(state, isVertical)
            }
            8 -> {
                val composer = p1 as Composer
                p2 as Int
                // Branches 8, 9 and 13 ignore the incoming p2 and always pass updateChangedFlags(1) as
                // the change value.
                val changeId = updateChangedFlags(1)
                Types.a(composer, changeId)
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                p2 as Int
                val changeId = updateChangedFlags(1)
                Types.g(composer, changeId)
                Unit
            }
            10 -> {
                // Fold step over a CoroutineContext. Only CountingElement entries change the
                // accumulator; any other element passes it through unchanged.
                val acc = p1
                val element = p2 as CoroutineContext.Element
                if (element is CountingElement) {
                    val intAcc = if(acc is Int) acc else null
                    // An Int acc of 3 gives 4. A non-Int acc counts as 1 and gives 2. An acc of 0
                    // is replaced by the element itself, so the result is either an Int or a
                    // CountingElement.
                    intAcc.let { (it ?: 1) }.takeIf { it != 0 }?.plus(1) ?: element
                } else {
                    acc
                }
            }
            11 -> {
                val acc = p1 as CountingElement?
                val element = p2 as CoroutineContext.Element
                // Keeps the first non-null accumulator. Folding from null therefore yields the
                // first CountingElement met in fold order, or null if there is none.
                acc ?: run {
                    if (element is CountingElement) element else null
                }
            }
            12 -> {
                // Fills the parallel arrays values and elements at the same index, then advances
                // index. For example, index 0 writes slot 0 of both arrays and leaves index at 1.
                val collectingFold = p1 as CollectingFold
                val element = p2 as CoroutineContext.Element
                if (element is CountingElement) {
                    // Each CountingElement computes its state from the same
                    // collectingFold.initial; earlier results are not fed into later ones.
                    val state = element.computeState(collectingFold.initial)
                    val valuesArray = collectingFold.values
                    val currentIndex = collectingFold.index
                    // The arrays need a slot for every CountingElement in the context, or this
                    // write throws ArrayIndexOutOfBoundsException.
                    valuesArray[currentIndex] = state
                    val elementsArray = collectingFold.elements
                    val nextIndex = currentIndex + 1
                    collectingFold.index = nextIndex
                    elementsArray[currentIndex] = element
                    collectingFold
                } else {
                    collectingFold
                }
            }
            13 -> {
                val composer = p1 as Composer
                p2 as Int
                val changeId = updateChangedFlags(1)
                AddressFormatter2.o(composer, changeId)
                Unit
            }
            14 -> {
                val scrollScope = p1 as g7d
                val clickAction = p2 as ClickAction
                // Passes a directly, then the g() readings of c and b in that order, to the
                // three-argument ListUtils.T, unlike branch 7, which calls its two-argument form.
                val float1 = clickAction.a
                val float2 = clickAction.c.g()
                val float3 = clickAction.b.g()
                ListUtils.T(float1, float2, float3)
            }
            15 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val bottomInset = TopLevelHomeFragment.stableVersion
                val systemBarsInsets = windowInsets
                val typedInsets = systemBarsInsets.getInsets(519)
                // Mirrors branch 1 for the bottom side: only bottomMargin changes, and the insets
                // are returned unconsumed.
                val bottomInset1 = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.BOTTOM)
                val layoutParams = view.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = bottomInset1
                view.layoutParams = marginLayoutParams
                windowInsets
            }
            // Branches 16, 17, 18, 20 and 21 repeat branch 2 step for step: set the top margin
            // from V, then consume the insets.
            16 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val topInset = UpdateBirthdayFragment.DEFAULT_VALUE
                val systemBarsInsets = windowInsets
                val typedInsets = systemBarsInsets.getInsets(519)
                val topInset1 = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.TOP)
                val layoutParams = view.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topInset1
                view.layoutParams = marginLayoutParams
                WindowInsetsCompat.CONSUMED
            }
            17 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val topInset = UpdateCountryFragment.DEFAULT_VALUE
                val systemBarsInsets = windowInsets
                val typedInsets = systemBarsInsets.getInsets(519)
                val topInset1 = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.TOP)
                val layoutParams = view.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topInset1
                view.layoutParams = marginLayoutParams
                WindowInsetsCompat.CONSUMED
            }
            18 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val topInset = UpdateEmailFragment.DEFAULT_VALUE
                val systemBarsInsets = windowInsets
                val typedInsets = systemBarsInsets.getInsets(519)
                val topInset1 = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.TOP)
                val layoutParams = view.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topInset1
                view.layoutParams = marginLayoutParams
                WindowInsetsCompat.CONSUMED
            }
            // The name screen's body is TopInsetMarginHandler's.
            19 -> TopInsetMarginHandler(19).invoke(p1 as View, p2 as WindowInsetsCompat)
            20 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val topInset = UpdatePasswordFragment.DEFAULT_INDEX
                val systemBarsInsets = windowInsets
                val typedInsets = systemBarsInsets.getInsets(519)
                val topInset1 = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.TOP)
                val layoutParams = view.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topInset1
                view.layoutParams = marginLayoutParams
                WindowInsetsCompat.CONSUMED
            }
            21 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val topInset = UpdatePhoneNumberFragment.DEFAULT_INDEX
                val systemBarsInsets = windowInsets
                val typedInsets = systemBarsInsets.getInsets(519)
                val topInset1 = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.TOP)
                val layoutParams = view.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topInset1
                view.layoutParams = marginLayoutParams
                WindowInsetsCompat.CONSUMED
            }
            22 -> {
                val node = p1 as LayoutNode
                val unit = p2 as Unit
                // Sets the node's a0 flag to true on every call; the Unit argument holds no data.
                node.a0 = true
                Unit
            }
            23 -> {
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val topInset = UpgradeFragment.LAYOUT_FLAGS
                val systemBarsInsets = windowInsets
                val typedInsets = systemBarsInsets.getInsets(519)
                val topInset1 = ViewInsetsUtils.V(windowInsets, typedInsets, InsetsType.TOP)
                val layoutParams = view.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topInset1
                // Unlike the other top-margin branches, this one also sets bottomMargin, reading
                // the typed Insets' d field directly instead of going through V.
                marginLayoutParams.bottomMargin = typedInsets.d
                view.layoutParams = marginLayoutParams
                WindowInsetsCompat.CONSUMED
            }
            24 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Koin factory that resolves each dependency by class alone, with no qualifier or
                // parameters, FulfilmentUseCase first. Koin throws if the scope has no definition
                // for either class.
                val factory1 = scope.get<Any>(FulfilmentUseCase::class, null, null) as FulfilmentUseCase
                val factory2 = scope.get<Any>(CacheUtils::class, null, null) as CacheUtils
                DataLoaders(factory1, factory2)
            }
            25 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Branches 25 to 28 and else each build a different class from the same pair,
                // ProfileRepository then SyncBlocker, resolved the same way.
                val factory1 = scope.get<Any>(ProfileRepository::class, null, null) as ProfileRepository
                val factory2 = scope.get<Any>(SyncBlocker::class, null, null) as SyncBlocker
                ProfileDataLoader(factory1, factory2)
            }
            26 -> {
                val scope0 = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                val provides0 = scope0.get<Any>(ProfileRepository::class, null, null) as ProfileRepository
                val provides1 = scope0.get<Any>(SyncBlocker::class, null, null) as SyncBlocker
                RequestUseCase(provides0, provides1)
            }
            27 -> {
                val scope0 = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                val provides0 = scope0.get<Any>(ProfileRepository::class, null, null) as ProfileRepository
                val provides1 = scope0.get<Any>(SyncBlocker::class, null, null) as SyncBlocker
                SuspendRequestRunner(provides0, provides1)
            }
            28 -> {
                val scope0 = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                val provides0 = scope0.get<Any>(ProfileRepository::class, null, null) as ProfileRepository
                val provides1 = scope0.get<Any>(SyncBlocker::class, null, null) as SyncBlocker
                LoadingStateUpdater(provides0, provides1)
            }
            else -> {
                // Runs for every id not matched above, including negatives and values over 28, so
                // an unknown id builds a ResultAwaiter instead of failing.
                val scope0 = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                val provides0 = scope0.get<Any>(ProfileRepository::class, null, null) as ProfileRepository
                val provides1 = scope0.get<Any>(SyncBlocker::class, null, null) as SyncBlocker
                ResultAwaiter(provides0, provides1)
            }
        }
    }
}
