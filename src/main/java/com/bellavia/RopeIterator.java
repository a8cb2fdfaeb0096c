/*
 * Walks a rope ByteString's leaves left to right, returning each LiteralByteString in turn. The
 * stack holds ropes whose right subtree is still unvisited, and currentLeaf is the leaf that next
 * returns. For rope(A, rope(B, C)), the constructor pushes the root and starts at A. next then
 * returns A, B and C in turn and stops when it finds the stack empty.
 */
package com.bellavia;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.LiteralByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.RopeByteString;

public final class RopeIterator implements Iterator {
   public final Stack stack = new Stack();
   public LiteralByteString currentLeaf;

   @Override
   public LiteralByteString next() {
      LiteralByteString current = this.currentLeaf;
      if (current != null) {
         LiteralByteString nextLeaf;
         // Empty leaves met while advancing are skipped, but an empty leftmost leaf set by the
         // constructor is still returned.
         do {
            Stack pending = this.stack;
            if (pending.isEmpty()) {
               nextLeaf = null;
               break;
            }

            ByteString piece;
            for (piece = ((RopeByteString)pending.pop()).right; piece instanceof RopeByteString; piece = ((RopeByteString)piece).left) {
               pending.push((RopeByteString)piece);
            }

            nextLeaf = (LiteralByteString)piece;
         } while (nextLeaf.bytes.length == 0);

         this.currentLeaf = nextLeaf;
         return current;
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public boolean hasNext() {
      if (this.currentLeaf != null) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException();
   }

   public RopeIterator(ByteString root) {
      ByteString node;
      for(node = root; node instanceof RopeByteString; node = ((RopeByteString)node).left) {
         RopeByteString rope = (RopeByteString)node;
         this.stack.push(rope);
      }

      this.currentLeaf = (LiteralByteString)node;
   }
}
