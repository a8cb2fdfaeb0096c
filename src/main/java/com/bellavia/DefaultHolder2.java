/*
 * Subclass of CharWriterBase that adds nothing; callers use the shared INSTANCE.
 */
package com.bellavia;

public final class DefaultHolder2 extends CharWriterBase {
   public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
}
