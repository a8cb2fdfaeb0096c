// Stand-in for the Adobe Experience Platform Optimize extension (com.adobe.marketing.mobile:optimize),
// which no registry here serves: a decision scope, known by its name; a blank name is not valid.
package com.adobe.marketing.mobile.optimize;

public final class DecisionScope {
    private final String name;

    public DecisionScope(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return name != null && !name.trim().isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DecisionScope && java.util.Objects.equals(name, ((DecisionScope) other).name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }
}
