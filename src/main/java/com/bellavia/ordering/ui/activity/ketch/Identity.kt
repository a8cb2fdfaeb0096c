/*
 * A Parcelable code-value pair; @Parcelize generates the writing and reading of both fields.
 */
package com.bellavia.ordering.ui.activity.ketch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Identity(val code: String, val value: String) : Parcelable
