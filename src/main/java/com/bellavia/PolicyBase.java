package com.bellavia;

import java.util.Map;

/**
 * Base of the preset analytics attribute sets (LocationConsent, NotEnrolledPolicy,
 * LocationEnteredEvent): a type code and the attribute map sent with it.
 */
public abstract class PolicyBase {
    public final int type;
    public final Map attributes;

    public PolicyBase(int type, Map attributes) {
        this.type = type;
        this.attributes = attributes;
    }
}
