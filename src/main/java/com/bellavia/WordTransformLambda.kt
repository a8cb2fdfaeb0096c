package com.bellavia

import java.util.Locale

/** The transform of each part InputSanitizer joins into a dashed or underscored tag: kind 10 lowercases the part. */
class WordTransformLambda(private val kind: Int) : (String) -> CharSequence {
    override fun invoke(part: String): CharSequence = part.lowercase(Locale.US)
}
