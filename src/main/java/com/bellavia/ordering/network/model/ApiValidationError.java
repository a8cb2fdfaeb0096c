package com.bellavia.ordering.network.model;

/**
 * One validation error of a request as the server sends it: its code and its message.
 */
public class ApiValidationError {
    public String code;
    public String message;

    public String getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ApiValidationError { code='" + code + '\'' + ", message='" + message + '\'' + " }";
    }
}
