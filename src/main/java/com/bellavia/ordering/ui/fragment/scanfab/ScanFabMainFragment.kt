/*
 * Inflates the data-binding layout, registers the view model as an observer of the view's
 * lifecycle, and fills the layout's compose view with ScanFabCards. ScanFabCards reads the view
 * model's cards LiveData as a flow. For each ScanCardInfo it draws a join card when
 * showJoinRewardCard is set, then the card's scan data by card type. Dismissing the join card
 * removes that card from the view model's state, which removes it from the list on the next
 * emission.
 */
package com.bellavia.ordering.ui.fragment.scanfab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import com.bellavia.CardType2
import com.bellavia.FragmentScanFabBinding
import com.bellavia.HomeCartViewModel
import com.bellavia.JoinRewardCard
import com.bellavia.ScanCardInfo
import com.bellavia.ordering.R
import net.glxn.qrgen.android.QRCode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The SCAN tab (scanFabFragment in nav_graph_top_level_home): the member's scan cards, one after
 * the other - the member card as a QR code of the member id with the member's name and number
 * under it, and each reward card with its name and code; for a guest, the join card.
 */
class ScanFabMainFragment : Fragment() {
    val viewModel: ScanFabMainViewModel by viewModel()
    val homeViewModel: HomeCartViewModel by activityViewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView, so no views are held once the view is
     * gone. In between it is non-null, which the !! in onViewCreated relies on.
     */
    var binding: FragmentScanFabBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_fab, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model refreshes the points and offers on each start.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        binding!!.composeView.setContent { ScanFabCards() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Composable
    fun ScanFabCards() {
        // Starts as null, which draws no cards, until the LiveData's first value arrives. The
        // LiveData is observed only while this composable is in the composition.
        val cards by viewModel.cards.asFlow().collectAsState(null)
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            for (card in (cards as List<*>?).orEmpty()) {
                // The loop does not skip ahead after this branch, so a card that shows the join
                // card still goes on to draw its scan data below if it has any.
                if ((card as ScanCardInfo).showJoinRewardCard) {
                    // A guest's page (as ScanFabPagerContent's): join, sign in, or not now.
                    JoinRewardCard(Modifier, homeViewModel::createAccount, homeViewModel::signIn) {
                        // Subtracting from a list removes only the first element equal to this
                        // card; any other equal cards stay.
                        viewModel.state.update { it.copy(cards = it.cards - card) }
                    }
                }
                // A card with no scan info draws nothing beyond an optional join card.
                val data = card.scanInfo ?: continue
                when (data.scanFabCardType) {
                    CardType2.MEMBER_CARD -> {
                        Text(stringResource(R.string.member_card))
                        data.memberName?.let { Text(it) }
                        data.memberId?.let { memberId ->
                            val code = remember(memberId) { QRCode.from(memberId).bitmap().asImageBitmap() }
                            Image(code, stringResource(R.string.member_card), Modifier.size(200.dp))
                            Text(memberId)
                        }
                    }
                    // A reward card draws its name and code only when reward is non-null;
                    // otherwise it draws nothing.
                    CardType2.REWARDS_CARD -> data.reward?.let { reward ->
                        Text(reward.name)
                        Text(reward.code)
                    }
                    else -> Unit
                }
            }
        }
    }
}
