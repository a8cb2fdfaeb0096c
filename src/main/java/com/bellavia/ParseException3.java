package com.bellavia;

/**
 * Application exception with an optional cause, attached through initCause. Neither constructor
 * sets a message.
 */
public final class ParseException3 extends BaseAppException {
    public ParseException3() {
    }

    public ParseException3(Throwable th) {
        initCause(th);
    }
}
