package com.bellavia;

/**
 * The user changed the email address in the personal preferences (sent to Adobe only).
 */
public final class EmailPreferenceChanged extends AdobeProductBase {

    public static final EmailPreferenceChanged INSTANCE = new EmailPreferenceChanged("PreferenceChanged.EmailPreferenceChanged");

    public EmailPreferenceChanged(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof EmailPreferenceChanged;
    }

    @Override
    public final String toString() {
        return "EmailPreferenceChanged";
    }

    @Override
    public final int hashCode() {
        return "EmailPreferenceChanged".hashCode();
    }
}
