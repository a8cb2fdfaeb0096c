/*
 * Shared configuration base for an object mapper. It holds the mapper feature bits (through
 * BaseConfig2), a resolver for mix-ins, a naming strategy, a subtype resolver and per-class
 * overrides. Three constructors build a fresh config, a copy with new resolvers and rebuilt
 * settings, or a copy with different feature bits. Lookups read configOverrides.member, a
 * class-to-Singleton map that may be null, and fall back to defaults. withoutFeatures clears bits
 * and asks the subclass's withFeatures for a new config only when the bits actually change.
 */
package com.bellavia;

import java.util.Map;
import java.util.Objects;

public abstract class ObjectMapperConfig extends BaseConfig2 {
    /**
     * Feature bits that start enabled, as collected by MapperFeature.collectLongDefaults; only the
     * first constructor uses them.
     */
    public static final long DEFAULT_FEATURES =
            MapperFeature.collectLongDefaults();
    /**
     * Union of the five auto-detect feature bits. getDefaultVisibilityChecker compares the current
     * flags against it to decide whether any visibility level needs lowering.
     */
    public static final long AUTO_DETECT_MASK = MapperFeature.AUTO_DETECT_FIELDS.getLongMask()
            | MapperFeature.AUTO_DETECT_GETTERS.getLongMask()
            | MapperFeature.AUTO_DETECT_IS_GETTERS.getLongMask()
            | MapperFeature.AUTO_DETECT_SETTERS.getLongMask()
            | MapperFeature.AUTO_DETECT_CREATORS.getLongMask();
    public final CompositeClassResolver typeFactory;
    public final NameLookup propertyNamer;
    public final SubtypeLookup subtypeResolver;
    public final DimensionUtils introspector;
    /**
     * Its member holds the per-class override map, which may be null, and its context holds the
     * base visibility checker.
     */
    public final SerialProperty configOverrides;

    public ObjectMapperConfig(SerializationSettings config, StdSubtypeLookup subtypeResolver,
                              CompositeClassResolver typeFactory, NameLookup propertyNamingStrategy,
                              SerialProperty configOverrides) {
        super(config, DEFAULT_FEATURES);
        this.typeFactory = typeFactory;
        this.subtypeResolver = subtypeResolver;
        this.propertyNamer = propertyNamingStrategy;
        // A fresh config always starts from the shared DefaultAttributes instance, while both copy
        // constructors take obj's introspector.
        this.introspector = DefaultAttributes.INSTANCE;
        this.configOverrides = configOverrides;
    }

    public ObjectMapperConfig(ObjectMapperConfig obj, SubtypeLookup subtypeResolver,
                              CompositeClassResolver typeFactory, NameLookup propertyNamingStrategy,
                              SerialProperty configOverrides) {
        // Builds new settings around a fresh IntrospectorBase and copies every other setting from
        // obj, so the copy gets its own IntrospectorBase object.
        super(obj,
                new SerializationSettings(new IntrospectorBase(),
                        obj.settings.typeFactory,
                        obj.settings.propertyNamingStrategy, obj.settings.dateFormat,
                        obj.settings.locale, obj.settings.annotationIntrospector,
                        obj.settings.handlerInstantiator)
        );
        this.typeFactory = typeFactory;
        this.subtypeResolver = subtypeResolver;
        this.propertyNamer = propertyNamingStrategy;
        this.introspector = obj.introspector;
        this.configOverrides = configOverrides;
    }

    /**
     * Keeps every component of obj and changes only the feature bits passed to BaseConfig2.
     */
    public ObjectMapperConfig(ObjectMapperConfig obj, long mapperFeatures) {
        super(obj, mapperFeatures);
        this.typeFactory = obj.typeFactory;
        this.subtypeResolver = obj.subtypeResolver;
        this.propertyNamer = obj.propertyNamer;
        this.introspector = obj.introspector;
        this.configOverrides = obj.configOverrides;
    }

