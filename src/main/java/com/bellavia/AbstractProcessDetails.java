package com.bellavia;

/**
 * Abstract base of ProcessDetails (a process's name, pid, importance and whether it is the app's
 * default process); ProcessDetails holds the values and their equals, hashCode and toString.
 */
public abstract class AbstractProcessDetails {
}
