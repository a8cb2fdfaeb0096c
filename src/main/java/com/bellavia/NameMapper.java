/*
 * Abstract mapping from one name string to another, with one shared default mapper; the int
 * constructor ignores its argument.
 */
package com.bellavia;

public abstract class NameMapper {
   public static final DefaultNameMapper DEFAULT = new DefaultNameMapper();

   public NameMapper() {
   }

   public abstract String mapName(String name);

   public NameMapper(int i) {
   }
}
