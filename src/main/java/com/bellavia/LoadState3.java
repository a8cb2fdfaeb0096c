/*
 * Four plain loading states with no fields or behavior of their own.
 */
package com.bellavia;

public enum LoadState3
{
    READY, NOT_READY, DONE, FAILED
}
