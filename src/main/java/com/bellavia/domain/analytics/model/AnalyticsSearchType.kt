/*
 * Fixed set of search kinds; @Keep stops shrinking from renaming them.
 */
package com.bellavia.domain.analytics.model

import androidx.annotation.Keep

/**
 * Search Type.
 */
@Keep
public enum class AnalyticsSearchType {
	NEARBY,
	RESTAURANT,
	RECENT,
	FAVORITES
}
