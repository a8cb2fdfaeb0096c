/*
 * Token for a directive that holds its name and an optional argument list, and always reports
 * TokenType.Directive.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.List;

public final class DirectiveToken extends Token {
    public final String directiveName;
    public final List arguments;

    @Override // com.bellavia.Token
    public final TokenType getType() {
        return TokenType.Directive;
    }

    public DirectiveToken(String str, ArrayList arrayList, KeyValue keyValue, KeyValue keyValue2) {
        super(keyValue, keyValue2);
        this.directiveName = str;
        // The argument list may be null, but a non-null list must hold exactly two entries; any
        // other size throws ProcessingException2 naming that size.
        if (arrayList != null && arrayList.size() != 2) {
            throw new ProcessingException2("Two strings must be provided instead of " + arrayList.size());
        }
        this.arguments = arrayList;
    }
}
