/*
 * Pairs a URL with a client type. isValidClientType accepts only "android" in any letter case, and
 * returns false for null.
 */
package com.bellavia.ordering.network.model.loyalty;

public class Asset {

    public static final String ANDROID_CLIENT_TYPE = "android";


    public String clientType;
    public String url;

    public boolean isValidClientType() {
        return ANDROID_CLIENT_TYPE.equalsIgnoreCase(clientType);
    }
}
