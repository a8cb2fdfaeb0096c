/*
 * Empty marker interface; implementers gain no members from it.
 */
package com.bellavia;

public interface Marker17 {
}
