package com.bellavia;

/**
 * The home screen's QR scan button was tapped (sent to Adobe only).
 */
public final class QrScanClickEvent extends HomeButtonEvent {

    public static final QrScanClickEvent INSTANCE = new QrScanClickEvent("HomeScreenEngagement.QrScanClick");

    public QrScanClickEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever string was passed to the constructor.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof QrScanClickEvent;
    }

    @Override
    public final String toString() {
        return "QrScanClick";
    }

    @Override
    public final int hashCode() {
        return "QrScanClick".hashCode();
    }
}
