// Stand-in for the messaging SDK's welcome-message store editor (com.evdedex.messaging.wm.core; no
// registry here serves the SDK, and the tree holds parts of it without this interface): writes
// the edited values through the store's content provider, so that every process sees them.
package com.evdedex.messaging.wm.core

import android.content.ContentValues

interface MultiProcessEditorHelper {
    fun remove(key: String)

    fun commit(contentValues: ContentValues): Boolean

    fun clear()

    fun apply(contentValues: ContentValues)
}
