package com.bellavia.ordering.manager;

import android.content.Context;

/**
 * Base for managers. Subclasses pass in the context, and the constructor is package-private so
 * only this package can extend it.
 */
public abstract class Manager {

    /**
     * The application context to be used by the manager
     */
    Context applicationContext;

    /**
     * Default constructor
     * @param applicationContext the application context
     */
    Manager(Context applicationContext) {
        // Stored as given. Callers are expected to pass the application context, as the field name
        // implies.
        this.applicationContext = applicationContext;
    }

    /**
     * Get the application context
     * @return the context to use
     */
    public Context getApplicationContext() {
        return this.applicationContext;
    }
}
