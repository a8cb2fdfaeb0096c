// Stand-in for the Adobe Experience Platform Messaging extension
// (com.adobe.marketing.mobile:messaging), which no registry here serves: a proposition (decided
// content) for a surface. The Edge network that answers with propositions can't be reached here,
// so none is ever made; the type is what Messaging's callbacks carry.
package com.adobe.marketing.mobile.messaging;

public class Proposition {
    private Proposition() {
    }
}
