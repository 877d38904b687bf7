/*
 * Turns the Android Topics API callback into a suspend call. fetch builds a GetTopicsRequest and
 * suspends until the manager reports through an OutcomeReceiver. An error resumes the coroutine
 * with an exception, so fetch throws it. On success, fetch copies each topic's id, taxonomy
 * version and model version into a TopicsResult. Subclasses may override buildRequest to set
 * further request options.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import app.adservices.TopicsClient
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(private val manager: TopicsManager) : TopicsClient() {

    override suspend fun fetch(request: TopicsRequest): TopicsResult {

        val topicsRequest = buildRequest(request)

        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->

            manager.getTopics(
                topicsRequest,
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }

        return TopicsResult(
            topics = response.topics.map {
                TopicData(
                    topicId = it.topicId,
                    taxonomyVersion = it.taxonomyVersion,
                    modelVersion = it.modelVersion
                )
            }
        )
    }

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.sdkName)
            .build()
    }
}
