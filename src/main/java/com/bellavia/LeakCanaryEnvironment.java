package com.bellavia;

/** The environment of the leak-checking build flavor: the same servers as its variant. */
public class LeakCanaryEnvironment extends ServiceEnvironment {
    public LeakCanaryEnvironment(int variant) {
        super(variant);
    }
}
