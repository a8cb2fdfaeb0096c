/*
 * Wraps typeToString as a (Type) -> String function reference, with arity, owner, name and
 * signature metadata for reflection.
 */
package com.bellavia

import java.lang.reflect.Type
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.typeToString

class TypeToStringFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Type) -> String {

    /**
     * Calls straight through to typeToString.
     */
    override fun invoke(p0: Type): String = typeToString(p0)

    companion object {
        // The file facade that declares typeToString cannot be named from Kotlin source.
        @JvmField
        val INSTANCE = TypeToStringFunction(
            1,
            Class.forName("kotlin.reflect.TypesJVMKt"),
            "typeToString",
            "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;",
            1,
        )
    }
}
