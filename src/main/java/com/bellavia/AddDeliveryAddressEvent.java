/*
 * A location event for adding a delivery address, exposed as one shared constant with a fixed
 * event name.
 */
package com.bellavia;

public final class AddDeliveryAddressEvent extends LocationEvent {
    public static final AddDeliveryAddressEvent addDeliveryAddress = new AddDeliveryAddressEvent("StoreLocator.AddDeliveryAddress");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any two instances are equal whatever name the constructor received, which keeps this
        // consistent with the constant hashCode.
        if (!(o instanceof AddDeliveryAddressEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1935845145;
    }

    @Override
    public final String toString() {
        return "AddDeliveryAddress";
    }

    public AddDeliveryAddressEvent(String name) {
        super(name);
    }
}
