/*
 * Runs setup once when the class loads. It builds a one-entry map of a PrimitiveFactory keyed by
 * its primitive class, with a duplicate check, and registers default KeyParameters with Registry.
 * It then registers a LegacyKeyManager unless FipsCheck reports a restricted mode. Any
 * GeneralSecurityException fails class initialization.
 */
package com.bellavia;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyTypeRegistrar {
    public static final int FIRST_KEY_TYPE;

    static {
        FIRST_KEY_TYPE = 0;
        PrimitiveFactory[] primitiveFactoryArr = {new PrimitiveFactory(KeyPrimitive.class, 6)};
        HashMap map = new HashMap();
        PrimitiveFactory primitiveFactory = primitiveFactoryArr[0];
        Class primitiveClass = primitiveFactory.primitiveClass;
        // A second factory for the same primitive class would be rejected here.
        if (map.containsKey(primitiveClass)) {
            throw new IllegalArgumentException(StringConcat.appendName(primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
        map.put(primitiveClass, primitiveFactory);
        Class firstPrimitiveClass = primitiveFactoryArr[0].primitiveClass;
        Collections.unmodifiableMap(map);
        int configNameField = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            Registry.registerParameters(KeyParameters.DEFAULT);
            // In restricted mode only the parameters are registered and no manager is added.
            if (!FipsCheck.isRestricted()) {
                PrimitiveFactory[] primitiveFactoryArr2 = {new PrimitiveFactory(KeyPrimitive.class, 6)};
                Registry.registerManager(new LegacyKeyManager(KeyProto.class, primitiveFactoryArr2, 6), true);
            }
        } catch (GeneralSecurityException e) {
            // Wrapping turns a registration failure into a class-load failure, so later uses of
            // this class also fail.
            throw new ExceptionInInitializerError(e);
        }
    }
}
