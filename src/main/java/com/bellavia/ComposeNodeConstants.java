/*
 * Holds, as static fields of one singleton, the factories that create Compose nodes and the setter
 * constants for modifier, density, composition locals, measure policy, layout direction, view
 * configuration and composite key hash, plus the deactivated-node assertion lambda. Each field is
 * read once, when the class initializes, from a constant of its own type.
 */
package com.bellavia;

public final class ComposeNodeConstants {
    public static final ComposeNodeConstants INSTANCE = new ComposeNodeConstants();
    public static final ComposeNodeInit constructor = ComposeNodeInit.layoutNodeFactory;
    public static final NodeConstructorLambda virtualConstructor = NodeConstructorLambda.VIRTUAL;
    public static final ComposeSetter setModifier = ComposeSetter.SET_MODIFIER;
    public static final ComposeSetter setDensity = ComposeSetter.SET_DENSITY;
    public static final ComposeSetter setResolvedCompositionLocals = ComposeSetter.SET_RESOLVED_COMPOSITION_LOCALS;
    public static final ComposeSetter setMeasurePolicy = ComposeSetter.SET_MEASURE_POLICY;
    public static final ComposeSetter setLayoutDirection = ComposeSetter.SET_LAYOUT_DIRECTION;
    public static final ComposeSetter setViewConfiguration = ComposeSetter.SET_VIEW_CONFIGURATION;
    public static final ComposeSetter setCompositeKeyHash = ComposeSetter.SET_COMPOSITE_KEY_HASH;
    public static final ComposeLambdaFunction2 applyOnDeactivatedNodeAssertion = ComposeLambdaFunction2.ON_DEACTIVATED_NODE_ASSERTION;
}
