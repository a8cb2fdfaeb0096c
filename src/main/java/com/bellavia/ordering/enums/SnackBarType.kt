/*
 * Three snack bar kinds: STANDARD, DETAILED and MULTIPLE_LINE.
 */
package com.bellavia.ordering.enums

enum class SnackBarType {
    STANDARD,
    DETAILED,
    MULTIPLE_LINE,
}
