package com.bellavia.ordering.ui.fragment.extras.readytoactivate

import java.io.Serializable

/**
 * Serializable so a destination can travel in an arguments Bundle. Abstract, not sealed: its
 * subclasses (ReadyToActivateGroupCampaign, TermsAndConditionsDestination) stand in package com.bellavia.
 */
abstract class ReadyToActivateDestination : Serializable
