/*
 * Single source kind whose toString yields its lowercase value, application, instead of the
 * constant name.
 */
package com.bellavia;

public enum SourceType {
    APPLICATION("application");
    
    private final String value;

    private SourceType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
