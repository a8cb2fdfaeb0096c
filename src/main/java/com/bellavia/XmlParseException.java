/*
 * SAX exception for XML parsing errors that carries a message and, optionally, the underlying
 * cause.
 */
package com.bellavia;

import org.xml.sax.SAXException;

public final class XmlParseException extends SAXException {
    public XmlParseException(String message) {
        super(message);
    }

    public XmlParseException(String message, Exception cause) {
        super(message, cause);
    }
}
