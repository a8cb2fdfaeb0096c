/*
 * Calls a stored reflective method on a stored receiver and passes the stored Class object as the
 * only argument.
 */
package com.bellavia;

import java.lang.reflect.Method;

public final class ReflectiveInvoker extends ComposeModifierChain {
   public final Method method;
   public final Object receiver;
   public final Class argumentType;

   public ReflectiveInvoker(Method method, Object receiver, Class argumentType) {
      this.method = method;
      this.receiver = receiver;
      this.argumentType = argumentType;
   }

   @Override
   public Object provideValue() {
      try {
         // Any throwable from invoke, an InvocationTargetException included, leaves through
         // sneakyThrow without being wrapped.
         return this.method.invoke(this.receiver, new Object[] { this.argumentType });
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String toString() {
      return this.argumentType.getName();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable escapes as it is; the return type only lets
      // callers write throw.
      throw (T) thrown;
   }
}
