package com.bellavia;

/**
 * The servers that one build variant talks to (variant: 0 debug, 1 int/dev, 2 preprod,
 * 3 release, 4 QA). Every address is read from a system property "network.NAME" (for example
 * network.servicesUrl), else from network.baseUrl, else this machine, so that a run or a test can
 * point the app at any server.
 */
public class ServiceEnvironment {
    private final int variant;

    public ServiceEnvironment(int variant) {
        this.variant = variant;
    }

    public final int getVariant() {
        return variant;
    }

    // Retrofit needs a base URL that ends in '/'.
    private static String url(String name) {
        return System.getProperty("network." + name, System.getProperty("network.baseUrl", "http://localhost/"));
    }

    public String getServicesUrl() {
        return url("servicesUrl");
    }

    public String baseUrl() {
        return url("apiUrl");
    }

    public String getComSiteUrl() {
        return url("comSiteUrl");
    }

    public String getCaSiteUrl() {
        return url("caSiteUrl");
    }

    public String aemBaseUrl() {
        return url("aemBaseUrl");
    }

    public String canadaAemBaseUrl() {
        return url("canadaAemBaseUrl");
    }

    // The identity and event hosts of the marketing SDK's clients.
    public String getImsUrl() {
        return url("imsUrl");
    }

    public String getGraffiasUrl() {
        return url("graffiasUrl");
    }

    // The pickup-arrival SDK's (FlyBuy) key of this environment; an empty key leaves that SDK off
    // (DefinitionDispatcher 22 then gives the no-op connectivity).
    public String getApiKey() {
        return System.getProperty("network.apiKey", "");
    }

    // The wallet smart link's marketplace page.
    public String getMarketplaceUrl() {
        return url("marketplaceUrl");
    }

    // An empty id sends no subscription-key header.
    public String getMarketplaceId() {
        return System.getProperty("network.marketplaceId", "");
    }
}
