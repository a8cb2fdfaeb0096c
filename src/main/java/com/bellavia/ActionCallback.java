package com.bellavia;

/**
 * An action a binding runs on a click (a retry, a checkout step); the handler decides what it
 * does.
 */
public interface ActionCallback {
    void run();
}
