/*
 * Four status values that implement StatusReason, with ordinals 0 to 3 in declaration order.
 */
package com.bellavia;

public enum ResourceStatus implements StatusReason
{
    NO_RESOURCES, 
    NO_INITIAL_RESOURCES, 
    NOT_SETTLED_YET, 
    UNKNOWN;
}
