package com.bellavia

/** The kind of an offer's content. */
enum class ItemType {
    UNKNOWN,
}

/**
 * One offer of a personalization proposition (ItemListResponse.items): EventBuilder (kind 10)
 * builds it; json is its content, which ItemDetailsParser reads.
 */
class ItemDetailEntry {
    @JvmField var id: String = ""
    @JvmField var type: ItemType = ItemType.UNKNOWN
    @JvmField var json: String? = null
    @JvmField var title: String = ""
    @JvmField var rating: Double = 0.0
    @JvmField var subtitle: String = ""
    @JvmField var attributes: Map<String, Any?> = HashMap()
    @JvmField var options: List<String> = ArrayList()
    @JvmField var extras: Map<String, String> = HashMap()
}
