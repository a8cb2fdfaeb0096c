/*
 * Parses loose version strings into Jackson Version objects. The trimmed text is split on any of -
 * _ . / ; : and the first three parts are read as major, minor and patch numbers by parseDigits. A
 * fourth part, if present, becomes the snapshot suffix, missing numbers default to 0, and origin
 * and component are passed on as the group and artifact ids.
 */
package com.bellavia;

import com.fasterxml.jackson.core.Version;

import java.util.regex.Pattern;

public abstract class VersionParser {
   public static final Pattern SEPARATOR_PATTERN = Pattern.compile("[-_./;:]");

   /**
    * version must not be null, because it is trimmed before any check.
    */
   public static Version parseVersion(String version, String origin, String component) {
      // A blank or whitespace-only version returns Version.unknownVersion(), without origin or component.
      String trimmed = version.trim();
      if (trimmed.length() > 0) {
         // For example, "2.15.0-rc1" splits into 2, 15, 0 and rc1. Any parts after the fourth are
         // ignored, and an empty part, as in "1..2", reads as 0.
         String[] parts = SEPARATOR_PATTERN.split(trimmed);
         int minor;
         if (parts.length > 1) {
            minor = parseDigits(parts[1]);
         } else {
            minor = 0;
         }

         int patch;
         if (parts.length > 2) {
            patch = parseDigits(parts[2]);
         } else {
            patch = 0;
         }

         String suffix = null;
         if (parts.length > 3) {
            suffix = parts[3];
         }

         return new Version(parseDigits(parts[0]), minor, patch, suffix, origin, component);
      } else {
         return Version.unknownVersion();
      }
   }

   // Reads the leading decimal digits of the string; stops at the first non-digit.
   public static int parseDigits(String text) {
      int length = text.length();
      int value = 0;

      int ch;
      int index;
      // 48 to 57 are the character codes of '0' to '9'. For example, "12a" gives 1, then 12, and
      // stops at 'a', while text with no leading digit gives 0. Values past Integer.MAX_VALUE wrap
      // around.
      for(index = 0; index < length && (ch = text.charAt(index)) <= 57 && ch >= 48; ++index) {
         value = value * 10 + (ch - 48);
      }

      return value;
   }

   /**
    * Always throws a RuntimeException, so it never returns normally.
    */
   public static final void unreachable() {
      throw new RuntimeException("Internal error: this code path should never get executed");
   }
}
