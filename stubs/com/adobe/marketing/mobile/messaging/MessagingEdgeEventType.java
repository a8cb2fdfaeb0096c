// Stand-in for the Adobe Experience Platform Messaging extension (com.adobe.marketing.mobile:messaging),
// which no registry here serves: the kinds of interaction a proposition item reports.
package com.adobe.marketing.mobile.messaging;

public enum MessagingEdgeEventType {
    DISMISS("decisioning.propositionDismiss"),
    INTERACT("decisioning.propositionInteract"),
    TRIGGER("decisioning.propositionTrigger"),
    DISPLAY("decisioning.propositionDisplay");

    private final String propositionEventType;

    MessagingEdgeEventType(String propositionEventType) {
        this.propositionEventType = propositionEventType;
    }

    public String getPropositionEventType() {
        return propositionEventType;
    }
}
