package com.bellavia

import android.content.Intent
import android.net.Uri

class OpenUrlAction(
    private val owner: NutritionViewModel,
    private val kind: Int
) : Function0<Unit> {
    /**
     * Kind 0 opens a fixed address; any other kind reads the URL from the current campaign state
     * at click time.
     */
    override fun invoke() {
        when (this.kind) {
            0 -> {
                this.owner.intentEvents.post(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodallergy.org")))
            }
            else -> {
                val launcher = this.owner.intentEvents
                // The cast throws if the state holder holds a different type; a null url
                // reaches Uri.parse unchecked.
                val url = (this.owner.stateHolder.state.value as CampaignUiState).url
                launcher.post(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
