/*
 * Empty abstract checked exception that other application exceptions can extend.
 */
package com.bellavia;

public abstract class BaseAppException extends Exception {
}
