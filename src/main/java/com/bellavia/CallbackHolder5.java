/*
 * Holds a Database and a ClickForwarder created with this holder and 13.
 */
package com.bellavia;

public final class CallbackHolder5 {
    public final Database host;
    public final ClickForwarder callback;

    public CallbackHolder5(Database database) {
        this.host = database;
        this.callback = new ClickForwarder(this, 13);
    }
}
