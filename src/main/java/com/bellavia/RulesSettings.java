package com.bellavia;

/**
 * The settings a RulesProvider exposes for its attached screen.
 */
public interface RulesSettings {
}
