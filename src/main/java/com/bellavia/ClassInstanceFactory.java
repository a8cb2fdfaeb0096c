/*
 * Contract for building an instance of a Kotlin class from a list of arguments.
 */
package com.bellavia;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface ClassInstanceFactory {
    Object create(KClass type, ArrayList arguments);
}
