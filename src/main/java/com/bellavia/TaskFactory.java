/*
 * Interface that creates a TaskDelegate for a given RealHttpCall.
 */
package com.bellavia;

public interface TaskFactory {
   TaskDelegate createDelegate(RealHttpCall call);
}
