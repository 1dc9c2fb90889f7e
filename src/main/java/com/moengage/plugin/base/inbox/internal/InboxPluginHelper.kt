package com.moengage.plugin.base.inbox.internal

import android.content.Context
import androidx.annotation.WorkerThread
import com.moengage.core.LogLevel
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxData
import com.moengage.plugin.base.internal.instanceMetaFromJson
import org.json.JSONObject

/**
 * Bridges plugin JSON payloads to the inbox SDK. Every public method catches all throwables and
 * logs them, so no error reaches the caller.
 */
class InboxPluginHelper {

    private val tag = "${MODULE_TAG}InboxHelper"

    private val payloadTransformer = PayloadTransformer()

    /**
     * Track the click of an Inbox Message using the [messagePayload] which has the message id and
     * details.
     *
     * @param context: the application [Context]
     * @param messagePayload: the json string representing the message clicked
     */
    fun trackMessageClicked(context: Context, messagePayload: String) {
        try {
            logger.log { "$tag trackMessageClicked() : Payload $messagePayload" }
            // A blank string would throw when parsed as JSON; it is logged and skipped instead,
            // before parsing.
            if (messagePayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag trackMessageClicked() : Payload Empty." }
                return
            }
            // Parse failures land in the catch below, so a malformed payload is logged, never
            // thrown to the caller.
            trackMessageClicked(context, JSONObject(messagePayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag trackMessageClicked() : " }
        }
    }

    /**
     * Track the click of an Inbox Message using the [messageJson] which has the message id and
     * details.
     *
     * @param context: the application [Context]
     * @param messageJson: the JSON representing the message clicked
     */
    fun trackMessageClicked(context: Context, messageJson: JSONObject) {
        try {
            logger.log { "$tag trackMessageClicked() : $messageJson" }
            // The message and its instance meta both come from this one JSON; the app id selects
            // which SDK instance records the click.
            val messageData = payloadTransformer.inboxMessageFromJson(messageJson)
            MoEInboxHelper.getInstance()
                .trackMessageClicked(
                    context,
                    messageData.inboxMessage,
                    messageData.instanceMeta.appId
                )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag trackMessageClicked() : " }
        }
    }

    /**
     * Deletes the inbox message.
     *
     * @param context: the application [Context]
     * @param messagePayload: the json string representing the message deleted
     */
    fun deleteMessage(context: Context, messagePayload: String) {
        try {
            logger.log { "$tag deleteMessage() : Payload: $messagePayload" }
            // Blank payloads return early; a malformed one fails in JSONObject and is logged by
            // the catch.
            if (messagePayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag deleteMessage() : Payload is empty." }
                return
            }
            deleteMessage(context, JSONObject(messagePayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag deleteMessage() : " }
        }
    }

    /**
     * Delete the message using the [messageJson] which has the message id and details.
     *
     * @param context: the application [Context]
     * @param messageJson: the message to be deleted
     */
    fun deleteMessage(context: Context, messageJson: JSONObject) {
        try {
            logger.log { "$tag deleteMessage() : $messageJson" }
            // The app id from the payload's instance meta decides which instance deletes the
            // message.
            val messageData = payloadTransformer.inboxMessageFromJson(messageJson)
            MoEInboxHelper.getInstance()
                .deleteMessage(context, messageData.inboxMessage, messageData.instanceMeta.appId)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag deleteMessage() : " }
        }
    }

    /**
     * Fetches all inbox messages and returns the deserialized value
     *
     * @param context: the application [Context]
     * @param fetchPayload: the payload in which the instance Meta details is present
     *
     * @return: [InboxData] object is returned with message and metadata
     */
    @WorkerThread
    fun fetchAllMessages(context: Context, fetchPayload: String): InboxData? {
        try {
            logger.log { "$tag fetchAllMessages() : Payload: $fetchPayload" }
            // Null is returned for a blank payload, for a parse error and for any failure in the
            // fetch itself.
            if (fetchPayload.isBlank()) {
                logger.log(LogLevel.ERROR) {
                    "$tag fetchAllMessages() : Payload Empty"
                }
                return null
            }
            return fetchAllMessages(context, JSONObject(fetchPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag fetchAllMessages() " }
        }
        return null
    }

    /**
     * Fetches all inbox messages and returns the deserialized value
     *
     * @param context: the application [Context]
     * @param fetchJson: the payload in which the instance Meta details is present
     *
     * @return [InboxData] object is returned with message and metadata
     */
    @WorkerThread
    fun fetchAllMessages(context: Context, fetchJson: JSONObject): InboxData? {
        try {
            logger.log { "$tag fetchAllMessages() : $fetchJson" }
            // Only the instance meta is read from this payload; the app id picks the instance
            // whose messages are fetched.
            val instanceMeta = fetchJson.instanceMetaFromJson()
            // Marked as worker-thread work, so callers must not run this on the main thread.
            return MoEInboxHelper.getInstance()
                .fetchAllMessages(context, instanceMeta.appId)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag fetchAllMessages() : " }
        }
        return null
    }

    /**
     * Fetches the number of unClicked inbox messages.
     *
     * @param context: the application [Context]
     * @param countPayload: the payload in which the instance Meta details is present
     *
     * @return: the payload json string with the unClicked count added under "data"
     */
    @WorkerThread
    fun getUnClickedMessagesCount(context: Context, countPayload: String): String? {
        try {
            logger.log { "$tag getUnClickedMessagesCount() : $countPayload" }
            // Null here means no count could be produced, which differs from a real count of zero.
            if (countPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag getUnClickedMessagesCount() : Payload empty." }
                return null
            }
            return getUnClickedMessagesCount(context, JSONObject(countPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag getUnClickedMessagesCount() " }
        }
        return null
    }

    /**
     * Fetches the number of unClicked inbox messages.
     *
     * @param context: the application [Context]
     * @param countJson: the payload in which the instance Meta details is present
     *
     * @return: the payload json string with the unClicked count added under "data"
     */
    @WorkerThread
    fun getUnClickedMessagesCount(context: Context, countJson: JSONObject): String? {
        try {
            logger.log { "$tag getUnClickedMessagesCount() : $countJson" }
            // A failure to read instance meta is caught below and yields null.
            val instanceMeta = countJson.instanceMetaFromJson()
            val countData = MoEInboxHelper.getInstance().getUnClickedMessagesCount(
                context,
                instanceMeta.appId
            )
            // A missing count result is reported as zero, so callers always get a "data" entry.
            // The count is written into the caller's own JSON object, which is then returned as a
            // string.
            countJson.put("data", unClickedCountToJson(countData?.count ?: 0L))
            return countJson.toString()
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag getUnClickedMessagesCount() : " }
        }
        return null
    }

    /**
     * Logs Plugin Meta details
     *
     * @param framework: the framework name like react_native, flutter
     * @param version: the version of the framework used
     */
    fun logPluginMeta(framework: String, version: String) {
        logger.log { "$tag logPluginMeta() : [framework: $framework, version: $version]" }
    }
}
