package com.bellavia

/**
 * The home offer analytics the analytics module holds as a single (DefinitionDispatcher 20): the
 * analytics manager that tracks the home cards' events and the attribute builder that adds
 * their attributes. HomeViewModel's offer loaders and offer sheet read both.
 */
class HomeCardEventFactory(
    val analyticsTracker: AnalyticsTracker4,
    val attributeMapper: AttributeMapper,
)
