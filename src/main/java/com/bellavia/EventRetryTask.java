/*
 * Serves two jobs, chosen by constructor: scheduling a Callable or Runnable on a delegating
 * executor's scheduler after a delay, or recording failed event uploads in a SQLite store and then
 * setting the next upload time. The same loosely typed fields hold different objects depending on
 * the constructor. schedule casts them the way the executor constructor stores them, and execute
 * casts them the way the uploader constructor stores them.
 */
package com.bellavia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventRetryTask implements TaskScheduler, TaskCompletionHandler {
   public final int type;
   /**
    * delay, payload and unit hold the uploader, failed-event list and transport context from the
    * first constructor, or the executor, task and time unit from the second; extra is the timeout
    * in both cases.
    */
   public final Object delay;
   public final Object payload;
   public final long extra;
   public final Object unit;

   public EventRetryTask(EventUploader uploader, Iterable failedQueue, TransportContext transportContext, long timeout) {
      this.type = 2;
      this.delay = uploader;
      this.payload = failedQueue;
      this.unit = transportContext;
      this.extra = timeout;
   }

   public EventRetryTask(DelegatingExecutor executor, Object payload, long timeout, TimeUnit unit, int n) {
      this.type = n;
      this.delay = executor;
      this.payload = payload;
      this.extra = timeout;
      this.unit = unit;
   }

   @Override
   public ScheduledFuture schedule(DelegatingHolder holder) {
      // Any non-zero type is treated as a Callable and only type 0 wraps a Runnable; both run
      // after extra units of the stored TimeUnit.
      if (this.type != 0) {
         DelegatingExecutor executor = (DelegatingExecutor)this.delay;
         Callable callable = (Callable)this.payload;
         TimeUnit timeUnit = (TimeUnit)this.unit;
         return executor.scheduler.schedule(new ScheduledCallable(executor, callable, holder, 0), this.extra, timeUnit);
      } else {
         DelegatingExecutor executor = (DelegatingExecutor)this.delay;
         Runnable runnable = (Runnable)this.payload;
         TimeUnit timeUnit = (TimeUnit)this.unit;
         return executor.scheduler.schedule(new ScheduledRunnable(executor, runnable, holder, 1), this.extra, timeUnit);
      }
   }

   @Override
   public Object execute() {
      EventUploader uploader = (EventUploader)this.delay;
      Iterable failedQueue = (Iterable)this.payload;
      TransportContext transportContext = (TransportContext)this.unit;
      LogEventStore store = (LogEventStore)(EventStore)uploader.eventStore;
      // An empty failure list skips all database work, but the next call time below is still
      // written.
      if (failedQueue.iterator().hasNext()) {
         // One UPDATE raises the attempt count by one for every failed id; toIdList builds the IN
         // list from the queue.
         String failIds = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + LogEventStore.toIdList(failedQueue);
         SQLiteDatabase db = store.getDatabase();
         db.beginTransaction();
         try {
            db.compileStatement(failIds).execute();
            // Counting runs before the delete so each event that reaches 16 attempts is reported
            // as dropped under its transport; an event at 15 attempts that fails again becomes 16,
            // is counted here, then deleted.
            Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
            try {
               while (cursor.moveToNext()) {
                  int count = cursor.getInt(0);
                  String transportName = cursor.getString(1);
                  store.recordDroppedEvents(count, DropReason.MAX_RETRIES_REACHED, transportName);
               }
            } finally {
               cursor.close();
            }
            db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
            db.setTransactionSuccessful();
         } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception rolls
            // back the increment, the drop records and the delete together.
            db.endTransaction();
         }
      }

      // The next call time is the clock's current time plus extra, e.g. 1000 plus 30000 gives
      // 31000.
      long nextCallTime = ((Clock)uploader.clock).getTime() + this.extra;
      store.runInTransaction(new NextCallTimeWriter(nextCallTime, transportContext));
      return null;
   }
}
