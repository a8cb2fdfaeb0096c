/*
 * Interface that joins CoroutineScope2 and Defaults3 into one type, with no members of its own.
 */
package com.bellavia;

public interface ProducerScope extends CoroutineScope2, Defaults3 {
}
