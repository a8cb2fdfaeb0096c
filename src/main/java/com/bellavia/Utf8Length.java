/*
 * Computes a string's UTF-8 byte length. At class load it also picks a processor variant: 1 when
 * unsafe array and buffer access both exist off Android, otherwise 0.
 */
package com.bellavia;

public abstract class Utf8Length {
   public static final ComposeUtils strategy;

   static {
      ComposeUtils selected;
      if (UnsafeAccess.hasArrayAccess && UnsafeAccess.hasBufferAccess && !Platform.isAndroid()) {
         selected = new Utf8Processor(1);
      } else {
         selected = new Utf8Processor(0);
      }

      strategy = selected;
   }

   public static int utf8Length(String text) {
      int length = text.length();
      int extra = 0;

      int index;
      // Skips the leading ASCII run, which costs one byte per char and is already counted in
      // total.
      for (index = 0; index < length && text.charAt(index) < 128; ++index) {
      }

      int total = length;

      while (index < length) {
         char current = text.charAt(index);
         // For chars below 2048, (127 - c) >>> 31 is 1 exactly when c is at least 128; for
         // example, 'é' (233) adds 1, for two bytes in all.
         if (current < 2048) {
            // adds one byte for characters in 0x80..0x7FF
            total += 127 - current >>> 31;
            ++index;
         } else {
            int limit = text.length();

            for (; index < limit; ++index) {
               char next = text.charAt(index);
               if (next < 2048) {
                  extra += 127 - next >>> 31;
               } else {
                  // Chars from 2048 up add 2, for three bytes in all. A valid surrogate pair adds
                  // 2 and skips its low half, so with its two counted chars it totals four. An
                  // unpaired surrogate throws.
                  extra += 2;
                  if ('\ud800' <= next && next <= '\udfff') {
                     if (Character.codePointAt(text, index) < 65536) {
                        throw new UnpairedSurrogateException(index, limit);
                     }

                     ++index;
                  }
               }
            }

            total += extra;
            break;
         }
      }

      // A sum past Integer.MAX_VALUE wraps negative, which total < length detects. The message
      // adds 2^32 back to show the true count.
      if (total < length) {
         throw new IllegalArgumentException("UTF-8 length does not fit in int: " + ((long) total + 4294967296L));
      } else {
         return total;
      }
   }
}
