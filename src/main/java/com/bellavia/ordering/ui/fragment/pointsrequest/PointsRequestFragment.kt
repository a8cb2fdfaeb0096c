/*
 * Runs the points-request flow as a pager of child pages that cannot be swiped, so the visible
 * page changes only through PointsRequestViewModel. The view model's loading and step values drive
 * progress and the page, its dialog and error values open OK-only dialogs, and back presses read
 * its stateHolder's current page to step back, confirm a cancel or leave.
 */
package com.bellavia.ordering.ui.fragment.pointsrequest

import android.os.Bundle
import android.view.View
import com.bellavia.DialogContentObserver
import com.bellavia.FragmentPointsRequestBinding
import com.bellavia.AppError
import com.bellavia.DialogState
import com.bellavia.PageInfo
import com.bellavia.PagerFragmentAdapter
import com.bellavia.PointsRequestViewModel
import com.bellavia.PointsRequestLambda
import com.bellavia.applyInsets
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.setupPager
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsRequestFragment : BaseViewBindingFragment<PointsRequestViewModel, FragmentPointsRequestBinding>() {
    override val page: PageInfo
        get() = PageInfo(pageName = "forget-to-scan", pageType = "content")
    override val layoutId = R.layout.fragment_points_request
    /**
     * Koin scopes it to this fragment, so it outlives the view and keeps state across view
     * re-creation; the page fragments request it from their parent.
     */
    override val viewModel: PointsRequestViewModel by viewModel()

    lateinit var adapter: PagerFragmentAdapter

    companion object {
        const val initialIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pages are managed by childFragmentManager, which is what lets each page reach this
        // fragment through requireParentFragment.
        adapter = PagerFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 2)

        binding!!.pager.apply {
            offscreenPageLimit = 1
            setupPager(this@PointsRequestFragment.adapter, null, 4)
            // With input disabled, the page moves only when the view model's step changes or the
            // back handling below rewrites currentPage.
            isUserInputEnabled = false
        }

        // Progress and the current page follow the view model (PointsRequestLambda 0 and 1).
        val onLoading = PointsRequestLambda(this, 0)
        val onPage = PointsRequestLambda(this, 1)
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // re-created view gets no duplicate callbacks.
        viewModel.loadingFlow.observe(viewLifecycleOwner) { onLoading.invoke(it) }
        viewModel.stepFlow.observe(viewLifecycleOwner) { onPage.invoke(it) }

        // The error message the view model maps (and logs) for the dialog, and the request's error.
        viewModel.dialogFlow.observe(viewLifecycleOwner, DialogContentObserver({ message: String? ->
            if (message != null) showDialog(DialogState(
                message = StringResourceHolder(message),
                positiveButton = StringResourceHolder(R.string.ok),
                positiveAction = {}
            ))
        }, 1))

        // This one carries an AppError and shows its message field; a null value opens nothing.
        viewModel.errorFlow.observe(viewLifecycleOwner, DialogContentObserver({ message: AppError? ->
            if (message != null) showDialog(DialogState(
                message = StringResourceHolder(message.message),
                positiveButton = StringResourceHolder(R.string.ok),
                positiveAction = {}
            ))
        }, 1))

        // Lets FullStory record this screen's view content instead of masking it.
        FS.unmask(binding!!.root)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Only the bottom takes the navigation bar's inset; the status bar's is not applied.
        requireView().applyInsets {
            top = false
            bottom = true
        }
    }

    /**
     * Returns true on every path. Pages 1 and 2 ask to confirm a cancel when willPopBackstack is
     * set, otherwise go back one page, so 2 becomes 1; pages 0 and 3 leave through navigateBack;
     * any other page does nothing.
     */
    override fun shouldHandleBack(willPopBackstack: Boolean): Boolean {
        when (viewModel.stateHolder.value.currentPage) {
            1, 2 -> {
                if (willPopBackstack) {
                    viewModel.confirmCancel()
                    return true
                }
                // Step back to the previous page
                viewModel.stateHolder.value = viewModel.stateHolder.value.copy(
                    currentPage = viewModel.stateHolder.value.currentPage - 1,
                )
            }
            0, 3 -> viewModel.navigateBack()
            else -> Unit
        }
        return true
    }
}
