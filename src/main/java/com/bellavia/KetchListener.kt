package com.bellavia

/**
 * The listener a KetchWebView reports to (its listener field): the holder of the Ketch fragment the
 * web view belongs to. Callers reach the fragment through the implementing holder; no member is
 * called on this type itself.
 */
interface KetchListener
