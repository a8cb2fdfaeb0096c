/*
 * Exposes a title plus minimum, maximum and average prices as boxed Doubles.
 */
package com.bellavia;

public interface PriceRange {

    Double getMinPrice();

    Double getMaxPrice();

    String getTitle();

    Double getAveragePrice();

}
