/*
 * Eight toolbar kinds, combining TRANSPARENT with UP or CLOSE.
 */
package com.bellavia.ordering.enums

enum class ToolbarType {
    DEFAULT,
    UP,
    TRANSPARENT,
    CLOSE,
    NONE,
    GONE,
    TRANSPARENT_UP,
    TRANSPARENT_CLOSE,
}
