/*
 * Abstract ConfigBase subclass that forwards either a PartialConfig or another ConfigBase.
 */
package com.bellavia;

public abstract class ConfigWrapper extends ConfigBase {
   public ConfigWrapper(PartialConfig config) {
      super(config);
   }

   public ConfigWrapper(ConfigBase base) {
      super(base);
   }
}
