package com.bellavia.ordering.ui.fragment.extras.readytoactivate

import java.io.Serializable

/**
 * Serializable so a destination can travel in an arguments Bundle.
 */
sealed class ReadyToActivateDestination : Serializable
