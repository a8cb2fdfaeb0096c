/*
 * Immutable holder for a list of components, with EMPTY as a shared instance over an empty list.
 */
package com.bellavia;

import java.util.List;

import kotlin.collections.EmptyList;

public final class PopupData {
   public static final PopupData EMPTY = new PopupData(EmptyList.INSTANCE);
   public final List components;

   @Override
   public String toString() {
      // Separates the components with a newline and a tab in the printed form.
      String joined = IterableJoiner.joinToString$default(this.components, "\n\t", null, 56);
      StringBuilder builder = new StringBuilder();
      builder.append("TextContextMenuData(components=");
      builder.append(joined);
      builder.append(')');
      return builder.toString();
   }

   public PopupData(List components) {
      this.components = components;
   }
}
