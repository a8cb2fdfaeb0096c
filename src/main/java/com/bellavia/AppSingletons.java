/*
 * Creates the single shared factory once, when the class is first initialized.
 */
package com.bellavia;

public abstract class AppSingletons {
    public static final ComposableLambdaFactory shared;

    static {
        DefaultValueFactory factory = new DefaultValueFactory(25);
        shared = new ComposableLambdaFactory(factory);
    }
}
