/*
 * Abstract BufferBase subclass that only passes its size to the superclass constructor.
 */
package com.bellavia;

public abstract class SizedBuffer extends BufferBase {

  public SizedBuffer(int size) {
    super(size);
  }
}
