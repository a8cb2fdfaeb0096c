/*
 * Wraps a method descriptor with one EvalContext per parameter so callers can fetch each argument
 * by position. create walks the parameters in order, has the CharWriterBase resolve each
 * parameter's type, and pairs it with the matching ArgValue. The getters then read the value slot
 * of the context at that index and cast it back to ArgValue.
 */
package com.bellavia;

public final class ArgumentResolver {
    public final MethodDescriptor descriptor;
    public final EvalContext[] args;
    public final int count;

    public ArgumentResolver(CharWriterBase charWriterBase, MethodDescriptor methodDescriptorArg, EvalContext[] evalContextArr, int length) {
        this.descriptor = methodDescriptorArg;
        this.args = evalContextArr;
        this.count = length;
    }

    public static ArgumentResolver create(CharWriterBase charWriterBase, MethodDescriptor methodDescriptorArg, ArgValue[] argumentValues) {
        int length = methodDescriptorArg.parameterCount();
        EvalContext[] evalContextArr = new EvalContext[length];
        for (int i = 0; i < length; i++) {
            ParamDescriptor descriptor = methodDescriptorArg.parameterAt(i);
            ParamType paramType = charWriterBase.resolveType(descriptor);
            // When argumentValues is null, every context gets a null value. Otherwise the array
            // needs at least parameterCount entries, or the indexing throws.
            evalContextArr[i] = new EvalContext(descriptor, argumentValues == null ? null : argumentValues[i], paramType, 9);
        }
        return new ArgumentResolver(charWriterBase, methodDescriptorArg, evalContextArr, length);
    }

    public final ResultValue resolveDefault(int i) {
        Object obj = this.args[i].type;
        return null;
    }

    public final ResultValue resolveResult(int i) {
        ArgValue argValue = (ArgValue) this.args[i].value;
        if (argValue != null) {
            return argValue.toResult();
        }
        return null;
    }

    public final ArgValue getArgument(int i) {
        return (ArgValue) this.args[i].value;
    }

    @Override
    public final String toString() {
        return this.descriptor.toString();
    }
}
