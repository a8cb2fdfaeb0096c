package com.bellavia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment

/**
 * The developer A/B tests screen: the view model's state, each choice made in a test's dialog
 * set as that test's override.
 */
@Composable
fun ABTestsScreen(fragment: ABTestsFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.state.collectAsState()
    val onTestChanged: (ExperimentKey, String?) -> Unit = { test, treatment -> viewModel.setOverride(test, treatment) }
    fragment.ABTestsContent(state as ContentBase, onTestChanged)
}

/** The loaded state's list; the loading state shows nothing here (LoadingContainer shows it). */
@Composable
fun ABTestsStateContent(fragment: ABTestsFragment, state: ContentBase, onTestChanged: Function2<*, *, *>) {
    if (state is Content) {
        fragment.ABTestsList(state, onTestChanged)
    }
}

/** One TestRow per test of the loaded state (DispatchLambda2 case 0). */
fun LazyListScope.abTestItems(state: Content, fragment: ABTestsFragment, onTestChanged: Function2<*, *, *>) {
    items(state.tests.size) { index ->
        fragment.TestRow(state.tests[index] as AbTestItem, onTestChanged)
    }
}
