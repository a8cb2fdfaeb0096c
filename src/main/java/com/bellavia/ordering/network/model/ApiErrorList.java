package com.bellavia.ordering.network.model;

import java.util.ArrayList;

/**
 * An error body that is a top-level array of API errors, read as one type by Gson.
 */
public class ApiErrorList extends ArrayList<ApiError> {
}
