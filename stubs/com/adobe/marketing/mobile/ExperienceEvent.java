// Stand-in for the Adobe Experience Platform Edge Network extension (com.adobe.marketing.mobile:edge),
// which no registry here serves: the experience event the app hands to Edge, and its builder, which
// keeps the XDM data the event carries.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class ExperienceEvent {
    private final Map<String, Object> xdmData;

    private ExperienceEvent(Builder builder) {
        this.xdmData = builder.xdmData;
    }

    public Map<String, Object> getXdmSchema() {
        return xdmData;
    }

    public static final class Builder {
        private Map<String, Object> xdmData;

        public Builder() {
        }

        public Map<String, Object> getXdmData() {
            return xdmData;
        }

        public void setXdmData(Map<String, Object> xdmData) {
            this.xdmData = xdmData;
        }

        public Builder setXdmSchema(Map<String, Object> xdm) {
            this.xdmData = xdm;
            return this;
        }

        public ExperienceEvent build() {
            return new ExperienceEvent(this);
        }
    }
}
