/*
 * Parses one JSON value into a rules-engine object, with kind picking the shape. Kind 0 turns a
 * condition object into a parsed condition; any other kind turns a whole rule object into an
 * EngineRule built from its condition and its consequences list. Both paths run the condition
 * through ViewInsetsUtils.parseCondition with the held ExtensionHost, and both throw instead of
 * returning null when parsing fails.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.adobe.marketing.mobile.services.Log as AdobeLogger

class RuleParser(val parser: ExtensionHost, val kind: Int) : Lambda<Any?>(1), Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (kind) {
        // An input that is not a JSONObject reaches parseCondition as null; a null result throws,
        // with the raw input in the message.
        0 -> ViewInsetsUtils.parseCondition(p1 as? JSONObject, parser) ?: throw JSONException("Unsupported [rule.condition] JSON format: $p1 ")
        else -> {
            val jsonRule = p1 as? JSONObject
            val rule = jsonRule?.let {
                val condition = it.getJSONObject("condition")
                val consequences = it.getJSONArray("consequences")
                if (condition != null && consequences != null) {
                    Attribute(5, condition, consequences)
                } else {
                    AdobeLogger.error(
                        "LaunchRulesEngine",
                        "JSONRule",
                        "Failed to extract [rule.condition] or [rule.consequences]."
                    )
                    null
                }
            }
            // The error branch's run block yields null, so the outer elvis throws a bare Exception
            // after logging. An input that is not a JSONObject skips all logging and throws
            // directly.
            rule?.let { parsedRule ->
                ViewInsetsUtils.parseCondition(parsedRule.condition as JSONObject, parser)?.toEvaluable()?.let { evaluable ->
                    EngineRule(
                        evaluable,
                        JsonListParser.parseList(SwitchLambda.CONSEQUENCE_PARSER, parsedRule.consequences as JSONArray)
                    )
                } ?: run {
                    AdobeLogger.error(
                        "LaunchRulesEngine",
                        "JSONRule",
                        "Failed to build LaunchRule from JSON, the [rule.condition] can't be parsed to Evaluable."
                    )
                    null
                }
            } ?: throw Exception()
        }
    }
}
