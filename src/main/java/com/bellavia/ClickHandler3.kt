/*
 * Routes a value to one of five updates on a RewardsExchangeHomeFragment, chosen by the type fixed
 * at construction: a loading flag, the offer list, the offer-type filters, an optional progress
 * value or a points response. Each branch casts the value to the type it expects, so a value that
 * does not match the chosen branch throws ClassCastException.
 */
package com.bellavia

import android.view.animation.AnimationUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeHomeFragment

public class ClickHandler3(
    private val fragment: RewardsExchangeHomeFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val loading = value as Boolean

                fragment.setProgressVisible(loading)
            }
            1 -> {
                val offers = value as List<*>

                // A fade-out and then a fade-in, each loaded with the fragment's context, are
                // started on the offers list before the offers reach the adapter.
                val anim = AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.fade_out
                )
                fragment.getBinding().rvOffers.startAnimation(anim)

                val animIn = AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.fade_in
                )
                fragment.getBinding().rvOffers.startAnimation(animIn)

                fragment.getOffersAdapter().value.a(offers)
            }
            2 -> {
                val filters = value as List<*>

                fragment.getOfferTypeFilterAdapter().value.a(filters)
            }
            3 -> {
                // A null progress takes focus and clicks away from the card container and sets the
                // progress bar to 0; a non-null one makes the container focusable and clickable.
                val progress = value as Int?

                val hasProgress = progress != null
                fragment.getBinding().viewCardContainer.setFocusable(hasProgress)
                fragment.getBinding().viewCardContainer.setClickable(hasProgress)

                if (hasProgress) {
                    // The listener holds the progress value; it is wrapped in an Attribute
                    // together with the container and set as the container's transition listener
                    // before G is called.
                    val listener = ComposableContentLambda3(
                        27,
                        fragment,
                        progress
                    )
                    val transition = fragment.getBinding().viewCardContainer

                    transition.setTransitionListener(
                        Attribute(28, listener, transition)
                    )

                    fragment.getBinding().viewCardContainer.G()
                } else {
                    fragment.getBinding().viewCardContainer.H()
                    fragment.getBinding().progressBar.setProgress(0)
                }
            }
            else -> {
                // Every type outside 0 to 3 arrives here; the points response, which may be null,
                // goes to FragmentResultLauncherFactory and becomes the points view's Compose
                // content.
                val points = value as PointsResponse?

                fragment.getBinding().pointsComposeView.setContent(
                    composableLambdaInstance(
                        735039857,
                        true,
                        FragmentResultLauncherFactory(
                            points,
                            6
                        )
                    ) as @Composable () -> Unit
                )
            }
        }
    }
}
