package com.bellavia.ordering.network.model;

/**
 * One error of a service call: the app's code, the text to show (may be null) and, for errors
 * about one item such as an unavailable menu item or an invalid promo code, that item's id.
 */
public class Error {
    private ErrorCode code;
    private String description;
    private String data;

    public Error(ErrorCode code) {
        this(code, null, null);
    }

    public Error(ErrorCode code, String description) {
        this(code, description, null);
    }

    public Error(ErrorCode code, String description, String data) {
        this.code = code;
        this.description = description;
        this.data = data;
    }

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Error { code=" + code + ", description='" + description + '\'' + ", data='" + data + '\'' + " }";
    }
}
