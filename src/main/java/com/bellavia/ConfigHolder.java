/*
 * Holds one AppConfig in a final field, set only by the constructor.
 */
package com.bellavia;

public final class ConfigHolder {
   public final AppConfig config;

   public ConfigHolder(AppConfig config) {
      this.config = config;
   }
}
