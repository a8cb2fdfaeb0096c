/*
 * Immutable link in a parent-pointer chain of path segments. depth counts nodes up to the root: a
 * root is 1, its child 2, a grandchild 3.
 */
package com.bellavia;

public final class PathNode {
   public final String segment;
   public final PathNode parent;
   public final int depth;

   public PathNode(String segment, PathNode parent) {
      this.segment = segment;
      this.parent = parent;
      int depth;
      if (parent != null) {
         depth = parent.depth + 1;
      } else {
         depth = 1;
      }

      this.depth = depth;
   }
}
