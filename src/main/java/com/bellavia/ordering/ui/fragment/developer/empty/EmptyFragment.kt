/*
 * Shows an empty developer screen configured by its navigation arguments. After the view is
 * created, it sets the host toolbar type from the arguments. Only when hasMenu is true does it
 * also register a menu handler whose item clicks navigate up.
 */
package com.bellavia.ordering.ui.fragment.developer.empty

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bellavia.EmptyFragmentArgs
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmptyFragment : BaseFragment<EmptyViewModel>() {

    override val viewModel: EmptyViewModel by viewModel()

    /**
     * Reads the navigation arguments bundle on access, so toolbarType and hasMenu reflect whatever
     * the caller passed when navigating here.
     */
    private val argsViewModel: EmptyFragmentArgs by navArgs()

    override val layoutId: Int get() = R.layout.fragment_dev_empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ?. call skips the toolbar change when hostActivity is null.
        hostActivity?.setToolbarType(argsViewModel.toolbarType)
        if (argsViewModel.hasMenu) {
            // Registered with viewLifecycleOwner, so the provider is removed when this view is
            // destroyed and added again for each new view.
            requireActivity().addMenuProvider(object : MenuProvider {
                // Inflates nothing, so this provider only reacts to items that other menu owners
                // add.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returning true for optionClear consumes the click. Any other id returns
                    // false, leaving it for other providers.
                    return when (menuItem.itemId) {
                        R.id.optionClear -> {
                            findNavController().navigateUp()
                            true
                        }
                        else -> false
                    }
                }
            }, viewLifecycleOwner)
        }
    }

}
