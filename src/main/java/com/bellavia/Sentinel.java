/*
 * Empty final class; its instances carry only their identity.
 */
package com.bellavia;

public final class Sentinel {
}
