/*
 * Five restriction levels: unrestricted, constant, slack, error and unknown.
 */
package com.bellavia;

public enum RestrictionLevel {
    UNRESTRICTED,
    CONSTANT,
    SLACK,
    ERROR,
    UNKNOWN
}
