package com.bellavia.ordering.model.user;

import java.util.Locale;

/**
 * Methods of communication for notifying the User.
 */

public enum CommunicationChannel {
    EMAIL, SMS;

    /**
     * Lower-cased with the root locale so EMAIL becomes "email" on every device language.
     */
    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
