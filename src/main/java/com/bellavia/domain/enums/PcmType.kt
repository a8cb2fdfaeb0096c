package com.bellavia.domain.enums

import androidx.annotation.Keep
import com.bellavia.PcmTypeResolver

@Keep
enum class PcmType(val type: kotlin.String, val metadataGroupId: kotlin.String) {
    LIFESTYLE(type = "Lifestyle", metadataGroupId = "6a39022f-11b1-4a48-b360-de5afc25d36c"),
    FEATURED(type = "Influencer", metadataGroupId = "0cd95310-075f-4a04-8ec1-92415d081b82"),
    HIGH_PROTEIN(type = "HighProtein", metadataGroupId = "60055797-1a08-4cf0-a3e7-e48bdb557ec1"),
    BUILD_YOUR_OWN(type = "BuildYourOwn", metadataGroupId = "4dedd7da-3b33-4f63-acc4-ce1da5dfe81a"),
    // Kids meals (MenuItemDetailViewModel opens them through the item screen). Their menu group id
    // stands nowhere in the tree: until it is known, no group maps to this constant.
    KIDS_MEAL(type = "KidsMeal", metadataGroupId = "");

    /**
     * The companion lets callers look up a constant through PcmType itself.
     */
    companion object : PcmTypeResolver()
}
