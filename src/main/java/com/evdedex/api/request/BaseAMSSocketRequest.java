package com.evdedex.api.request;

import com.evdedex.infra.network.socket.BaseResponseHandler;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A request sent over the messaging socket at socketUrl: its name, the JSON text sent (getData,
 * which carries the request id its answer comes back with) and the handler of that answer.
 *
 * @param <R> the parsed response
 * @param <T> the request type the handler answers
 */
public abstract class BaseAMSSocketRequest<R, T> {

    private static final AtomicLong NEXT_REQUEST_ID = new AtomicLong(1);

    private final String socketUrl;
    private final long requestId = NEXT_REQUEST_ID.getAndIncrement();

    protected BaseAMSSocketRequest(String socketUrl) {
        this.socketUrl = socketUrl;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    /** Unique in the process, so each answer can be matched to its request. */
    public long getRequestId() {
        return requestId;
    }

    public abstract String getRequestName();

    public abstract String getData();

    public abstract BaseResponseHandler<R, T> getResponseHandler();
}
