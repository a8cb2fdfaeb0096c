package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.home.HomeBottomSheetFragment
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The home card bottom sheet's content: the tapped card of the home feed (the home view model's
 * card state, at the position the sheet's destination carries) with its texts, and a button that
 * closes the [dialog] hosting it.
 */
@Composable
fun HomeSheetContent(fragment: HomeBottomSheetFragment, dialog: BottomSheetDialog) {
    val destination = HomeBottomSheetFragmentArgs.fromBundle(fragment.requireArguments()).destination
    val cardsState by fragment.homeViewModel.uiState.collectAsState()
    val item = (cardsState as HomeUiCardState).homeCards.getOrNull(destination.cardPosition)
    val card = (item as? HomeOfferItem)?.homeOffer?.homeCardData
    Column(modifier = Modifier.fillMaxWidth(1f).padding(16.dp)) {
        if (card != null) {
            Text(text = card.title, style = MaterialTheme.typography.titleMedium)
            card.subtitle?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
            card.body?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
        }
        Button(onClick = { dialog.dismiss() }) {
            Text(text = stringResource(R.string.close))
        }
    }
}

/** The tapped card's position in the home feed, which every home card destination carries. */
private val HomeCardDestination.cardPosition: Int
    get() = when (this) {
        is HomeCardDestination.ActivateExtra -> homeCardPosition
        is HomeCardDestination.AddItem -> homeCardPosition
        is HomeCardDestination.AddPCEItem -> homeCardPosition
        is HomeCardDestination.Announcement -> homeCardPosition
        is HomeCardDestination.RewardsWallet -> homeCardPosition
    }
