package com.bellavia.ordering.ui.fragment.personal.subscriptions

import android.os.Bundle
import android.view.View
import com.bellavia.FragmentLeaveRewardsBinding
import com.bellavia.LeaveRewardsViewModel
import com.bellavia.ListBoundFunction
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class LeaveRewardsDialogFragment : BaseViewDataBindingDialogFragment<LeaveRewardsViewModel, FragmentLeaveRewardsBinding>() {
    private val viewModelDelegate: Lazy<Any?> = koinViewModel<LeaveRewardsViewModel>()

    /**
     * The dialog cannot be dismissed by the user, so it must be closed by the code that reacts to
     * the chosen option.
     */
    override val isDismissable: Boolean
        get() = false

    override val initialSize: Pair<Int, Int>?
        get() = null

    override fun getViewModel(): LeaveRewardsViewModel = viewModelDelegate.value as LeaveRewardsViewModel

    override val layoutId: Int
        get() = R.layout.fragment_leave_rewards

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val value = getViewModel()
        // Options come from a string array resource, so their order and wording follow the current
        // locale.
        val leaveOptions = resources.getStringArray(R.array.leave_rewards_options).toList()
        // postValue delivers on the main thread asynchronously, so observers see the list after
        // this method returns.
        value.leaveOptions.postValue(ListBoundFunction(leaveOptions, 7))
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_leave_rewards_dialog)
        // The whole dialog is unmasked for session capture.
        FS.unmask(binding.root)
    }
}
