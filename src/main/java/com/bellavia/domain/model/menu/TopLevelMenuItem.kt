/*
 * Parcelable data class for one top-level menu entry. The parent group fields,
 * nestedDefaultSelection and tags default to null or empty, while image and description must be
 * passed, though either may be null.
 */
package com.bellavia.domain.model.menu

import android.os.Parcelable
import androidx.annotation.Keep
import com.bellavia.OptionSource
import com.bellavia.data.network.model.menu.metadata.Tag
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TopLevelMenuItem(
    val groupId: String,
    val text: String,
    val type: OptionSource,
    val isAvailable: Boolean,
    val image: String?,
    val parentGroupId: String? = null,
    val parentGroupType: OptionSource? = null,
    val nestedDefaultSelection: String? = null,
    val tags: List<Tag> = emptyList(),
    val description: String?
) : Parcelable
