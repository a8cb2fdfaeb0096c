/*
 * Declares an abstract type that adds nothing to OfferCard2 and inherits all of its members.
 */
package com.bellavia;

public abstract class AbstractSharedBase extends OfferCard2 {
}
