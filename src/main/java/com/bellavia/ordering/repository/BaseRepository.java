/*
 * Stores the application context handed in by subclasses such as AccountRepository and exposes it
 * through a getter.
 */
package com.bellavia.ordering.repository;

import android.content.Context;

public class BaseRepository {
    Context applicationContext;

    BaseRepository(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
