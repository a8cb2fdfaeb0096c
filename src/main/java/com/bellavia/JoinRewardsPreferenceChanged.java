package com.bellavia;

/**
 * The user changed to join rewards in the personal preferences (sent to Adobe only).
 */
public final class JoinRewardsPreferenceChanged extends AdobeProductBase {

    public static final JoinRewardsPreferenceChanged INSTANCE = new JoinRewardsPreferenceChanged("PreferenceChanged.JoinRewards");

    public JoinRewardsPreferenceChanged(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof JoinRewardsPreferenceChanged;
    }

    @Override
    public final String toString() {
        return "JoinRewards";
    }

    @Override
    public final int hashCode() {
        return "JoinRewards".hashCode();
    }
}
