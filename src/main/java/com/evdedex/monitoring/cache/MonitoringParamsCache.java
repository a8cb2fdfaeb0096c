package com.evdedex.monitoring.cache;

import com.evdedex.monitoring.model.LPMonitoringIdentity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * What the monitoring calls of one brand learn and reuse: the service domains CSDS returned, and
 * the session, visitor and connector ids, identities and entry points of the last engagement.
 */
public class MonitoringParamsCache {

    /** CSDS service names of the domains the monitoring calls use. */
    public static final String CSDS_SHARK_DOMAIN_KEY = "shark";
    public static final String CSDS_AC_CDN_DOMAIN_KEY = "acCdnDomain";
    public static final String CSDS_IDP_DOMAIN_KEY = "idp";

    private final String brandId;
    private final String appInstallId;
    private final Map<String, String> csdsDomains = new HashMap<>();
    private String sessionId;
    private String visitorId;
    private String connectorId;
    private ArrayList<LPMonitoringIdentity> monitoringIdentities;
    private JSONArray entryPoints;

    public MonitoringParamsCache(String brandId, String appInstallId) {
        this.brandId = brandId;
        this.appInstallId = appInstallId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    /** Keeps the service domains of a CSDS answer (service name to domain), replacing earlier ones. */
    public synchronized void updateCsdsDomains(Map<String, String> domains) {
        csdsDomains.putAll(domains);
    }

    public synchronized String getSharkDomain() {
        return csdsDomains.get(CSDS_SHARK_DOMAIN_KEY);
    }

    public synchronized String getAcCdnDomain() {
        return csdsDomains.get(CSDS_AC_CDN_DOMAIN_KEY);
    }

    public synchronized String getIdpDomain() {
        return csdsDomains.get(CSDS_IDP_DOMAIN_KEY);
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public synchronized String getVisitorId() {
        return visitorId;
    }

    public synchronized void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public synchronized String getConnectorId() {
        return connectorId;
    }

    public synchronized void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public synchronized ArrayList<LPMonitoringIdentity> getMonitoringIdentities() {
        return monitoringIdentities;
    }

    public synchronized void setMonitoringIdentities(ArrayList<LPMonitoringIdentity> monitoringIdentities) {
        this.monitoringIdentities = monitoringIdentities;
    }

    public synchronized JSONArray getEntryPoints() {
        return entryPoints;
    }

    public synchronized void setEntryPoints(JSONArray entryPoints) {
        this.entryPoints = entryPoints;
    }
}
