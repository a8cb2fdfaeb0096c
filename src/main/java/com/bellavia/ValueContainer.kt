package com.bellavia

/**
 * The supertype of ValueHolder; its callers use no member of it of their own.
 */
interface ValueContainer
