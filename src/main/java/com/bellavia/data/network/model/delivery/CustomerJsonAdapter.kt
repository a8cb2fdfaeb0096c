/*
 * Reads and writes Customer as a JSON object with four string keys, using one shared Moshi String
 * adapter for every field. Reading walks the object once, matching each key against options by
 * index and storing values in local nullables. The Customer is built only after endObject, and
 * only once all four fields are present. Writing emits the keys in a fixed order: firstName,
 * lastName, email, phoneNumber.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
    /**
     * The index order here defines the numbers in fromJson's when branches; reordering these names
     * without renumbering the branches would store values in the wrong fields.
     */
    val options: JsonReaderOptions = JsonReaderOptions.of("firstName", "lastName", "email", "phoneNumber")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): Customer {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phoneNumber: String? = null

        while (reader.hasNext()) {
            // Returns -1 for any key not in options, so unknown keys are skipped along with their
            // values; a repeated key overwrites the earlier value.
            val selectedIndex = reader.selectName(options)
            when (selectedIndex) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    // A key present with JSON null fails here with unexpectedNull, which is a
                    // different error from the missingProperty raised later for an absent key.
                    if (firstName == null) {
                        throw JsonUtil.unexpectedNull("firstName", "firstName", reader)
                    }
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw JsonUtil.unexpectedNull("lastName", "lastName", reader)
                    }
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw JsonUtil.unexpectedNull("email", "email", reader)
                    }
                }
                3 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw JsonUtil.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    }
                }
            }
        }
        reader.endObject()
        
        // Fields are checked in declaration order, so an object lacking both lastName and email
        // reports only lastName.
        if (firstName == null) {
            throw JsonUtil.missingProperty("firstName", "firstName", reader)
        } else if (lastName == null) {
            throw JsonUtil.missingProperty("lastName", "lastName", reader)
        } else if (email == null) {
            throw JsonUtil.missingProperty("email", "email", reader)
        } else if (phoneNumber == null) {
            throw JsonUtil.missingProperty("phoneNumber", "phoneNumber", reader)
        } else {
            return Customer(firstName, lastName, email, phoneNumber)
        }
    }

    override fun toJson(writer: JsonWriter, customer: Customer?) {
        // A null Customer is rejected rather than written as JSON null; callers that want null
        // output must use nullSafe().
        if (customer == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, customer.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, customer.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, customer.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, customer.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 equals the length of the label string.
        return ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(Customer)")
    }
}
