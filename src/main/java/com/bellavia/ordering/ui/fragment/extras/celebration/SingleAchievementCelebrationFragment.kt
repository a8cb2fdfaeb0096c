/*
 * Builds one page of the achievement celebration pager. It creates its view model from the values
 * in its argument bundle, and otherwise it only shows the detail layout.
 */
package com.bellavia.ordering.ui.fragment.extras.celebration

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ViewCelebrationModalDetailBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SingleAchievementCelebrationFragment : BaseViewBindingFragment<SingleAchievementCelebrationViewModel, ViewCelebrationModalDetailBinding>() {

    private val presenter: SingleAchievementCelebrationViewModel by viewModel {
        // The page's achievement and its one-of-many flag, from the arguments the pager adapter set.
        celebrationParameters()
    }

    /**
     * requireArguments fails if no bundle was set. A missing ACHIEVEMENT_DATA entry yields null,
     * and a missing IS_ONE_OF_MANY flag reads as false.
     */
    fun celebrationParameters() = requireArguments().let { bundle ->
        parametersOf(BundleCompat.getParcelable(bundle, "ACHIEVEMENT_DATA", Achievement::class.java),
                    bundle.getBoolean("IS_ONE_OF_MANY"))
    }

    override val layoutId: Int get() {
        return R.layout.view_celebration_modal_detail
    }

    override val viewModel: SingleAchievementCelebrationViewModel get() {
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unmasks the page's root view so FullStory session capture records it.
        FS.unmask(binding!!.root)
    }

    companion object {
        const val defaultCode = 0
    }
}
