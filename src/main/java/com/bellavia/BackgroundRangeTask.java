/*
 * A cancelable task that sends one ping on a session's writer with the two stored ints and true,
 * and fails the whole session if the write throws IOException.
 */
package com.bellavia;

import java.io.IOException;
import okhttp3.internal.concurrent.Task;

public final class BackgroundRangeTask extends Task {
   public final Http2Session owner;
   public final int startIndex;
   public final int endIndex;

   public BackgroundRangeTask(String name, Http2Session connection, int start, int end) {
      super(name, true);
      this.owner = connection;
      this.startIndex = start;
      this.endIndex = end;
   }

   @Override
   public final long runOnce() {
      Http2Session connection = this.owner;
      int start = this.startIndex;
      int end = this.endIndex;

      try {
         connection.writer.ping(start, end, true);
      } catch (IOException e) {
         connection.failConnection(e);
      }

      // Returning -1 tells the task queue not to run it again.
      return -1L;
   }
}
