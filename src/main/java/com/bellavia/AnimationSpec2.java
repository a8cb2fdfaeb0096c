/*
 * Contract with one method that turns a TransformRequest into a TransformResult.
 */
package com.bellavia;

public interface AnimationSpec2 {
   TransformResult transform(TransformRequest request);
}
