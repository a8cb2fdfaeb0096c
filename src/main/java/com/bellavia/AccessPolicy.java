/*
 * Answers access questions by a numeric kind. Kind 0, used by the shared DEFAULT, leaves every
 * type undecided and allows both the default and the main case. Any other kind denies types whose
 * raw class name is in ReflectionBlacklist.DEFAULT and otherwise defers.
 */
package com.bellavia;

public final class AccessPolicy extends StrategyProvider {
    public final int kind;
    public static final AccessPolicy DEFAULT;

    static {
        DEFAULT = new AccessPolicy(0);
    }

    public AccessPolicy(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final AccessDecision forKey(TypeInfo type) {
        switch(this.kind) {
            case 0: {
                return AccessDecision.INDETERMINATE;
            }
            default: {
                Class rawClass = type.rawClass;
                // Matching uses the fully qualified name from Class.getName, so nested classes
                // must be listed in their binary form with a dollar sign.
                if(ReflectionBlacklist.DEFAULT.classNames.contains(rawClass.getName())) {
                    return AccessDecision.DENIED;
                }
                return AccessDecision.INDETERMINATE;
            }
        }
    }

    @Override
    public final AccessDecision getDefault() {
        switch(this.kind) {
            case 0: {
                return AccessDecision.ALLOWED;
            }
            default: {
                // Non-zero kinds leave the default undecided rather than allowing it.
                return AccessDecision.INDETERMINATE;
            }
        }
    }

    @Override
    public final AccessDecision getMain() {
        switch(this.kind) {
            case 0: {
                return AccessDecision.ALLOWED;
            }
            default: {
                return AccessDecision.ALLOWED;
            }
        }
    }
}
