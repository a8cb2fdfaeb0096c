/*
 * Serializes PersonalInfo by hand through kotlinx.serialization as nine elements. The descriptor,
 * childSerializers, serialize and deserialize all use the same index order 0 to 8, so adding or
 * moving a field means changing all four together. Decoding reads elements in whatever order the
 * decoder reports them and records each index it sees in a bit mask, which goes to the
 * PersonalInfo constructor.
 */
package com.bellavia

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor

object PersonalSerializer : GeneratedSerializer<PersonalInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bellavia.ordering.ui.fragment.pepper.Personal", this, 9)
            .apply {
                addElement("firstName", false)
                addElement("lastName", false)
                addElement("email", false)
                addElement("phone", false)
                addElement("isGuestUser", false)
                addElement("isLoyaltyMember", false)
                addElement("channel", false)
                addElement("orderId", false)
                addElement("sessionHash", false)
            }

    /**
     * Entries are listed by element index; indices 4, 5 and 7 are the nullable ones.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, // firstName
        StringSerializer, // lastName
        StringSerializer, // email
        StringSerializer, // phone
        BooleanSerializer.nullable, // isGuestUser
        BooleanSerializer.nullable, // isLoyaltyMember
        StringSerializer, // channel
        StringSerializer.nullable, // orderId
        StringSerializer // sessionHash
    )

    override fun serialize(encoder: Encoder, value: PersonalInfo) {
        // Writes elements in index order. String elements take non-null values, while indices 4, 5
        // and 7 may be written as null.
        val compositeOutput = encoder.beginStructure(descriptor)

        compositeOutput.encodeStringElement(descriptor, 0, value.firstName)
        compositeOutput.encodeStringElement(descriptor, 1, value.lastName)
        compositeOutput.encodeStringElement(descriptor, 2, value.email)
        compositeOutput.encodeStringElement(descriptor, 3, value.phone)
        compositeOutput.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, value.isGuestUser)
        compositeOutput.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, value.isLoyaltyMember)
        compositeOutput.encodeStringElement(descriptor, 6, value.channel)
        compositeOutput.encodeNullableSerializableElement(descriptor, 7, StringSerializer , value.orderId)
        compositeOutput.encodeStringElement(descriptor, 8, value.sessionHash)

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PersonalInfo {
        val compositeInput = decoder.beginStructure(descriptor)

        // Each variable starts as null, so an element missing from the input stays null when
        // passed to the constructor.
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phone: String? = null
        var isGuestUser: Boolean? = null
        var isLoyaltyMember: Boolean? = null
        var channel: String? = null
        var orderId: String? = null
        var sessionHash: String? = null


        // Bit n is set when element n is read. For example, reading firstName, email and
        // sessionHash gives 0x1 or 0x4 or 0x100, which is 0x105; all nine elements give 0x1FF.
        var bitMask = 0
        var decoding = true

        while (decoding) {
            // Elements may arrive in any order, and -1 is the decoder's end-of-structure signal.
            // Any index outside 0 to 8 throws UnknownFieldException.
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    firstName = compositeInput.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    lastName = compositeInput.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    email = compositeInput.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    phone = compositeInput.decodeStringElement(descriptor, 3)
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    // The value already read for this element, or null, is passed as the previous
                    // value.
                    isGuestUser = compositeInput.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, isGuestUser)
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    isLoyaltyMember = compositeInput.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, isLoyaltyMember)
                    bitMask = bitMask or 0x20
                }
                6 -> {
                    channel = compositeInput.decodeStringElement(descriptor, 6)
                    bitMask = bitMask or 0x40
                }
                7 -> {
                    orderId = compositeInput.decodeNullableSerializableElement(descriptor, 7, StringSerializer, orderId)
                    bitMask = bitMask or 0x80
                }
                8 -> {
                    sessionHash = compositeInput.decodeStringElement(descriptor, 8)
                    bitMask = bitMask or 0x100
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure after the last element, before the result is built.
        compositeInput.endStructure(descriptor)

        // A repeated index overwrites the earlier value and leaves the mask unchanged.
        return PersonalInfo(
            bitMask, firstName, lastName,
            email, phone, isGuestUser, isLoyaltyMember,
            channel, orderId, sessionHash
        )
    }
}
