/*
 * Holds one compound CSS selector step: how it relates to the previous step, an optional tag name,
 * attribute conditions and pseudo-classes. toString writes it back in CSS syntax; for example, a
 * CHILD step with no tag and one DASHMATCH attribute lang with value en prints "> *[lang|=en]".
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Iterator;

public final class CssSelector {
   public Combinator combinator = null;
   public String tagName = null;
   /**
    * Both lists stay null until something is added, and toString skips a null list; addAttribute
    * creates this one on first use.
    */
   public ArrayList attributes = null;
   public ArrayList pseudoClasses = null;

   public void addAttribute(String name, AttributeOperator operator, String tag) {
      if (this.attributes == null) {
         this.attributes = new ArrayList();
      }

      this.attributes.add(new NamedPayload(name, operator, tag));
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // DESCENDANT, the constructor's default, prints no prefix because a descendant step is
      // written with plain whitespace.
      if (this.combinator == Combinator.CHILD) {
         builder.append("> ");
      } else if (this.combinator == Combinator.FOLLOWS) {
         builder.append("+ ");
      }

      String value = this.tagName;
      if (value == null) {
         value = "*";
      }

      builder.append(value);
      Iterator iterator;
      if (this.attributes != null) {
         iterator = this.attributes.iterator();

         while(iterator.hasNext()) {
            NamedPayload attribute = (NamedPayload)iterator.next();
            builder.append('[');
            String name = attribute.name;
            value = attribute.tag;
            builder.append(name);
            // Operators other than these three print only the attribute name, as in [lang].
            // DASHMATCH needs no break because default does nothing.
            switch (attribute.payload) {
               case EQUALS:
                  builder.append('=');
                  builder.append(value);
                  break;
               case INCLUDES:
                  builder.append("~=");
                  builder.append(value);
                  break;
               case DASHMATCH:
                  builder.append("|=");
                  builder.append(value);
               default:
            }

            builder.append(']');
         }
      }

      if (this.pseudoClasses != null) {
         iterator = this.pseudoClasses.iterator();

         while(iterator.hasNext()) {
            PseudoClass pseudoClass = (PseudoClass)iterator.next();
            builder.append(':');
            builder.append(pseudoClass);
         }
      }

      return builder.toString();
   }

   public CssSelector(Combinator combinator, String tagName) {
      // A null combinator becomes DESCENDANT, so a fresh selector never holds a null combinator.
      this.combinator = combinator == null ? Combinator.DESCENDANT : combinator;
      this.tagName = tagName;
   }
}
