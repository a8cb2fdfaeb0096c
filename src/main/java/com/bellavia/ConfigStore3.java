/*
 * Config source contract that looks up an entry by key and reports a version.
 */
package com.bellavia;

public interface ConfigStore3 extends ConfigSourceBase {

  ConfigEntry getConfig(String configKey);

  long getVersion();
}