    @Override
    public final Class resolveMixInClass(Class cls) {
        // Delegates mix-in resolution to the type factory; this config does no lookup of its own.
        return this.typeFactory.resolveMixIn(cls);
    }

    @Override
    public final MixInLookup copy() {
        // Always throws, so this config can't be copied through this method.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Singleton withOverrides(Class cls) {
        // A null map means no per-class overrides exist, and Singleton.INSTANCE is returned.
        Map hashMap = (Map) this.configOverrides.member;
        Singleton triple = null;
        if (hashMap != null) {
            triple = (Singleton) hashMap.get(cls);
        }
        // A missing map and a class without an entry both give Singleton.INSTANCE.
        return triple == null ? Singleton.INSTANCE : triple;
    }

    @Override
    public final ConfigOverrideLevel getDefaultInclusion(Class cls) {
        Map hashMap = (Map) this.configOverrides.member;
        if (hashMap != null) {
            Singleton triple = (Singleton) hashMap.get(cls);
        }
        return ConfigOverrideLevel.DEFAULT;
    }

    @Override
    public final TypeRef getDefaultVisibilityChecker(Class cls, AnnotatedMemberRef autoDetectVisibility) {
        TypeRef simpleVisibility;
        // Platform classes get StdVisibility.PLATFORM_DEFAULT. Every other class starts from the
        // checker stored in configOverrides.context.
        if (ClassUtils.isPlatformClass(cls)) {
            simpleVisibility = StdVisibility.PLATFORM_DEFAULT;
        } else {
            SerialProperty visibilityChecker = this.configOverrides;
            TypeRef checker = (TypeRef) visibilityChecker.context;
            long featureFlags = this.mapperFeatures;
            long autoDetectMask = ObjectMapperConfig.AUTO_DETECT_MASK;
            // With all five auto-detect bits set, the base checker is used unchanged and none of
            // the five blocks below runs.
            if ((featureFlags & autoDetectMask) == autoDetectMask) {
                simpleVisibility = checker;
            } else {
                // Each disabled auto-detect feature lowers the matching visibility to NONE.
                if (!MapperFeature.AUTO_DETECT_FIELDS.enabledIn(featureFlags)) {
                    AutoDetectLevel atr = AutoDetectLevel.NONE;
                    // The base checker must be a non-null StdVisibility; otherwise the cast throws
                    // ClassCastException or requireNonNull throws NullPointerException.
                    StdVisibility std = (StdVisibility) checker;
                    Objects.requireNonNull(std);
                    if (atr == AutoDetectLevel.DEFAULT) {
                        atr = StdVisibility.DEFAULT.fieldVisibility;
                    }
                    // A new StdVisibility is built only when the level differs, so a field level
                    // that is already NONE keeps the same checker object.
                    if (std.fieldVisibility != atr) {
                        // The constructor order is getter, is-getter, setter, creator, field, so
                        // the field level goes last.
                        checker = new StdVisibility(std.getterVisibility, std.isGetterVisibility,
                                std.setterVisibility, std.creatorVisibility, atr);
                    }
                }
                // Example: with every auto-detect bit on except getters, only this block runs. A
                // checker whose getter level isn't NONE is replaced by a copy with getter NONE and
                // the other four levels kept.
                if (!MapperFeature.AUTO_DETECT_GETTERS.enabledIn(featureFlags)) {
                    AutoDetectLevel atr = AutoDetectLevel.NONE;
                    StdVisibility std = (StdVisibility) checker;
                    Objects.requireNonNull(std);
                    if (atr == AutoDetectLevel.DEFAULT) {
                        atr = StdVisibility.DEFAULT.getterVisibility;
                    }
                    if (std.getterVisibility != atr) {
                        checker = new StdVisibility(atr, std.isGetterVisibility,
                                std.setterVisibility, std.creatorVisibility, std.fieldVisibility);
                    }
                }
                if (!MapperFeature.AUTO_DETECT_IS_GETTERS.enabledIn(featureFlags)) {
                    AutoDetectLevel atr = AutoDetectLevel.NONE;
                    StdVisibility std = (StdVisibility) checker;
                    Objects.requireNonNull(std);
                    if (atr == AutoDetectLevel.DEFAULT) {
                        atr = StdVisibility.DEFAULT.isGetterVisibility;
                    }
                    if (std.isGetterVisibility != atr) {
                        checker = new StdVisibility(std.getterVisibility, atr,
                                std.setterVisibility, std.creatorVisibility, std.fieldVisibility);
                    }
                }
                if (!MapperFeature.AUTO_DETECT_SETTERS.enabledIn(featureFlags)) {
                    AutoDetectLevel atr = AutoDetectLevel.NONE;
                    StdVisibility std = (StdVisibility) checker;
                    Objects.requireNonNull(std);
                    if (atr == AutoDetectLevel.DEFAULT) {
                        atr = StdVisibility.DEFAULT.setterVisibility;
                    }
                    if (std.setterVisibility != atr) {
                        checker = new StdVisibility(std.getterVisibility, std.isGetterVisibility,
                                atr, std.creatorVisibility, std.fieldVisibility);
                    }
                }
                if (!MapperFeature.AUTO_DETECT_CREATORS.enabledIn(featureFlags)) {
                    AutoDetectLevel atr = AutoDetectLevel.NONE;
                    StdVisibility std = (StdVisibility) checker;
                    Objects.requireNonNull(std);
                    if (atr == AutoDetectLevel.DEFAULT) {
                        atr = StdVisibility.DEFAULT.creatorVisibility;
                    }
                    if (std.creatorVisibility != atr) {
                        checker = new StdVisibility(std.getterVisibility, std.isGetterVisibility,
                                std.setterVisibility, atr, std.fieldVisibility);
                    }
                }
                simpleVisibility = checker;
            }
        }
        // The annotation introspector receives the annotated member and the computed checker, and
        // its result is what this method returns.
        TypeRef visibilityChecker = getAnnotationIntrospector().findAutoDetectVisibility(autoDetectVisibility,
                simpleVisibility);
        Map hashMap = (Map) this.configOverrides.member;
        Singleton triple = null;
        if (hashMap != null) {
            triple = (Singleton) hashMap.get(cls);
        }
        // When the class has an override, the result must be a non-null StdVisibility or this
        // throws. Either way the checker is returned as computed.
        if (triple != null) {
            visibilityChecker = (StdVisibility) visibilityChecker;
            Objects.requireNonNull(visibilityChecker);
        }
        return visibilityChecker;
    }

