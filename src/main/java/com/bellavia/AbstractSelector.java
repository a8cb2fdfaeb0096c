/*
 * Abstract base that joins the selection source and selection listener roles and adds no members
 * of its own.
 */
package com.bellavia;

public abstract class AbstractSelector implements SelectionSource, SelectionListener {
}
