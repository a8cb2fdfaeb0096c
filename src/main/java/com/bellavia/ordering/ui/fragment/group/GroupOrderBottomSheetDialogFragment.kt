/*
 * Shows a group order list in a Material bottom sheet. The fragment builds the dialog itself in
 * onCreateDialog: it inflates the data-binding layout, makes its root the sheet's content, and
 * attaches a GroupOrderAdapter with three item actions to the RecyclerView. onCreateView returns
 * null, so that root is the dialog's only content. onStart runs after the dialog exists and hands
 * the current nav controller to the view model.
 */
package com.bellavia.ordering.ui.fragment.group

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.FragmentLambda
import com.bellavia.GroupOrderAdapter
import com.bellavia.GroupOrderBottomSheetBinding
import com.bellavia.GroupOrderItemAction
import com.bellavia.GroupOrderViewModel
import com.bellavia.SwitchingInvoker
import com.bellavia.configureVertical
import com.bellavia.getNavController
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bellavia.applyListDefaults as prepareList
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class GroupOrderBottomSheetDialogFragment : BaseViewDataBindingDialogFragment<GroupOrderViewModel, GroupOrderBottomSheetBinding>() {
    /**
     * The view model is created on first read without locking (LazyThreadSafetyMode.NONE), so it
     * must be read from one thread only. The unchecked cast gives the invoker the type of the
     * initializer.
     */
    @Suppress("UNCHECKED_CAST")
    private val groupOrderViewModel: GroupOrderViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SwitchingInvoker(17, this, FragmentLambda(this, 16)) as () -> GroupOrderViewModel,
    )
    private val cancelable = true
    override fun isDismissable() = cancelable
    private var adapter: GroupOrderAdapter? = null
    override val initialSize: Pair<Int, Int>? get() = null

    override val viewModel get() = groupOrderViewModel

    override val layoutId get() = R.layout.group_order_bottom_sheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with no parent, so its root is not attached here; setContentView
        // below places it in the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.group_order_bottom_sheet, null, false)
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setContentView(binding.root)
        adapter = GroupOrderAdapter(
            GroupOrderItemAction(this, 0),
            GroupOrderItemAction(this, 1),
            GroupOrderItemAction(this, 2),
        )

        val list = binding.rvGroupOrderBottomSheet
        list.configureVertical(LinearLayoutManager(list.context), 2, false, false)
        list.prepareList()
        // A null item animator turns off RecyclerView's add, remove and change animations for this
        // list.
        list.itemAnimator = null
        list.adapter = adapter

        return dialog
    }

    override fun onStart() {
        super.onStart()
        groupOrderViewModel.navController = getNavController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = null
}
