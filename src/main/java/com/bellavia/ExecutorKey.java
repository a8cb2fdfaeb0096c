/*
 * Pairs a TaskKey with an Executor for use as a key. equals and hashCode look only at the TaskKey,
 * so two instances with the same key but different executors are equal.
 */
package com.bellavia;

import java.util.concurrent.Executor;

public final class ExecutorKey {
   public final TaskKey key;
   public final Executor executor;

   public ExecutorKey(TaskKey key, Executor executor) {
      this.key = key;
      this.executor = executor;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof ExecutorKey) {
         ExecutorKey otherKey = (ExecutorKey)other;
         return this.key.equals(otherKey.key);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.key.hashCode();
   }
}
