package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface ConfigField {
    public boolean ignore() default false;

    public String name() default "\u0000";
}