    /**
     * Subclasses build a config with exactly these feature bits; withoutFeatures depends on this
     * method.
     */
    public abstract ObjectMapperConfig withFeatures(long flags);

    /**
     * Returns the annotation introspector's visibility for acc, or null when it finds none.
     * Per-class overrides don't affect the result.
     */
    public final VisibilityLevel findPropertyVisibility(Class baseType, AnnotatedMemberRef acc) {
        VisibilityLevel value = getAnnotationIntrospector().findVisibility(acc);
        Map hashMap = (Map) this.configOverrides.member;
        if (hashMap != null) {
            Singleton triple = (Singleton) hashMap.get(baseType);
        }
        VisibilityLevel vi = VisibilityLevel.EMPTY;
        if (value == null) {
            return null;
        }
        return value;
    }


    /**
     * Clears each given feature's bit from the current set. Example: flags 0b1011 with a feature
     * mask of 0b0010 give 0b1001, a change, so withFeatures(0b1001) is called.
     */
    public final ObjectMapperConfig withoutFeatures(MapperFeature... features) {
        int len = features.length;
        long flags = this.mapperFeatures;
        long mask2 = flags;

        for (int i1 = 0; i1 < len; ++i1) {
            MapperFeature f = features[i1];
            mask2 &= ~f.getLongMask();
        }

        // Clearing only bits that are already clear, or passing no features, returns this instead
        // of building an equal config.
        if (mask2 == flags) {
            return this;
        } else {
            return this.withFeatures(mask2);
        }
    }
}
