/*
 * Describes an entree item that also exposes a list of contents.
 */
package com.bellavia.ordering.model.order.base;

import java.util.List;

public interface Entree extends Item {
    List<? extends Content> getEntreeContents();
}
