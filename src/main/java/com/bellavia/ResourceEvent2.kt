/*
 * Immutable record of one resource event. It holds a timestamp and required application, session,
 * view, dd and resource parts. Optional service, version, build, tag, user, account, connectivity,
 * display, test, OS, device, context, action and container details may be null. As a data class it
 * gets value equality, hashing, copy and component functions over all twenty-three properties,
 * while toString is written out by hand.
 */
package com.bellavia

import com.datadog.android.rum.model.ResourceEvent.Application as ResourceEventApplication
import com.datadog.android.rum.model.ResourceEvent.ResourceEventSource
import com.datadog.android.rum.model.ResourceEvent.ResourceEventView
import com.datadog.android.rum.model.ResourceEvent.Account as ResourceEventAccount
import com.datadog.android.rum.model.ResourceEvent.Connectivity as ResourceEventConnectivity
import com.datadog.android.rum.model.ResourceEvent.Display as ResourceEventDisplay
import com.datadog.android.rum.model.ResourceEvent.CiTest as ResourceEventCiTest
import com.datadog.android.rum.model.ResourceEvent.Os as ResourceEventOs
import com.datadog.android.rum.model.ResourceEvent.Dd as ResourceEventDd
import com.datadog.android.rum.model.ResourceEvent.Action as ResourceEventAction
import com.datadog.android.rum.model.ResourceEvent.Container as ResourceEventContainer

data class ResourceEvent2(
    val date: Long,
    val application: ResourceEventApplication,
    val service: String?,
    val version: String?,
    val buildVersion: String?,
    val buildId: String?,
    val ddtags: String?,
    val session: ResourceEventSession,
    val source: ResourceEventSource?,
    val view: ResourceEventView,
    val usr: User?,
    val account: ResourceEventAccount?,
    val connectivity: ResourceEventConnectivity?,
    val display: ResourceEventDisplay?,
    val synthetics: SyntheticsTestResult?,
    val ciTest: ResourceEventCiTest?,
    val os: ResourceEventOs?,
    val device: Device?,
    val dd: ResourceEventDd,
    val context: AdditionalContext?,
    val action: ResourceEventAction?,
    val container: ResourceEventContainer?,
    val resource: Resource,
) {
    /**
     * The text starts with ResourceEvent, not the class name, and lists every property in
     * declaration order, with nulls printed as null.
     */
    override fun toString(): String =
        "ResourceEvent(date=$date, application=$application, service=$service, version=$version, " +
            "buildVersion=$buildVersion, buildId=$buildId, ddtags=$ddtags, session=$session, source=$source, " +
            "view=$view, usr=$usr, account=$account, connectivity=$connectivity, display=$display, " +
            "synthetics=$synthetics, ciTest=$ciTest, os=$os, device=$device, dd=$dd, context=$context, " +
            "action=$action, container=$container, resource=$resource)"
}
