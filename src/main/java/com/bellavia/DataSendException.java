/*
 * Abstract checked exception that keeps an optional HTTP status and builds a message naming the
 * destination and the reason.
 */
package com.bellavia;

public abstract class DataSendException extends Exception {
    public final Integer httpStatus;

    public DataSendException(String destination, String message, Integer httpStatus) {
        super(DataSendException.buildMessage(destination, message, httpStatus));
        this.httpStatus = httpStatus;
    }

    public DataSendException(String destination, String message) {
        super(DataSendException.buildMessage(destination, message, null));
        this.httpStatus = null;
    }

    /**
     * For ("api", "timeout", 503) this gives "Error while sending data to api: timeout. Http
     * status: 503"; a null status drops the last part.
     */
    public static String buildMessage(String destination, String message, Integer httpStatus) {
        return StringUtils.builderOf("Error while sending data to ", destination, ": ", message, httpStatus == null ? "" : ". Http status: " + httpStatus).toString();
    }
}
