// Stand-in for the Adobe Experience Platform Optimize extension (com.adobe.marketing.mobile:optimize),
// which no registry here serves: one offer of a proposition, with a soft reference to the proposition
// that holds it (set when the proposition is made).
package com.adobe.marketing.mobile.optimize;

import java.lang.ref.SoftReference;

public final class Offer {
    private final String id;
    private String content;
    public SoftReference<OptimizeProposition> propositionReference;

    public Offer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The offer's content (text, JSON or HTML); null when the offer came with none. */
    public String getContent() {
        return content;
    }

    public OptimizeProposition getProposition() {
        return propositionReference == null ? null : propositionReference.get();
    }
}
