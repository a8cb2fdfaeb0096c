/*
 * Abstract base that adds no members to SectionObject and serves only as a shared supertype.
 */
package com.bellavia;

public abstract class AbstractUiState extends SectionObject {
}
