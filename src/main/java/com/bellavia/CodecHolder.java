/*
 * Builds two shared codec objects once, when the class loads, each wrapping its own ObjectFactory,
 * created with 3 and 4 respectively.
 */
package com.bellavia;

public abstract class CodecHolder {
    public static final ComposableLambdaFactory primaryCodec;
    public static final ComputedCompositionLocal secondaryCodec;

    static {
        ObjectFactory builder = new ObjectFactory(3);
        primaryCodec = new ComposableLambdaFactory(builder);
        ObjectFactory secondaryBuilder = new ObjectFactory(4);
        secondaryCodec = new ComputedCompositionLocal(secondaryBuilder);
    }
}
