/*
 * Requests focus for the focus targets registered in this requester. requestFocus throws for the
 * CANCEL and DEFAULT sentinels and prints a warning when no target is registered. Otherwise it
 * walks each target's node tree depth-first with an explicit NodeArray2 stack and asks focusable
 * nodes carrying kind bit 0x400 to take focus. One accepted request ends the whole search.
 */
package com.bellavia;

public final class FocusRequester {
   /**
    * DEFAULT, INACTIVE and CANCEL are told apart by identity. requestFocus throws for CANCEL and
    * DEFAULT but does not check INACTIVE.
    */
   public static final FocusRequester DEFAULT;
   /**
    * Registered targets, starting with capacity 16. requestFocus reads size and elements directly
    * and scans entries 0 to size-1 in order.
    */
   public final NodeArray2 requesters;
   public static final FocusRequester INACTIVE;
   public static final FocusRequester CANCEL;

   public FocusRequester() {
      this.requesters = new NodeArray2(new FocusTarget[16]);
   }

   // Searches each attached requester's subtree depth-first and stops at the first node that takes focus.
   public static void requestFocus(FocusRequester requester) {
      if (requester == CANCEL) {
         throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
      } else if (requester == DEFAULT) {
         throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
      } else {
         NodeArray2 requesters = requester.requesters;
         int count = requesters.size;
         if (count == 0) {
            System.out.println((Object)"FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
         } else {
            Object[] elements = requesters.elements;

            for (int index = 0; index < count; index++) {
               FocusTargetNode target = (FocusTargetNode)(FocusTarget)elements[index];
               // An unattached target is reported through StateErrors, and the search still goes
               // on with that target.
               if (!target.node.isAttached) {
                  StateErrors.report("visitChildren called on an unattached node");
               }

               // Acts as a LIFO stack. removeAt(size - 1) takes the most recently pushed node,
               // which gives the depth-first order.
               NodeArray2 branches = new NodeArray2(new FocusTargetNode[16]);
               FocusTargetNode root = target.node;
               FocusTargetNode firstChild = root.child;
               if (firstChild == null) {
                  NodeTraversal.addChildren(branches, root);
               } else {
                  branches.add(firstChild);
               }

               search: while (true) {
                  int remaining = branches.size;
                  if (remaining == 0) {
                     break;
                  }

                  remaining--;
                  FocusTargetNode node = (FocusTargetNode)branches.removeAt(remaining);
                  // 0x400 is the focus target kind bit
                  if ((node.aggregateChildKindSet & 0x400) == 0) {
                     NodeTraversal.addChildren(branches, node);
                     continue;
                  }

                  // Otherwise the child chain is followed to the first node whose own kind set has
                  // the bit. Only that node is processed, then control returns to the stack loop.
                  for (; node != null; node = node.child) {
                     if ((node.kindSet & 0x400) != 0) {
                        NodeArray2 pending = null;
                        while (node != null) {
                           // A FocusableNode is asked to take focus with argument 7. A true result
                           // leaves every loop, including the loop over the remaining targets.
                           if (node instanceof FocusableNode) {
                              if (((FocusableNode)node).requestFocus(7)) {
                                 break search;
                              }
                           } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                              FocusTargetNode delegate = ((DelegatingNode)node).delegate;
                              int matches = 0;
                              for (; delegate != null; delegate = delegate.child) {
                                 if ((delegate.kindSet & 0x400) != 0) {
                                    // The first matching delegate replaces node in place. From the
                                    // second match on, the current node and each further match go
                                    // onto pending. Example: matching delegates A and B leave
                                    // pending holding A then B, with node null.
                                    if (++matches == 1) {
                                       node = delegate;
                                    } else {
                                       if (pending == null) {
                                          pending = new NodeArray2(new FocusTargetNode[16]);
                                       }

                                       if (node != null) {
                                          pending.add(node);
                                          node = null;
                                       }

                                       pending.add(delegate);
                                    }
                                 }
                              }

                              // With exactly one match, node already points at the delegate, so
                              // the loop examines it without popping.
                              if (matches == 1) {
                                 continue;
                              }
                           }

                           // Any other outcome moves to the next entry from pending through
                           // NodeTraversal.pop: a refused focus request, zero or several delegate
                           // matches, or a node of neither kind. The loop ends once node is null.
                           node = NodeTraversal.pop(pending);
                        }

                        break;
                     }
                  }
               }
            }

         }
      }
   }

   static {
      // The three sentinels are created once when the class loads.
      CANCEL = new FocusRequester();
      DEFAULT = new FocusRequester();
      INACTIVE = new FocusRequester();
   }
}
