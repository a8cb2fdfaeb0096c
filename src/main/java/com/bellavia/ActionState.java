/*
 * Mutable holder pairing an action model with a pending flag.
 */
package com.bellavia;

public final class ActionState extends FlowUtils {
    public ActionModel model;
    public boolean pending;
}
