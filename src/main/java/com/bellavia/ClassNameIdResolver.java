package com.bellavia;

// Type id resolver that writes class names relative to the base type's package.
public final class ClassNameIdResolver extends ClassIdResolverBase {
    public final String packageName;
    public final String packagePrefix;

    public ClassNameIdResolver(JavaType baseType,
                               PropertyNamingStrategy namingStrategy,
                               StrategyProvider subtypeResolver) {
        super(baseType, namingStrategy, subtypeResolver);

        String className = baseType.rawClass.getName();
        // For a class in the default package there is no dot. packageName becomes "" and the
        // prefix becomes ".".
        int ix = className.lastIndexOf('.');
        if (ix < 0) {
            packageName = "";
            packagePrefix = ".";
        } else {
            // note: prefix WILL contain trailing dot
            packagePrefix = className.substring(0, ix+1);
            packageName = className.substring(0, ix);
        }
    }

    @Override
    public final String idFromValue(Object value) {
        String n = value.getClass().getName();
        // the leading dot is kept so the id is recognised as relative
        return n.startsWith(packagePrefix) ? n.substring(packagePrefix.length()-1) : n;
    }

    @Override
    public final JavaType typeFromId(String id, Channel2 ctxt)
        throws MappingException {
        if (id.startsWith(".")) {
            StringBuilder sb = new StringBuilder(id.length() + packageName.length());
            // For the default package, the leading dot is removed: ".Impl" becomes "Impl" instead
            // of ".Impl".
            if (packageName.isEmpty()) {
                sb.append(id.substring(1));
            } else {
                sb.append(packageName);
                sb.append(id);
            }
            id = sb.toString();
        }
        return super.typeFromId(id, ctxt);
    }
}
