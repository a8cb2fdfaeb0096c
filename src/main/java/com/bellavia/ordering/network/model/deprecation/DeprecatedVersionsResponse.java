/*
 * Wraps a map from string keys to VersionUpgradeInfo prompt details.
 */
package com.bellavia.ordering.network.model.deprecation;

import java.util.Map;

public class DeprecatedVersionsResponse {

    public Map<String, VersionUpgradeInfo> deprecatedVersions;

}
