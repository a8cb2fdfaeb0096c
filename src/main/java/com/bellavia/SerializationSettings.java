/*
 * Immutable, serializable bundle of settings for serialization: class introspection, type factory,
 * property naming, date format, locale, annotation introspection and a handler instantiator. Every
 * instance field is final and is set once by the constructor, which stores each argument exactly
 * as given.
 */
package com.bellavia;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class SerializationSettings implements Serializable {
    /**
     * Class-wide UTC zone. Because it is static, it is no part of an instance's serialized state.
     */
    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone
            .getTimeZone("UTC");

    public final IntrospectorBase classIntrospector;
    public final TypeFactory typeFactory;
    public final PropertyNamingStrategy propertyNamingStrategy;
    public final DateFormat dateFormat;
    public final Locale locale;
    public final AnnotationIntrospector annotationIntrospector;

    public final NoAnnotations handlerInstantiator;

    /**
     * The introspector argument is typed ViewModelScopes but is stored in an IntrospectorBase
     * field, so the assignment compiles only because ViewModelScopes is a subtype of it.
     */
    public SerializationSettings(ViewModelScopes classIntrospector,
            TypeFactory typeFactory,
            PropertyNamingStrategy propertyNamingStrategy,
            DateFormat dateFormat, Locale locale,
            AnnotationIntrospector annotationIntrospector,
            NoAnnotations handlerInstantiator) {

        this.classIntrospector = classIntrospector;
        this.typeFactory = typeFactory;
        this.propertyNamingStrategy = propertyNamingStrategy;
        this.dateFormat = dateFormat;
        this.locale = locale;
        this.annotationIntrospector = annotationIntrospector;
        this.handlerInstantiator = handlerInstantiator;
    }
}
