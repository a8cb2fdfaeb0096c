package com.bellavia;

/**
 * The user added a gift card (sent to Adobe only).
 */
public final class AddGiftCardEvent extends PaymentMethodEvent {

    public static final AddGiftCardEvent INSTANCE = new AddGiftCardEvent("ChangePaymentMethod.AddGiftCard");

    public AddGiftCardEvent(String name) {
        super(name);
    }

    /**
     * All instances are equal and share one hash, whatever name was passed to the constructor.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof AddGiftCardEvent;
    }

    @Override
    public int hashCode() {
        return "AddGiftCard".hashCode();
    }

    @Override
    public String toString() {
        return "AddGiftCard";
    }
}
