/*
 * Leave-rewards dialog: the fragment reports isDismissable as false and gives no initial size. On
 * view creation it fills the view model's state with radio options built from a string resource
 * array. It then sets the dialog window's background and unmasks the whole layout for FullStory.
 */
package com.bellavia.ordering.ui.fragment.personal.subscriptions

import android.os.Bundle
import android.view.View
import com.bellavia.FragmentLeaveRewardsBinding
import com.bellavia.LeaveRewardsViewModel
import com.bellavia.RadioOption
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaveRewardsDialogFragment : BaseViewDataBindingDialogFragment<LeaveRewardsViewModel, FragmentLeaveRewardsBinding>() {
    private val viewModelDelegate: Lazy<Any?> = viewModel<LeaveRewardsViewModel>()

    override val isDismissable: Boolean
        get() = false

    override val initialSize: Pair<Int, Int>?
        get() = null

    /**
     * The view model is created on the first call, and the cast throws if Koin's delegate yields
     * another type.
     */
    override fun getViewModel(): LeaveRewardsViewModel = viewModelDelegate.value as LeaveRewardsViewModel

    override val layoutId: Int
        get() = R.layout.fragment_leave_rewards

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val value = getViewModel()
        // Each option string is used both as the RadioOption's first argument and as its
        // StringResourceHolder text. For example, a two-entry array gives two options, and an
        // empty array gives an empty list.
        val leaveOptions = resources.getStringArray(R.array.leave_rewards_options).toList()
        // The options go into the state, which the radio group's binding shows (ListBoundFunction
        // case 7's mapping, as the RadioOptions the group takes).
        value.state.update { it.copy(options = leaveOptions.map { RadioOption(it, StringResourceHolder(it)) }) }
        // Skipped when the fragment has no dialog or window, because the safe calls stop at null.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_leave_rewards_dialog)
        FS.unmask(binding.root)
    }
}
