package com.bellavia.ordering.ui.fragment.home.model

import java.io.Serializable

/**
 * Serializable so a destination can be passed through a Bundle or saved state.
 */
sealed class HomeCardDestination : Serializable
