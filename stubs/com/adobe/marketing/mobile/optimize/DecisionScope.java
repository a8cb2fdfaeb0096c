// Stand-in for the Adobe Experience Platform Optimize extension (com.adobe.marketing.mobile:optimize),
// which no registry here serves: a decision scope, known by its name; a scope with a blank name is not
// valid and is left out of a request.
package com.adobe.marketing.mobile.optimize;

public class DecisionScope {
    private final String name;

    public DecisionScope(String name) {
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return !name.trim().isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DecisionScope && name.equals(((DecisionScope) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
