/*
 * Interface that returns the current session, looks one up by name, and toggles enabling.
 */
package com.bellavia;

public interface SessionController {
    Session current();

    Session findByName(String tag);

    void setEnabled(boolean state);
}
