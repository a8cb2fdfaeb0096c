/*
 * Developer screen that lists A/B tests in Compose. onCreateView sets ABTestsScreen as the
 * content, and the composables here are the layers under it: ABTestsContent wraps a loading
 * container around the content for each state, ABTestsList lays the tests out in a padded lazy
 * column, and TestRow draws one test and opens a dialog on click. The onTestChanged callback is
 * passed unchanged from ABTestsContent down to the dialog, which is where a chosen change is
 * reported. A menu provider is added once the view exists.
 */
package com.bellavia.ordering.ui.fragment.developer.abtests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import androidx.compose.ui.unit.dp
import com.bellavia.ABTestDialog
import com.bellavia.AbTestItem
import com.bellavia.Content
import com.bellavia.ABTestsLoading
import com.bellavia.ABTestsScreen
import com.bellavia.ContentBase
import com.bellavia.ABTestsStateContent
import com.bellavia.ABTestsViewModel
import com.bellavia.LoadingContainer
import com.bellavia.ABTestsMenu
import androidx.compose.foundation.lazy.LazyColumn
import com.bellavia.abTestItems
import com.bellavia.ordering.ui.base.BaseComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ABTestsFragment : BaseComposeFragment<ABTestsViewModel>() {

    override val viewModel: ABTestsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Uses the view lifecycle, not the fragment lifecycle, so the composition is disposed
            // when the fragment's view is destroyed.
            setViewCompositionStrategy(DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
            setContent {
                ABTestsScreen(this@ABTestsFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed, so a
        // recreated view does not stack a second copy of the menu.
        requireActivity().addMenuProvider(ABTestsMenu(this), viewLifecycleOwner)
    }

    @Composable
    fun ABTestsContent(state: ContentBase, onTestChanged: Function2<*, *, *>) {
        // The loading flag is true only while state is ABTestsLoading, and any other ContentBase
        // is rendered through ABTestsStateContent inside the same container.
        LoadingContainer(Modifier.fillMaxSize(), state is ABTestsLoading) {
            ABTestsStateContent(this@ABTestsFragment, state, onTestChanged)
        }
    }

    @Composable
    fun ABTestsList(state: Content, onTestChanged: Function2<*, *, *>) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(24.dp)
        ) {
            // abTestItems adds the rows for state to this lazy list scope, passing the fragment
            // and the callback along.
            abTestItems(state, this@ABTestsFragment, onTestChanged)
        }
    }

    /** A test's row: its name, Split's treatment and the override; a click opens its dialog. */
    @Composable
    fun TestRow(item: AbTestItem, onTestChanged: Function2<*, *, *>) {
        Column(
            Modifier
                .fillMaxWidth()
                .clickable { showTestDialog(item, onTestChanged) }
                .padding(vertical = 8.dp)
        ) {
            Text(item.test.name)
            // For example, variant B with enabled set to true shows "B (on)".
            Text("${item.variant} (${if (item.enabled) "on" else "off"})")
            // The override line appears only when an override is set, and a null override adds no
            // third line.
            if (item.override != null) {
                Text("override: ${item.override}")
            }
        }
    }

    /** The test's dialog (ABTestDialog); a choice is handed to onTestChanged. */
    fun showTestDialog(item: AbTestItem, onTestChanged: Function2<*, *, *>) {
        // Each click builds and shows a new dialog instance.
        ABTestDialog(item, this, onTestChanged).show()
    }
}
