/*
 * Its mode picks one of three tests: mode 0 accepts map entries whose value is a Block, mode 1
 * accepts entries whose value is not, and any other mode reads the input as a CreatorOption.
 */
package com.bellavia;

import java.util.Map;
import java.util.function.Predicate;

import liqp.Insertions;
import liqp.blocks.Block;

public final class MapEntryPredicate implements Predicate {
    public final int mode;

    public MapEntryPredicate(int i) {
        this.mode = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0: {
                Insertions insertions = Insertions.EMPTY;
                return ((Map.Entry) obj).getValue() instanceof Block;
            }
            case 1: {
                Insertions insertions = Insertions.EMPTY;
                return !(((Map.Entry) obj).getValue() instanceof Block);
            }
            default:
                CreatorOption option = (CreatorOption) obj;
                // Rejects only a member with exactly one parameter, of type String, whose mode is
                // not PROPERTIES; the same member in PROPERTIES mode passes.
                if (((AnnotatedMethodRef) option.member).parameterTypes().length == 1 && ((AnnotatedMethodRef) option.member).parameterType(0) == String.class && option.mode != ResolutionMode.PROPERTIES) {
                    return false;
                }
                return true;
        }
    }
}
