/*
 * Runs the subclass's runStep repeatedly on an executor that the constructor creates and feeds, so
 * building an instance starts the loop with no separate start call. Shared state is exposed as a
 * bounded queue holding at most 20 pending tasks and a set backed by ConcurrentHashMap for active
 * tasks.
 */
package com.bellavia;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BackgroundLoop implements Runnable {
   public final ArrayBlockingQueue pendingTasks = new ArrayBlockingQueue(20);
   public final Set activeTasks = Collections.newSetFromMap(new ConcurrentHashMap());

   static {
      AtomicInteger threadCount = new AtomicInteger(1);
      new ThreadFactoryHolder(threadCount, 0);
   }

   public BackgroundLoop() {
      SingleThreadExecutor executor = new SingleThreadExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
      ReentrantLock lock = new ReentrantLock();
      executor.lock = lock;
      Condition cond = lock.newCondition();
      executor.submit(this);
      lock.lock();

      try {
         cond.signalAll();
      } finally {
         lock.unlock();
      }

   }

   public abstract void runStep();

   /**
    * Has no exit condition; only an exception thrown from runStep ends the loop.
    */
   @Override
   public final void run() {
      while(true) {
         this.runStep();
      }
   }
}
