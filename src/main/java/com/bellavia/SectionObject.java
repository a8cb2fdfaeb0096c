package com.bellavia;

/**
 * The common type of the screens' section keys (the stateless objects that extend it); it adds no
 * members of its own.
 */
public abstract class SectionObject {
}
