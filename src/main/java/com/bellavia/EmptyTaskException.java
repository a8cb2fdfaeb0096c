/*
 * Subclass of BaseViewModel that adds no members of its own.
 */
package com.bellavia;

public final class EmptyTaskException extends BaseViewModel {
}
