/*
 * Wraps either an HTTP connection or a closeable source, chosen by kind, and closes whichever one
 * it holds. For the connection case, getErrorMessage returns null on a 2xx status. Otherwise it
 * builds a message from the URL, the status and the error body read by readErrorStream.
 */
package com.bellavia;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorResponse implements Closeable {

   public final Object payload;
   public final int kind;


   public HttpErrorResponse(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   public static String readErrorStream(HttpURLConnection connection) throws IOException {
      // HttpURLConnection.getErrorStream returns null when there is no error body.
      // InputStreamReader then throws NullPointerException, which getErrorMessage catches.
      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
      StringBuilder sb = new StringBuilder();

      String s;
      try {
         while((s = reader.readLine()) != null) {
            sb.append(s);
            // Every line, including the last, gets a trailing newline, so a two-line body "a","b"
            // becomes "a\nb\n".
            sb.append('\n');
         }
         return sb.toString();
      } finally {
         try {
            reader.close();
         } catch (Exception e) {
            ;
         }

      }
   }

   public String getErrorMessage() {
      // Assumes a kind-0 payload; any other payload type fails this cast.
      HttpURLConnection connection = (HttpURLConnection)this.payload;

      boolean succeeded = false;
      try {
         // Integer division checks the status class, so 204/100 is 2 and returns null, while
         // 404/100 is 4 and builds a message.
         if(connection.getResponseCode() / 100 == 2) {
            succeeded = true;
         }
      } catch (IOException e) {
         // An unreadable response code is reported as a failure below.
      } catch (NullPointerException e) {
         AppLog.error("get error failed ", e);
         return e.getMessage();
      }

      if(succeeded) {
         return null;
      }

      Throwable error;
      try {
         return "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(connection);
      } catch (IOException e) {
         error = e;
      } catch (NullPointerException e) {
         error = e;
      }
      AppLog.error("get error failed ", error);
      // On failure, the caller receives the exception's message, which may itself be null, rather
      // than an exception.
      return error.getMessage();
   }

   @Override
   public final void close() {
      switch(this.kind) {
      case 0:
         ((HttpURLConnection)this.payload).disconnect();
         return;

      default:
         ((CloseableSource) this.payload).close();
      }
   }
}
