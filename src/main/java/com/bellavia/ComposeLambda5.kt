/*
 * Acts as a composable function value whose content is picked by the index fixed at construction,
 * and each index expects a different type in captured. Indexes 0 and 1 lay out captured content in
 * a Column or in an end-aligned, vertically centred Row. Index 2 shows a state-held composable in
 * a Box with semantics, and 3 shows captured as text. Every other index builds a subscriptions
 * list from a SubscriptionFragment.
 */
package com.bellavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.ui.fragment.personal.subscriptions.SubscriptionFragment

// Composable content chosen by [index]; [captured] holds the value the content works on.
class ComposeLambda5(private val captured: Any, private val index: Int) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, i: Int) {
        // A captured value of the wrong type for its index fails the cast with ClassCastException
        // when this runs.
        return when (index) {
            0 -> {
                    val content = captured as @Composable ColumnScope.() -> Unit
                    Column(Modifier) {
                        content()
                    }
            }

            1 -> {
                    val content = (captured as RowContentHolder).content
                    Row(Modifier, horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                        content()
                    }
            }

            2 -> {
                        // remember keeps one properties lambda across recompositions, so the
                        // semantics modifier receives the same instance each time.
                        val properties = remember { IndexedLambda(23) as SemanticsPropertyReceiver.() -> Unit }
                        Box(
                            modifier = Modifier.semantics(mergeDescendants = false, properties = properties)
                        ) {
                            ((captured as MutableState<*>).value as @Composable () -> Unit)()
                        }
            }

            3 -> Text(text = captured as String)

            else -> {
                val fragment = captured as SubscriptionFragment
                    // The State starts at false until the flow emits, then updates with each
                    // emission and recomposes its readers; shimmerLayout receives the State itself
                    // rather than its current value.
                    val isSubscriptionApiInProgress =
                        fragment.viewModel.isSubscriptionApiInProgress.collectAsState(initial = false)

                    Column(
                        modifier = Modifier,
                    ) {
                        ReusableLazyColumn(
                            modifier = Modifier.padding(top = 10.dp),
                            shimmerLayout = { fragment.shimmerLayout(isSubscriptionApiInProgress) },
                            onRefresh = { fragment.onClick() }
                        )
                    }
            }
        }
    }
}
