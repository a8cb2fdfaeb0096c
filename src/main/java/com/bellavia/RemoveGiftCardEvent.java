package com.bellavia;

/**
 * The user removed a gift card (sent to Adobe only).
 */
public final class RemoveGiftCardEvent extends PaymentMethodEvent {

    public static final RemoveGiftCardEvent INSTANCE = new RemoveGiftCardEvent("ChangePaymentMethod.RemoveGiftCard");

    public RemoveGiftCardEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever name was passed to the constructor.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof RemoveGiftCardEvent;
    }

    @Override
    public int hashCode() {
        return "RemoveGiftCard".hashCode();
    }

    @Override
    public String toString() {
        return "RemoveGiftCard";
    }
}
