/*
 * Shows the result step of the retro credit flow, using the RetroCreditViewModel scoped to
 * nav_graph_retro_credit, so it reads the same instance the earlier steps filled in.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.result

import android.view.Gravity
import androidx.navigation.fragment.findNavController
import com.bellavia.FragmentRetroCreditResultBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RetroCreditResultFragment : BaseViewBindingFragment<RetroCreditViewModel, FragmentRetroCreditResultBinding>() {

    /**
     * Because the owner is the graph's back stack entry, the instance lives as long as that entry
     * and not just this fragment.
     */
    override val viewModel: RetroCreditViewModel by sharedViewModel(owner = {
        findNavController().getViewModelStoreOwner(R.id.nav_graph_retro_credit)
    })

    fun provideViewModel(): RetroCreditViewModel {
        return viewModel
    }

    override val layoutId: Int get() = R.layout.fragment_retro_credit_result

    fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
