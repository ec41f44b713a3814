/*
 * Bridges logger calls from Flutter to the Azeroth logger. Every entry point parses a JSON string
 * and requires a top-level object whose commonParams object carries a primitive sdkName. It then
 * copies named fields into the matching event or page builder and hands the result to
 * Azeroth.get().logger. The typed getters return null rather than throw for a missing key, JSON
 * null or a wrong type, so optional fields keep the builder's defaults. A failed object or
 * commonParams check surfaces as IllegalArgumentException, while malformed JSON text throws from
 * the parser itself.
 */
package com.kwai.middleware.flutter.azeroth

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.logger.CommonParams
import com.kwai.middleware.azeroth.logger.CustomStatEvent
import com.kwai.middleware.azeroth.logger.ElementShowEvent
import com.kwai.middleware.azeroth.logger.ExceptionEvent
import com.kwai.middleware.azeroth.logger.Page
import com.kwai.middleware.azeroth.logger.TaskEvent

import middleware.flutter.logger.channel.LoggerChannelHandler

import io.flutter.plugin.common.MethodChannel

class AzerothLoggerHandler : LoggerChannelHandler {

    companion object {}

    // Reports the caller's source position as the error code.
    private fun error(result: MethodChannel.Result, s: String) {
        // Frame index 3 is three calls above this method, so the reported position depends on the
        // exact call depth of whatever invokes it; a shallower stack would throw
        // ArrayIndexOutOfBoundsException.
        val element = Throwable().stackTrace[3]
        result.error(element.fileName + ":" + element.lineNumber, s, null)
    }

    /**
     * Returns null for a null argument so callers reject it with their own message; otherwise Gson
     * parses the text, and malformed JSON throws from here, outside the callers' argument checks.
     */
    private fun getArgumentsAsJson(s: String?): JsonElement? {
        if (s !is String) {
            return null
        }
        return JsonParser().parse(s)
    }

    /**
     * Throws when commonParams is absent (the null lands in a non-null Kotlin val), is not an
     * object, or lacks a primitive sdkName; callers turn any of these into
     * IllegalArgumentException. Example: {"commonParams":{"sdkName":"x","realtime":"yes"}} builds
     * with sdkName x and the builder's own realtime value, since a string is not a boolean.
     */
    private fun getCommonParams(k: JsonObject): CommonParams {
        val commonParamsJson: JsonObject = k.getAsJsonObject("commonParams")
        val builder: CommonParams.Builder = CommonParams.builder()
        val primitive: JsonPrimitive = commonParamsJson.getAsJsonPrimitive("sdkName")
        builder.sdkName(primitive.getAsString())
        val subBiz: String? = getJsonString(commonParamsJson, "subBiz")
        if (subBiz != null) {
            builder.subBiz(subBiz)
        }
        val needEncrypt: Boolean? = getJsonBoolean(commonParamsJson, "needEncrypt")
        if (needEncrypt != null) {
            builder.needEncrypt(needEncrypt)
        }
        val realtime: Boolean? = getJsonBoolean(commonParamsJson, "realtime")
        if (realtime != null) {
            builder.realtime(realtime)
        }
        return builder.build()
    }

    /**
     * Yields null instead of throwing for a missing key, for JsonNull (which is not a primitive)
     * or for a non-boolean primitive, so "true" written as a string reads as null.
     */
    private fun getJsonBoolean(k: JsonObject, s: String): Boolean? {
        val value: JsonElement? = k[s]
        if (value != null && value.isJsonPrimitive) {
            val primitive: JsonPrimitive = value.getAsJsonPrimitive()
            if (primitive.isBoolean) {
                return value.asBoolean
            }
        }
        return null
    }

    /**
     * Follows the same null rules as getJsonBoolean but for numbers; asLong goes through
     * Number.longValue, so 1500 gives 1500L and a fractional value is narrowed.
     */
    private fun getJsonLong(k: JsonObject, s: String): Long? {
        val value: JsonElement? = k[s]
        if (value != null && value.isJsonPrimitive) {
            val primitive: JsonPrimitive = value.getAsJsonPrimitive()
            if (primitive.isNumber) {
                return value.asLong
            }
        }
        return null
    }

    /**
     * Accepts only JSON strings: a number such as 42 yields null here, although getAsString would
     * have converted it.
     */
    private fun getJsonString(k: JsonObject, s: String): String? {
        val value: JsonElement? = k[s]
        if (value != null && value.isJsonPrimitive) {
            val primitive: JsonPrimitive = value.getAsJsonPrimitive()
            if (primitive.isString) {
                return value.asString
            }
        }
        return null
    }

    /**
     * The object check and the commonParams step repeat in every entry point below; the catch
     * replaces whatever getCommonParams threw without attaching it as the cause.
     */
    override fun addCustomStatEvent(s: String?) {
        val argumentsAsJson = getArgumentsAsJson(s)
        if (argumentsAsJson == null || !argumentsAsJson.isJsonObject) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        val arguments: JsonObject = argumentsAsJson.getAsJsonObject()
        val commonParams: CommonParams
        try {
            commonParams = getCommonParams(arguments)
        } catch (e: Throwable) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        // key and value are passed even when null, unlike the optional fields in the other
        // methods, which are set only when present as strings.
        val builder: CustomStatEvent.Builder = CustomStatEvent.builder()
            .commonParams(commonParams)
            .key(getJsonString(arguments, "key"))
            .value(getJsonString(arguments, "value"))
        Azeroth.get().logger.addCustomStatEvent(builder.build())
    }

