/*
 * Holds an IdleTimer as request and a ResponseConfig as response, both stored as given.
 */
package com.bellavia;

public final class RequestResponse {
    public final IdleTimer request;
    public final ResponseConfig response;

    public RequestResponse(IdleTimer request, ResponseConfig response) {
        this.request = request;
        this.response = response;
    }
}
