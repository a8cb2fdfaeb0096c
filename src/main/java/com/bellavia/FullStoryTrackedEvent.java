package com.bellavia;

/**
 * Event routed only to the FullStory provider.
 */
public abstract class FullStoryTrackedEvent extends AnalyticsEvent4 {
    public FullStoryTrackedEvent(String eventName) {
        super(eventName, ListUtils.singleton(AnalyticsProvider.FULL_STORY));
    }
}
