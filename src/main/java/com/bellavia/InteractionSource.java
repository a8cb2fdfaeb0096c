/*
 * Single-method interface whose handle takes a mode, a block and a continuation.
 */
package com.bellavia;

public interface InteractionSource {
   Object handle(KeyboardInputMode mode, SwitchingSuspendLambda block, ContinuationCallback3 continuation);
}
