// Stand-in for the Adobe Experience Platform Messaging extension
// (com.adobe.marketing.mobile:messaging), which no registry here serves: the schema of a
// proposition item's content. Only the schema the app reads (JSON content) is written.
package com.adobe.marketing.mobile.messaging;

public enum SchemaType {
    JSON_CONTENT;

    // The item's "schema" as a response carries it; a schema other than JSON content gives null.
    static SchemaType fromString(String schema) {
        return "https://ns.adobe.com/personalization/json-content-item".equals(schema) ? JSON_CONTENT : null;
    }
}
