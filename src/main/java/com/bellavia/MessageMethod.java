/*
 * Seven message operations; declaration order fixes their ordinal values.
 */
package com.bellavia;

public enum MessageMethod {
   GET_MEMOIZED_IS_INITIALIZED,
   SET_MEMOIZED_IS_INITIALIZED,
   BUILD_MESSAGE_INFO,
   NEW_MUTABLE_INSTANCE,
   NEW_BUILDER,
   GET_DEFAULT_INSTANCE,
   GET_PARSER
}
