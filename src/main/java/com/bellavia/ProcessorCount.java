/*
 * Reads the runtime's processor count once, when the class initializes.
 */
package com.bellavia;

public abstract class ProcessorCount {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
