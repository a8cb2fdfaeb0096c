/*
 * Declares a runtime-visible annotation that carries date and time format settings: locale,
 * pattern, shape, time zone, a lenient flag, and features to enable or disable.
 */
package com.bellavia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DateTimeFormatOptions {

    String locale() default "##default";

    String pattern() default "";

    JsonFormatShape shape() default JsonFormatShape.ANY;

    String timezone() default "##default";

    OptionalFlag lenient() default OptionalFlag.DEFAULT;

    DateTimeFeature[] with() default {};

    DateTimeFeature[] without() default {};
}
