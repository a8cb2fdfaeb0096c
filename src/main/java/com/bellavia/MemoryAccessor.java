/*
 * Abstract offset-based field access, with shared unsafe and safe implementations.
 */
package com.bellavia;

import java.util.List;

public abstract class MemoryAccessor {
   public static final UnsafeMemory unsafe = new UnsafeMemory();
   public static final SafeMemory safe = new SafeMemory();

   public abstract void putField(Object target, long offset, Object value);

   /**
    * Offset comes first here and in clearField, but target comes first in putField.
    */
   public abstract List getFieldList(long offset, Object target);

   public abstract void clearField(long offset, Object target);
}
