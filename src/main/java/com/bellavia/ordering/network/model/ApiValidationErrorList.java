package com.bellavia.ordering.network.model;

import java.util.ArrayList;

/**
 * The array of validation errors in an error body, read as one type by Gson.
 */
public class ApiValidationErrorList extends ArrayList<ApiValidationError> {
}