    override fun addElementShowEvent(s: String?) {
        val argumentsAsJson = getArgumentsAsJson(s)
        if (argumentsAsJson == null || !argumentsAsJson.isJsonObject) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        val arguments: JsonObject = argumentsAsJson.getAsJsonObject()
        val commonParams: CommonParams
        try {
            commonParams = getCommonParams(arguments)
        } catch (e: Throwable) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        // action is passed unconditionally and may be null; params and details are applied only
        // when present as strings.
        val builder: ElementShowEvent.Builder = ElementShowEvent.builder()
            .commonParams(commonParams)
            .action(getJsonString(arguments, "action"))
        val params: String? = getJsonString(arguments, "params")
        if (params != null) {
            builder.params(params)
        }
        val details: String? = getJsonString(arguments, "details")
        if (details != null) {
            builder.details(details)
        }
        Azeroth.get().logger.addElementShowEvent(builder.build())
    }

    override fun addExceptionEvent(s: String?) {
        val argumentsAsJson = getArgumentsAsJson(s)
        if (argumentsAsJson == null || !argumentsAsJson.isJsonObject) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        val arguments: JsonObject = argumentsAsJson.getAsJsonObject()
        val commonParams: CommonParams
        try {
            commonParams = getCommonParams(arguments)
        } catch (e: Throwable) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        // message and type go to the builder unconditionally, so a missing or non-string field
        // arrives as null.
        val builder: ExceptionEvent.Builder = ExceptionEvent.builder()
            .commonParams(commonParams)
            .message(getJsonString(arguments, "message"))
            .type(getJsonString(arguments, "type"))
        Azeroth.get().logger.addExceptionEvent(builder.build())
    }

    override fun addTaskEvent(s: String?) {
        val argumentsAsJson = getArgumentsAsJson(s)
        if (argumentsAsJson == null || !argumentsAsJson.isJsonObject) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        val arguments: JsonObject = argumentsAsJson.getAsJsonObject()
        val commonParams: CommonParams
        try {
            commonParams = getCommonParams(arguments)
        } catch (e: Throwable) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        val builder: TaskEvent.Builder = TaskEvent.builder()
            .commonParams(commonParams)
            .action(getJsonString(arguments, "action"))
        // Each optional field below follows the same rule: it is set only when the key holds a
        // JSON string, otherwise the builder keeps its default.
        val params: String? = getJsonString(arguments, "params")
        if (params != null) {
            builder.params(params)
        }
        val details: String? = getJsonString(arguments, "details")
        if (details != null) {
            builder.details(details)
        }
        val sessionId: String? = getJsonString(arguments, "sessionId")
        if (sessionId != null) {
            builder.sessionId(sessionId)
        }
        val type: String? = getJsonString(arguments, "type")
        if (type != null) {
            builder.type(type)
        }
        val operationType: String? = getJsonString(arguments, "operationType")
        if (operationType != null) {
            builder.operationType(operationType)
        }
        val status: String? = getJsonString(arguments, "status")
        if (status != null) {
            builder.status(status)
        }
        val operationDirection: String? = getJsonString(arguments, "operationDirection")
        if (operationDirection != null) {
            builder.operationDirection(operationDirection)
        }
        Azeroth.get().logger.addTaskEvent(builder.build())
    }

    override fun setCurrentPage(s: String?) {
        val argumentsAsJson = getArgumentsAsJson(s)
        if (argumentsAsJson == null || !argumentsAsJson.isJsonObject) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        val arguments: JsonObject = argumentsAsJson.getAsJsonObject()
        val commonParams: CommonParams
        try {
            commonParams = getCommonParams(arguments)
        } catch (e: Throwable) {
            throw IllegalArgumentException("The arguments is invalid.")
        }
        // name is passed even when null; identity and the other string fields are optional.
        val builder: Page.Builder = Page.builder()
            .commonParams(commonParams)
            .name(getJsonString(arguments, "name"))
        val identity: String? = getJsonString(arguments, "identity")
        if (identity != null) {
            builder.identity(identity)
        }
        val params: String? = getJsonString(arguments, "params")
        if (params != null) {
            builder.params(params)
        }
        val details: String? = getJsonString(arguments, "details")
        if (details != null) {
            builder.details(details)
        }
        // createDuration is the only numeric field this handler reads; a string such as "120" is
        // ignored rather than converted.
        val createDuration: Long? = getJsonLong(arguments, "createDuration")
        if (createDuration != null) {
            builder.createDuration(createDuration)
        }
        val actionType: String? = getJsonString(arguments, "actionType")
        if (actionType != null) {
            builder.actionType(actionType)
        }
        val status: String? = getJsonString(arguments, "status")
        if (status != null) {
            builder.status(status)
        }
        val pageType: String? = getJsonString(arguments, "pageType")
        if (pageType != null) {
            builder.pageType(pageType)
        }
        Azeroth.get().logger.setCurrentPage(builder.build())
    }
}
