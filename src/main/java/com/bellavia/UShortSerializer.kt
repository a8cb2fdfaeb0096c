/*
 * Serializes kotlin.UShort through a short under one inline descriptor b: 65535 is written as the
 * Short -1 and read back through toUShort as 65535.
 */
package com.bellavia

object UShortSerializer : z48 {
    val b: InlineTypeMetadata =
        AddressFormatter2.inlineDescriptor(ShortValueSerializer.INSTANCE, "kotlin.UShort")

    override fun e(): TypeMetadata = b

    override fun f(encoder: nsb, value: Any?) {
        encoder.F(b).P((value as UShort).toShort())
    }

    override fun g(decoder: j54): Any? {
        return decoder.t(b).l().toUShort()
    }
}
