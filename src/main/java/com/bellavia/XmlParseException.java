package com.bellavia;

import org.xml.sax.SAXException;

/**
 * SAXException carrying an XML parse failure, optionally with its cause.
 */
public final class XmlParseException extends SAXException {
    public XmlParseException(String str) {
        super(str);
    }

    public XmlParseException(String str, Exception exc) {
        super(str, exc);
    }
}
