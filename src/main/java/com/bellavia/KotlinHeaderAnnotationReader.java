/*
 * Reads the arguments of a Kotlin class-header annotation into a
 * ReadKotlinClassHeaderAnnotationVisitor. Of the scalar arguments, only "version" and
 * "multifileClassName" are stored on that header object. The arrays "data", "filePartClassNames"
 * and "strings" get array visitors built around this reader. The other callbacks do nothing or
 * return null.
 */
package com.bellavia;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public final class KotlinHeaderAnnotationReader implements KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    public final ReadKotlinClassHeaderAnnotationVisitor header;

    public KotlinHeaderAnnotationReader(ReadKotlinClassHeaderAnnotationVisitor visitor) {
        this.header = visitor;
    }

    @Override
    public void a() {
    }

    @Override
    public KotlinJvmBinaryClass.AnnotationArgumentVisitor b(ClassId classId, Name name) {
        return null;
    }

    @Override
    public void c(Name name, ClassId classId, Name name2) {
    }

    @Override
    public void d(Name name, ClassLiteralValue classLiteralValue) {
    }

    @Override
    public void e(Object obj, Name name) {
        String b = name.b();
        if ("version".equals(b)) {
            // A version value that is not an int array is ignored, and any value set earlier stays
            // in place.
            if (obj instanceof int[]) {
                this.header.a = (int[]) obj;
            }
        } else if ("multifileClassName".equals(b)) {
            // Unlike version, a value that is not a String here overwrites the field with null.
            this.header.b = obj instanceof String ? (String) obj : null;
        }
    }

    @Override
    public KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor f(Name name) {
        String b = name.b();
        if ("data".equals(b) || "filePartClassNames".equals(b)) {
            return new DataArrayVisitor(this);
        }
        if ("strings".equals(b)) {
            return new StringsArrayVisitor(this);
        }
        // Any other array name gets null, so this reader does not read its elements.
        return null;
    }
}
