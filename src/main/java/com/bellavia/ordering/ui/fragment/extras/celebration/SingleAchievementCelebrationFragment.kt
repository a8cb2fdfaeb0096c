package com.bellavia.ordering.ui.fragment.extras.celebration

import android.os.Bundle
import android.view.View
import com.bellavia.BaseViewModel
import com.bellavia.SingleAchievementCelebrationViewModel
import com.bellavia.ViewCelebrationModalDetailBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One page of the achievement celebration; its view model is built from the raw arguments bundle.
 */
class SingleAchievementCelebrationFragment : BaseViewBindingFragment<SingleAchievementCelebrationViewModel, ViewCelebrationModalDetailBinding>() {

    private val presenter: SingleAchievementCelebrationViewModel by viewModel {
        // The arguments bundle may be null when the fragment was created without arguments; it is
        // passed as is.
        parametersOf(arguments)
    }

    override val layoutId: Int get() {
        return R.layout.view_celebration_modal_detail
    }

    override val viewModel: BaseViewModel get() {
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FullStory records this page unmasked.
        FS.unmask(binding.root)
    }

    companion object {
        const val defaultCode = 0
    }
}
