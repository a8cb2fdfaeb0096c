/*
 * Shows a dialog pager with one celebration page per achievement passed in the navigation
 * arguments. The view model owns the list, the current page and the dismiss event. The fragment
 * only mirrors these into the adapter, the binding and the pager, and it reports page changes back
 * to the view model through a listener.
 */
package com.bellavia.ordering.ui.fragment.extras.celebration

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.AchievementCelebrationDialogFragmentArgs
import com.bellavia.AchievementCelebrationPagerAdapter
import com.bellavia.AchievementsViewModel
import com.bellavia.BaseViewModel
import com.bellavia.CelebrationPagerListener
import com.bellavia.PagerLayoutBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment
import com.bellavia.setupPager
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AchievementCelebrationDialogFragment : BaseViewDataBindingDialogFragment<AchievementsViewModel, PagerLayoutBinding>() {

    private val presenter: AchievementsViewModel by viewModel {
        // The view model's definition reads a List<Achievement> at position 0.
        parametersOf(args.achievements.toList())
    }

    /**
     * This is declared after the view model but can still be used there, because both delegates
     * resolve only on first access, after the fragment has its arguments.
     */
    private val args by navArgs<AchievementCelebrationDialogFragmentArgs>()

    /**
     * Pages are child fragments, so the adapter is bound to this fragment's child manager and
     * lifecycle.
     */
    private val adapter by lazy {
        AchievementCelebrationPagerAdapter(childFragmentManager, lifecycle)
    }

    override val layoutId get() = R.layout.fragment_achievement_celebration_dialog

    override val isDismissable: Boolean
        get() = true

    override val initialSize: Pair<Int, Int>?
        get() = null

    override fun getViewModel(): BaseViewModel = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.md_transparent)

        with(binding) {
            this.pager.setupPager(adapter, null, 4)
            this.pager.registerOnPageChangeCallback(CelebrationPagerListener(presenter, 0))
            this.indicator.attachViewPager(this.pager)
        }
        FS.unmask(binding.root)

        // Two observers watch the same list: the first refills the adapter, and the second sets
        // the binding's empty flag.
        presenter.achievements.observe(viewLifecycleOwner) {
            adapter.achievements = it
        }

        presenter.achievements.observe(viewLifecycleOwner) {
            binding.isEmpty = it.isEmpty()
        }

        // The view model decides which page is shown, and the pager follows it.
        presenter.currentPosition.observe(viewLifecycleOwner) {
            binding.pager.currentItem = it
        }

        presenter.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

}
