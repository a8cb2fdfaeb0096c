/*
 * Query-based lookup contract offering contains, find, findAll and load, plus an enabled flag that
 * can be set and observed as a state stream.
 */
package com.bellavia;

import java.util.List;

public interface Crashlytics {
    boolean contains(Query query);

    QueryResult find(Query query);

    List findAll(Query query);

    void setEnabled(boolean enabled);

    QueryResult load(Query query);

    StateStream isEnabled();
}
