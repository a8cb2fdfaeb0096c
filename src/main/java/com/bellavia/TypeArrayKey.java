/*
 * Map key made of a class, an array of type descriptors and a caller-supplied hash; hashCode
 * returns that stored hash as is.
 */
package com.bellavia;

public final class TypeArrayKey {
    public final Class type;
    public final TypeDescriptor[] params;
    public final int hash;

    public TypeArrayKey(Class cls, TypeDescriptor[] typeArr, int i) {
        this.type = cls;
        this.params = typeArr;
        this.hash = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != null && obj.getClass() == TypeArrayKey.class) {
            TypeArrayKey typeArrayKey = (TypeArrayKey) obj;
            // The stored hash and class identity are compared first as cheap rejections before the
            // element-wise walk.
            if (this.hash != typeArrayKey.hash || this.type != typeArrayKey.type) {
                return false;
            }
            TypeDescriptor[] typeArr = typeArrayKey.params;
            TypeDescriptor[] typeArr2 = this.params;
            int length = typeArr2.length;
            if (length != typeArr.length) {
                return false;
            }
            // Descriptors are compared pairwise with equals in order, so [A, B] and [B, A] are
            // different keys.
            for (int i = 0; i < length; i++) {
                if (!typeArr2[i].equals(typeArr[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        // Prints the class name followed by "<>", without the parameters.
        return this.type.getName() + "<>";
    }
}
