/*
 * Six decode stages, declared from INITIALIZE through FINISHED.
 */
package com.bellavia;

public enum DecodeStage {
    INITIALIZE,
    RESOURCE_CACHE,
    DATA_CACHE,
    SOURCE,
    ENCODE,
    FINISHED
}
