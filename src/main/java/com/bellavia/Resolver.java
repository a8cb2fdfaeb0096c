/*
 * Extends Compose's MeasureScope with one method turning an object and a two-argument function
 * into a list.
 */
package com.bellavia;

import androidx.compose.ui.layout.MeasureScope;
import java.util.List;

import kotlin.jvm.functions.Function2;

public interface Resolver extends MeasureScope {
    List resolveAll(Object obj, Function2 function2);
}
