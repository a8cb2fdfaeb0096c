/*
 * Reads and writes the consent store's protobuf message by hand. AccountsData holds the users and
 * UserAccount holds one user's id and flags; each has a builder that copies its values, so later
 * builder edits do not reach a built message. ProtoWire supplies the varint and field reading that
 * both parseFrom methods share, and writeTo nests each user's bytes inside a length-delimited
 * field 1.
 */
package com.bellavia

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The consent store's message (the secondary data store, MultiRoleHelper kind 7): each user's
 * consent flags in stored order. It is kept in the protobuf wire format, written here by hand:
 * users = 1 (repeated UserAccount); UserAccount: userId = 1, optIn = 2, optOut = 3.
 */
class AccountsData internal constructor(private val users: List<UserAccount>) {
    fun getUsersList(): List<UserAccount> = users

    fun getUsersOrBuilderList(): List<UserAccount> = users

    /**
     * Copies the list into a mutable one, so builder edits leave this message unchanged.
     */
    fun toBuilder(): AccountsDataBuilder = AccountsDataBuilder(users.toMutableList())

    /**
     * Each user is serialized to a buffer first because its length must be written before its
     * bytes. For example, a user "ab" with optIn set serializes to 0A 02 61 62 10 01, so 0A 06 and
     * then those six bytes are written.
     */
    fun writeTo(output: OutputStream) {
        for (user in users) {
            val bytes = ByteArrayOutputStream().also { user.writeTo(it) }.toByteArray()
            output.write(0x0A)
            ProtoWire.writeVarint(output, bytes.size.toLong())
            output.write(bytes)
        }
    }

    companion object {
        /**
         * An empty message writes no bytes, and parsing an empty stream gives an equal empty
         * message.
         */
        private val DEFAULT = AccountsData(emptyList())

        @JvmStatic
        fun getDefaultInstance(): AccountsData = DEFAULT

        @JvmStatic
        fun parseFrom(input: InputStream): AccountsData {
            val users = ArrayList<UserAccount>()
            // Fields other than 1 are dropped; each field 1 is parsed as a nested message from its
            // own byte range.
            ProtoWire.readFields(input) { field, value ->
                if (field == 1) users.add(UserAccount.parseFrom((value as ByteArray).inputStream()))
            }
            return AccountsData(users)
        }
    }
}

class AccountsDataBuilder(private val users: MutableList<UserAccount>) {
    fun addUsers(user: UserAccount): AccountsDataBuilder = apply { users.add(user) }

    /**
     * The index must already exist in the list, because MutableList.set does not grow it.
     */
    fun setUsers(index: Int, user: UserAccount): AccountsDataBuilder = apply { users[index] = user }

    fun build(): AccountsData = AccountsData(users.toList())
}

/** One user's consent: the Ketch identity's user id and its opt-in and opt-out flags. */
class UserAccount internal constructor(
    private val userId: String,
    private val optIn: Boolean,
    private val optOut: Boolean
) {
    fun getUserId(): String = userId

    fun getOptIn(): Boolean = optIn

    fun getOptOut(): Boolean = optOut

    fun toBuilder(): UserAccountBuilder = UserAccountBuilder().setUserId(userId).setOptIn(optIn).setOptOut(optOut)

    /**
     * Fields are written in number order. Each true flag is a one-byte tag (field 2 or 3, wire
     * type 0) followed by the varint 1.
     */
    fun writeTo(output: OutputStream) {
        // Default values are not written, as in the protobuf format.
        if (userId.isNotEmpty()) {
            val bytes = userId.toByteArray(Charsets.UTF_8)
            output.write(0x0A)
            ProtoWire.writeVarint(output, bytes.size.toLong())
            output.write(bytes)
        }
        if (optIn) { output.write(0x10); output.write(1) }
        if (optOut) { output.write(0x18); output.write(1) }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): UserAccountBuilder = UserAccountBuilder()

        @JvmStatic
        fun parseFrom(input: InputStream): UserAccount {
            val builder = UserAccountBuilder()
            // A repeated field overwrites the earlier value. A missing field keeps the builder's
            // default, and any nonzero varint reads as true.
            ProtoWire.readFields(input) { field, value ->
                when (field) {
                    1 -> builder.setUserId(String(value as ByteArray, Charsets.UTF_8))
                    2 -> builder.setOptIn(value as Long != 0L)
                    3 -> builder.setOptOut(value as Long != 0L)
                }
            }
            return builder.build()
        }
    }
}

class UserAccountBuilder {
    /**
     * These defaults are the values writeTo omits, so a round trip gives back the same user.
     */
    private var userId = ""
    private var optIn = false
    private var optOut = false

    fun setUserId(value: String): UserAccountBuilder = apply { userId = value }

    fun setOptIn(value: Boolean): UserAccountBuilder = apply { optIn = value }

    fun setOptOut(value: Boolean): UserAccountBuilder = apply { optOut = value }

    fun build(): UserAccount = UserAccount(userId, optIn, optOut)
}

/** The few pieces of the protobuf wire format the consent store needs. */
internal object ProtoWire {
    /**
     * Writes seven bits per byte, low bits first, and sets the high bit while more bits remain.
     * For example, 300 is written as AC 02. The unsigned shift makes a negative value end after
     * ten bytes.
     */
    fun writeVarint(output: OutputStream, value: Long) {
        var v = value
        while (v and 0x7FL.inv() != 0L) {
            output.write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        output.write(v.toInt())
    }

    /** Reads a varint; null at the end of the stream. */
    private fun readVarint(input: InputStream): Long? {
        var result = 0L
        var shift = 0
        while (true) {
            val b = input.read()
            // An end of stream before the first byte is a clean end; an end in the middle of a
            // varint is an error.
            if (b < 0) {
                if (shift == 0) return null
                throw IOException("Truncated message")
            }
            result = result or ((b and 0x7F).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
    }

    /** Hands each field to [onField]: a varint as a Long, a length-delimited field as bytes; others are skipped. */
    fun readFields(input: InputStream, onField: (Int, Any) -> Unit) {
        while (true) {
            // A null tag means the stream ended between fields, which ends the message.
            val tag = readVarint(input) ?: return
            // The field number is the tag without its low three bits, and those bits give the wire
            // type. For example, 0x0A is field 1 with wire type 2.
            val field = (tag ushr 3).toInt()
            when ((tag and 7).toInt()) {
                0 -> onField(field, readVarint(input) ?: throw IOException("Truncated message"))
                // Fixed 64-bit and 32-bit fields are skipped unread. Group wire types fall through
                // to the invalid case.
                1 -> skip(input, 8)
                2 -> {
                    val size = (readVarint(input) ?: throw IOException("Truncated message")).toInt()
                    val bytes = ByteArray(size)
                    var read = 0
                    // A single read may return fewer bytes than asked, so reading repeats until
                    // size bytes have arrived.
                    while (read < size) {
                        val n = input.read(bytes, read, size - read)
                        if (n < 0) throw IOException("Truncated message")
                        read += n
                    }
                    onField(field, bytes)
                }
                5 -> skip(input, 4)
                else -> throw IOException("Invalid wire type")
            }
        }
    }

    private fun skip(input: InputStream, count: Int) {
        repeat(count) { if (input.read() < 0) throw IOException("Truncated message") }
    }
}
