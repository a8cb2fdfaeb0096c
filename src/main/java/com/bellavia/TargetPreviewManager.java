/*
 * Starts a preview session. fetchWebView builds an HTTPS URL from the server, client code and
 * preview token already stored in the fields, then sends a GET for HTML through the network
 * service, with a MultiRoleHandler bound to this manager for the response. The URL parts are
 * collected in an IncludedLayouts builder: the server, the path segments ui, admin, the client
 * code and preview, and a token query parameter. The initialized flag lets the fetch run only
 * once, so later calls only log. server, clientCode and previewToken must be set before the call.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import android.content.Context;

import java.net.URL;
import java.util.HashMap;

public final class TargetPreviewManager {
    public final Context context;
    public String clientCode;
    public String clientId;
    public String previewToken;
    public AepPresentable eventDispatcher;
    public final AutofillHolder networkService;
    public Boolean initialized;
    public final ExecutorHolder networkClient;
    public String server;
    public String sessionId;
    public final PlatformHelper token;
    public String environment;

    public TargetPreviewManager(AutofillHolder autofillHolder, ExecutorHolder executorHolder, PlatformHelper platformHelper, Context context) {
        this.networkService = autofillHolder;
        this.networkClient = executorHolder;
        this.token = platformHelper;
        this.context = context;
        this.initialized = Boolean.FALSE;
    }

    public final void fetchWebView() {
        // The flag is set before any work and is not reset in this class, so even a failed attempt
        // stops later calls from building a request.
        if (this.initialized.booleanValue()) {
            Log.debug("Target", "TargetPreviewManager", "fetchWebView - TargetPreview was already initialized. Fetching webView in progress.");
            return;
        }
        this.initialized = Boolean.TRUE;
        IncludedLayouts includedLayouts = new IncludedLayouts(24, (byte) 0);
        includedLayouts.path = "";
        includedLayouts.query = "";
        includedLayouts.server = this.server;
        includedLayouts.addPath("ui");
        includedLayouts.addPath("admin");
        includedLayouts.addPath(this.clientCode);
        includedLayouts.addPath("preview");
        String str = this.previewToken;
        // The token parameter is added only when the preview token is non-blank. Its name and
        // value are URL-encoded and joined with =, and an existing query gets & before it.
        if (!ObjectParsingUtils.isBlankOrNull("token") && !ObjectParsingUtils.isBlankOrNull(str)) {
            String param = UrlEncoding.encode("token") + "=" + UrlEncoding.encode(str);
            UrlEncodingMode mode = UrlEncodingMode.NONE;
            if (param != null && param.length() != 0) {
                if (mode == UrlEncodingMode.ENCODE) {
                    param = UrlEncoding.encode(param);
                }
                String query = (String) includedLayouts.query;
                if (query != null && query.length() != 0) {
                    includedLayouts.query = ReflectionAndParcelHelpers.concat(new StringBuilder(), (String) includedLayouts.query, "&", param);
                } else {
                    includedLayouts.query = param;
                }
            }
        }
        String sb2;
        // A blank server gives no URL: the parts are logged as an error and the URL stays null.
        if (ObjectParsingUtils.isBlankOrNull((String) includedLayouts.server)) {
            Log.error("URLBuilder", "Failed to generate the URL for (server:%s,  path:%s, query:%s)", (String) includedLayouts.server, (String) includedLayouts.path, (String) includedLayouts.query);
            sb2 = null;
        } else {
            String str3 = (String) includedLayouts.query;
            // ? is added only when a query exists, so without a token the URL ends with the path.
            boolean z = str3 != null && str3.length() > 0;
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            sb.append((String) includedLayouts.server);
            sb.append((String) includedLayouts.path);
            sb.append(z ? "?" : "");
            sb.append((String) includedLayouts.query);
            sb2 = sb.toString();
            try {
                // Parsing as a URL and converting to a URI checks the syntax; any failure is
                // logged and the URL becomes null.
                new URL(sb2).toURI();
            } catch (Exception e) {
                Log.error("MobileCore", "URLBuilder", "Failed to generate the URL for (server:%s,  path:%s, query:%s) (%s)", (String) includedLayouts.server, (String) includedLayouts.path, (String) includedLayouts.query, e);
                sb2 = null;
            }
        }
        Log.debug("Target", "TargetPreviewManager", "fetchWebView - Sending preview request to url %s", sb2);
        HashMap hashMap = new HashMap();
        // Headers ask for an HTML response and declare a form-encoded body.
        hashMap.put("Accept", "text/html");
        hashMap.put("Content-Type", "application/x-www-form-urlencoded");
        this.networkService.e(new BarcodeGenerator(sb2, HttpMethod2.GET, null, hashMap, 2, 2), new MultiRoleHandler(this, 9));
    }
}
