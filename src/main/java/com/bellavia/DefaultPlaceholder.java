/*
 * Final subclass of ServiceException that adds no members or behaviour.
 */
package com.bellavia;

public final class DefaultPlaceholder extends ServiceException {
}
