/*
 * Config interface that combines Defaults3 and ConfigBase and exposes a shared companion instance.
 */
package com.bellavia;

public interface ServiceConfig extends Defaults3, ConfigBase {
    ServiceConfigCompanion Companion = ServiceConfigCompanion.INSTANCE;
}
