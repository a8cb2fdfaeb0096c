/*
 * Holds a reply made of a message, a category and a list of per-field validation errors, which
 * stays null when the source leaves it out.
 */
package com.bellavia.ordering.network.model.customer;

import java.util.List;

public class CustomerUpdateResponse {
    public String message;
    public String category;
    public List<CustomerUpdateValidationError> validationsErrors;

    @Override
    public String toString() {
        return "CustomerUpdateResponse { message='" + message + '\'' + ", category='" + category + '\'' + ", validationsErrors=" + validationsErrors + " }";
    }
}
