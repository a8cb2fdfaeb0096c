/*
 * Supplies the Application given to its one-argument constructor as a singleton Dagger binding;
 * built with the no-argument constructor, that binding stays null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private Application mApplication;

    public AppModule() {

    }

    public AppModule(Application pApplication) {
        mApplication = pApplication;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

}
