/*
 * Wraps another descriptor to present its nullable form. Every structural query (kind, elements,
 * annotations, inline flag) is delegated to original. isNullable always returns true, and the
 * serial name and toString gain a trailing "?". Equality and hashing depend only on original.
 */
package com.bellavia

class NullableSerialDescriptor(original: TypeMetadata): TypeMetadata,ItemsProvider {
    val original: TypeMetadata
    val nullableSerialName: String
    val cachedSerialNames: Set<String>

    init{
        this.original = original
        // Built once; for example, an original named "Point" gives "Point?".
        this.nullableSerialName = "${original.getSerialName()}?"
        // Computed once at construction and returned by getItems on every call.
        this.cachedSerialNames = BindingAdapters.cachedSerialNames(this.original)
    }

    override public fun getItems(): Set<String> = this.cachedSerialNames
    override public operator fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if(other !is NullableSerialDescriptor){
            return false
        }
        // Two wrappers are equal exactly when their originals are equal; a wrapper never equals
        // its bare original, because other must be a NullableSerialDescriptor.
        if(this.original==other.original){
            return true
        }
        return false
    }
    override public fun getKind(): BufferBase = this.original.getKind()
    override public fun getAnnotations(): List<Annotation> = this.original.getAnnotations()
    override public fun isNullable(): Boolean = true
    /**
     * Multiplying by 31 keeps the hash consistent with equals and different from the original's
     * own hash whenever that hash is nonzero; for example, 10 becomes 310.
     */
    override public fun hashCode(): Int = this.original.hashCode().times(31)
    override public fun getElementIndex(name: String): Int = this.original.getElementIndex(name)
    override public fun isInline(): Boolean = this.original.isInline()
    override public fun getElementsCount(): Int = this.original.getElementsCount()
    override public fun getElementName(index: Int): String = this.original.getElementName(index)
    override public fun getElementAnnotations(index: Int): List<Annotation> = this.original.getElementAnnotations(index)
    override public fun getElementDescriptor(index: Int): TypeMetadata = this.original.getElementDescriptor(index)
    override public fun getSerialName(): String = this.nullableSerialName
    override public fun isElementOptional(index: Int): Boolean = this.original.isElementOptional(index)
    override public fun toString(): String = "${this.original}?"
}
