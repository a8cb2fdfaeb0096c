/*
 * Four possible outcomes of an access check, from allow to block-all.
 */
package com.bellavia;

public enum AccessDecision {
    ALLOW,
    INDECISIVE,
    BLOCK_INACCESSIBLE,
    BLOCK_ALL
}
