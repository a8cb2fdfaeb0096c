/*
 * Name mapper that wraps each name in a fixed prefix and suffix. For example, prefix "get" and
 * suffix "X" turn "name" into "getnameX". A null part is concatenated as "null".
 */
package com.bellavia;

public final class PrefixSuffixTransformer extends NameMapper {
    public final String prefix;
    public final String suffix;

    public PrefixSuffixTransformer(String prefix, String suffix) {
        super(0);
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final String mapName(String name) {
        return prefix + name + suffix;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[PreAndSuffixTransformer('");
        sb.append(prefix);
        sb.append("','");
        return ViewUtils2.appendTo(suffix, "')]", sb);
    }
}
