/*
 * Describes one validation failure as a field name paired with its message text.
 */
package com.bellavia.ordering.network.model.customer;

public class CustomerUpdateValidationError {
    public String message;
    public String name;

    @Override
    public String toString() {
        return "CustomerUpdateValidationError { message='" + message + '\'' + ", name='" + name + '\'' + " }";
    }
}
