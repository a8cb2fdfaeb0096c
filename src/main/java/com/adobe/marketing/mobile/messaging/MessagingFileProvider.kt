/*
 * Internal FileProvider subclass that adds no behaviour of its own.
 */
package com.adobe.marketing.mobile.messaging

import androidx.core.content.FileProvider

internal class MessagingFileProvider : FileProvider()
