/*
 * Holds an application id alongside a locale that may be null.
 */
package com.bellavia

data class Application(val id: String, val currentLocale: String?)
