/*
 * Base action type: accepts admits any arguments unless overridden, apply does nothing by default,
 * subclasses supply perform, and isDeepLink reports whether the instance is a DeepLinkAction.
 */
package com.bellavia;

import com.urbanairship.actions.DeepLinkAction;

public abstract class Action6 {
    public boolean accepts(ActionArgs actionArguments) {
        return true;
    }

    public void apply(ActionArgs actionArguments) {
    }

    public abstract ActionOutcome perform(ActionArgs actionArguments) throws ConfigException;

    public boolean isDeepLink() {
        return ((Object) this) instanceof DeepLinkAction;
    }
}
