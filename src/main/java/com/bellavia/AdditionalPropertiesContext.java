/*
 * Wraps one LinkedHashMap of additional properties as a value object. Equality, hashing and the
 * text form all defer to the map, so two contexts match exactly when their maps hold equal
 * entries.
 */
package com.bellavia;

import java.util.LinkedHashMap;

public final class AdditionalPropertiesContext {
  public AdditionalPropertiesContext(LinkedHashMap additionalProperties) {
    this.additionalProperties = additionalProperties;
  }

  public final LinkedHashMap additionalProperties;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AdditionalPropertiesContext)) {
      return false;
    }

    AdditionalPropertiesContext that = (AdditionalPropertiesContext) o;

    // Map equality ignores insertion order, so the same entries added in a different order still
    // compare equal.
    return additionalProperties.equals(that.additionalProperties);
  }

  @Override
  public final int hashCode() {
    return additionalProperties.hashCode();
  }

  @Override
  public final String toString() {
    return "Context(additionalProperties=" + additionalProperties + ")";
  }
}
