package com.bellavia;

/**
 * The user removed a credit card (sent to Adobe only).
 */
public final class RemoveCreditCardEvent extends PaymentMethodEvent {

    public static final RemoveCreditCardEvent INSTANCE = new RemoveCreditCardEvent("ChangePaymentMethod.RemoveCreditCard");

    public RemoveCreditCardEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever name was passed to the constructor.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof RemoveCreditCardEvent;
    }

    @Override
    public int hashCode() {
        return "RemoveCreditCard".hashCode();
    }

    @Override
    public String toString() {
        return "RemoveCreditCard";
    }
}
