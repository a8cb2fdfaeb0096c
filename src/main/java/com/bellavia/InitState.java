/*
 * Three initialisation states: initialised, initialising and uninitialised.
 */
package com.bellavia;

public enum InitState {
   INITIALISED, INITIALISING, UNINITIALISED;
}
