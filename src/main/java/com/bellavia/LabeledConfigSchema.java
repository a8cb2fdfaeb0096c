/*
 * Adds a fixed name and a changeable label to ConfigSchema, handing the label to the superclass as
 * well.
 */
package com.bellavia;

public abstract class LabeledConfigSchema extends ConfigSchema {
   public final String name;
   public String label;

   public LabeledConfigSchema(String name, String label) {
      super(label);
      this.name = name;
      this.label = label;
   }
}
