package com.bellavia;

/**
 * The account screen's how rewards work button was tapped (sent to Adobe only).
 */
public final class HowRewardsWorksEvent extends AdobeBase {

    public static final HowRewardsWorksEvent INSTANCE = new HowRewardsWorksEvent("AccountScreenEngagement.HowRewardsWorks");

    public HowRewardsWorksEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof HowRewardsWorksEvent;
    }

    @Override
    public final String toString() {
        return "HowRewardsWorks";
    }

    @Override
    public final int hashCode() {
        return "HowRewardsWorks".hashCode();
    }
}
