/*
 * Works out the running Java major version once, when the class loads, from the java.version
 * property and stores it in javaMajorVersion.
 */
package com.bellavia;

public abstract class JavaVersion {
   public static final int javaMajorVersion;

   static {
      String property = System.getProperty("java.version");
      int index = 0;
      int version;
      try {
         // Splits into at most three parts on dots or underscores: "1.8.0_292" gives 1 and then 8,
         // and "17.0.2" gives 17.
         String[] parts = property.split("[._]", 3);
         version = Integer.parseInt(parts[0]);
         // old "1.x" numbering keeps the major version in the second part
         if (version == 1 && parts.length > 1) {
            version = Integer.parseInt(parts[1]);
         }
      } catch (NumberFormatException e) {
         version = -1;
      }

      // Reached when a part is not a plain number. For example, "21-ea" yields 21 from its leading
      // digits.
      if (version == -1) {
         version = -1;
         try {
            // fall back to the leading digits
            StringBuilder digits = new StringBuilder();
            for (; index < property.length(); index++) {
               char character = property.charAt(index);
               if (!Character.isDigit(character)) {
                  break;
               }

               digits.append(character);
            }

            version = Integer.parseInt(digits.toString());
         } catch (NumberFormatException e) {
         }
      }

      // If no digits lead the string either, 6 is used.
      javaMajorVersion = version == -1 ? 6 : version;
   }
}
