/*
 * Holds a fixed set of shared descriptor objects, each built once during class initialization from
 * a first part and a second part. It also has a helper that maps a value through a transformer,
 * with Boolean.FALSE as the fallback. Twenty fields are SdkRegistryLock and ten are
 * TypeDescriptorPair, and both are made with the same two-argument form. Every field is static
 * final and assigned in the static block, so callers see them only after that block has finished,
 * and none can be replaced later.
 */
package com.bellavia;

public abstract class TypeDescriptors {

    public static final SdkRegistryLock pairA;
    public static final SdkRegistryLock pairB;
    public static final SdkRegistryLock pairC;
    public static final SdkRegistryLock pairD;
    public static final SdkRegistryLock pairE;
    public static final SdkRegistryLock pairF;
    public static final SdkRegistryLock pairG;
    public static final SdkRegistryLock pairH;
    public static final SdkRegistryLock pairI;
    public static final SdkRegistryLock pairJ;
    public static final SdkRegistryLock pairK;
    public static final SdkRegistryLock pairL;
    public static final SdkRegistryLock pairM;
    public static final SdkRegistryLock pairN;
    public static final SdkRegistryLock pairO;

    public static final SdkRegistryLock pairT;
    public static final SdkRegistryLock pairU;
    public static final SdkRegistryLock pairY;
    public static final SdkRegistryLock pairZ;
    public static final SdkRegistryLock pairAa;

    /**
     * tupleP to tupleS, tupleV to tupleX and tupleB to tupleD are TypeDescriptorPair. Their
     * letters continue the SdkRegistryLock sequence in the order the static block assigns them.
     */
    public static final TypeDescriptorPair tupleP;
    public static final TypeDescriptorPair tupleQ;
    public static final TypeDescriptorPair tupleR;
    public static final TypeDescriptorPair tupleS;

    public static final TypeDescriptorPair tupleV;
    public static final TypeDescriptorPair tupleW;
    public static final TypeDescriptorPair tupleX;
    public static final TypeDescriptorPair tupleB;
    public static final TypeDescriptorPair tupleC;
    public static final TypeDescriptorPair tupleD;

    /**
     * Returns the transformer's result for a non-null value. It returns Boolean.FALSE when value
     * is null, without calling the transformer, and also when the transformer returns null. For
     * example, null gives FALSE and a value mapped to "x" gives "x", so a caller cannot tell a
     * null input from a null result.
     */
    public static final Object transformOrFalse(Object value, ValueTransformer transformer, TransformContext context) {
        if (value != null) {
            Object transformed = transformer.transform(context, value);
            return transformed != null ? transformed : Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    // --- Static initializer ---
    static {
        // Assignments run top to bottom when the class is first initialized. A constructor that
        // throws here fails class initialization, and every later access to TypeDescriptors then
        // fails as well.
        new SdkRegistryLock(
                new AnnotatedStringSaver(0), new ValueFactory(1));

        // Every argument is a fixed literal. Each field is built once and never rebuilt, so
        // changing one number changes that shared object for every user.
        pairA = new SdkRegistryLock(
                new AnnotatedStringSaver(7), new ValueFactory(13));

        pairB = new SdkRegistryLock(
                new AnnotatedStringSaver(19), new ValueFactory(25));

        pairC = new SdkRegistryLock(
                new AnnotatedStringSaver(26), new ValueFactory(27));

        pairD = new SdkRegistryLock(
                new AnnotatedStringSaver(28), new ValueFactory(28));

        pairE = new SdkRegistryLock(
                new AnnotatedStringSaver(5), new ValueFactory(10));

        pairF = new SdkRegistryLock(
                new AnnotatedStringSaver(16), new ValueFactory(21));

        pairG = new SdkRegistryLock(
                new AnnotatedStringSaver(27), new ValueFactory(29));

        // pairH is the only entry whose second part is a TaggedFunction1 rather than a
        // ValueFactory.
        pairH = new SdkRegistryLock(
                new AnnotatedStringSaver(29), new TaggedFunction1(0));

        // pairI is the only entry whose first part is a PlaceholderFactory rather than an
        // AnnotatedStringSaver.
        pairI = new SdkRegistryLock(
                new PlaceholderFactory(0), new ValueFactory(0));

        pairJ = new SdkRegistryLock(
                new AnnotatedStringSaver(1), new ValueFactory(2));

        pairK = new SdkRegistryLock(
                new AnnotatedStringSaver(2), new ValueFactory(3));

        pairL = new SdkRegistryLock(
                new AnnotatedStringSaver(3), new ValueFactory(4));

        pairM = new SdkRegistryLock(
                new AnnotatedStringSaver(4), new ValueFactory(5));

        pairN = new SdkRegistryLock(
                new AnnotatedStringSaver(6), new ValueFactory(6));

        new SdkRegistryLock(
                new AnnotatedStringSaver(8), new ValueFactory(7));

        pairO = new SdkRegistryLock(
                new AnnotatedStringSaver(9), new ValueFactory(8));

        // tupleP reuses two existing constants instead of creating new objects, so it shares them
        // with any other code that reads those constants.
        tupleP = new TypeDescriptorPair(
                LambdaDispatcher4.BIT_OPERATION_LONG, ResolvedType.DEFAULT);

        tupleQ = new TypeDescriptorPair(
                new AnnotatedStringSaver(10), new ValueFactory(9));

        tupleR = new TypeDescriptorPair(
                new AnnotatedStringSaver(11), new ValueFactory(11));

        tupleS = new TypeDescriptorPair(
                new AnnotatedStringSaver(12), new ValueFactory(12));

        pairT = new SdkRegistryLock(
                new AnnotatedStringSaver(13), new ValueFactory(14));

        pairU = new SdkRegistryLock(
                new AnnotatedStringSaver(14), new ValueFactory(15));

        tupleV = new TypeDescriptorPair(
                new AnnotatedStringSaver(15), new ValueFactory(16));

        tupleW = new TypeDescriptorPair(
                new AnnotatedStringSaver(17), new ValueFactory(17));

        tupleX = new TypeDescriptorPair(
                new AnnotatedStringSaver(18), new ValueFactory(18));

        pairY = new SdkRegistryLock(
                new AnnotatedStringSaver(20), new ValueFactory(19));

        pairZ = new SdkRegistryLock(
                new AnnotatedStringSaver(21), new ValueFactory(20));

        pairAa = new SdkRegistryLock(
                new AnnotatedStringSaver(22), new ValueFactory(22));

        tupleB = new TypeDescriptorPair(
                new AnnotatedStringSaver(23), new ValueFactory(23));

        tupleC = new TypeDescriptorPair(
                new AnnotatedStringSaver(24), new ValueFactory(24));

        tupleD = new TypeDescriptorPair(
                new AnnotatedStringSaver(25), new ValueFactory(26));
    }
}
