package com.bellavia

/**
 * The type of a contact operation (MergedOperation): its name is what the operation's JSON stores
 * under TYPE_KEY. The constants are those the operations use, in the SDK's order.
 */
enum class RegistrationType {
    IDENTIFY,
    REGISTER_EMAIL,
    ASSOCIATE_CHANNEL,
    RESEND,
}
