/*
 * Identifiable contract that exposes a resource source and a scope factory returned as settings.
 */
package com.bellavia;

public interface BindingProvider extends Identifiable {
    ResourceSource getSource();
    ScopeFactory getSettings();
}
