/*
 * Abstract base that joins the ItemObserver and Releasable roles and adds no members.
 */
package com.bellavia;

public abstract class BaseSubscriber implements ItemObserver, Releasable {
}
