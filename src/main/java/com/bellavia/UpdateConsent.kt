/*
 * A KetchAction that carries a single Consent as its data.
 */
package com.bellavia

import com.bellavia.ordering.ui.activity.ketch.Consent

data class UpdateConsent(val consent: Consent) : KetchAction()
