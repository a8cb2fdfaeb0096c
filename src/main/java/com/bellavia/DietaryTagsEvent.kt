package com.bellavia

/**
 * Event named "dietaryTags" carrying the dietary tags.
 */
class DietaryTagsEvent(
    val value: List<String>,
) : BaseEvent("dietaryTags")
