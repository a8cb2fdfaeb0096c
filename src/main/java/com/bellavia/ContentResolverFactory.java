/*
 * Holds a content resolver, an enabled flag and a variant number, and creates
 * ContentResolverProducer instances that receive this factory.
 */
package com.bellavia;

import android.content.ContentResolver;

public final class ContentResolverFactory implements ProducerFactory {
    public final int variant;
    public final ContentResolver contentResolver;
    public final boolean enabled;

    public ContentResolverFactory(ContentResolver contentResolver, boolean enabled, int variant) {
        this.variant = variant;
        this.contentResolver = contentResolver;
        this.enabled = enabled;
    }

    @Override // com.bellavia.ProducerFactory
    public final Producer createProducer(AnalyticsEventSender analyticsEventSender) {
        // Every variant, including unexpected values, yields the same producer built from this
        // factory; the analytics sender argument is not passed on.
        switch (this.variant) {
            case 0:
                return new ContentResolverProducer(this);
            case 1:
                return new ContentResolverProducer(this);
            default:
                return new ContentResolverProducer(this);
        }
    }
}
