/*
 * Defines a finder contract whose methods take either a Request or an FqName. Request holds a
 * ClassId plus optional class-file bytes and outer JavaClass, with its own equals, hashCode and
 * toString.
 */
package kotlin.reflect.jvm.internal.impl.load.java

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPackage
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

interface JavaClassFinder {
    fun a(request: Request): ReflectJavaClass?

    fun b(fqName: FqName): ReflectJavaPackage?

    fun c(fqName: FqName)

    class Request(val classId: ClassId, val previouslyFoundClassFileContent: ByteArray? = null, val outerClass: JavaClass? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Request) return false

            if (classId != other.classId) return false
            // Arrays are compared by reference here
            if (previouslyFoundClassFileContent != other.previouslyFoundClassFileContent) return false
            if (outerClass != other.outerClass) return false

            return true
        }

        override fun hashCode(): Int {
            var result = classId.hashCode()
            // Hashes the bytes by content, so two distinct arrays with equal bytes share a hash
            // while equals still tells them apart.
            result = 31 * result + (previouslyFoundClassFileContent?.contentHashCode() ?: 0)
            result = 31 * result + (outerClass?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Prints the bytes' contents rather than the array's identity, and a null array prints
            // as null.
            return "Request(classId=$classId, previouslyFoundClassFileContent=${previouslyFoundClassFileContent?.contentToString()}, outerClass=$outerClass)"
        }
    }
}
