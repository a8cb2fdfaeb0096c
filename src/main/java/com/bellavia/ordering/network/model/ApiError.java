package com.bellavia.ordering.network.model;

/**
 * One error as the server sends it. ServiceManager maps it to the app's Error by errorCode, by
 * the numeric code, by the nested validation error's code or by validationCode.
 */
public class ApiError {
    public String errorCode;
    public int code;
    public String description;
    public String data;
    public ApiValidationError validationErrors;
    public String validationCode;

    /**
     * A validation error flattened into an API error: its code and its message.
     */
    public ApiError(String validationCode, String description) {
        this.validationCode = validationCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ApiError { errorCode='" + errorCode + '\'' + ", code=" + code + ", description='" + description + '\''
                + ", data='" + data + '\'' + ", validationErrors=" + validationErrors + ", validationCode='" + validationCode + '\'' + " }";
    }
}
