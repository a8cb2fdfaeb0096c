/*
 * Collects argument objects in the inherited backing array; add returns the builder for chaining,
 * and build hands size and array to ArgsLists.fromArray.
 */
package com.bellavia;

public final class ArgsBuilder extends ArrayBackedBuilder {

    public ArgsBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final ArrayBackedBuilder add(Object element) {
        appendElement(element);
        return this;
    }

    public final PrimitiveArray build() {
        forceCopy = true;
        Object[] argsArray = (Object[]) this.contents;
        return ArgsLists.fromArray(size, argsArray);
    }
}
