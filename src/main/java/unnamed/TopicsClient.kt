package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A client for interacting with the Topics API.
 */
abstract class TopicsClient(@JvmField val manager: TopicsManager) {

    /**
     * Fetches topics for the given [params].
     *
     * @param params The parameters used to build the topics request.
     * @return A result containing the list of topics.
     */
    open suspend fun fetch(params: TopicsRequestParams): TopicsResult {
        val request = buildRequest(params)
        // getTopics reports through a callback. ContinuationReceiver resumes cont, which turns
        // that callback into this suspension.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            manager.getTopics(request, ExecutorLambda(2), ContinuationReceiver(cont))
        }
        return toTopics(response)
    }

    /**
     * Builds the [GetTopicsRequest] object for the given parameters.
     * Can be overridden if more params need to be set.
     */
    open fun buildRequest(params: TopicsRequestParams): GetTopicsRequest = TopicsRequests.toRequest(params)

    /**
     * Converts a [GetTopicsResponse] object into a [TopicsResult].
     * Can be overridden if more params need to be set.
     */
    open fun toTopics(response: GetTopicsResponse): TopicsResult =
        TopicsResult(
            emptyList(),
            response.topics.map {
                // The first list is always empty. The second holds one entry per returned topic,
                // in response order.
                TopicEntry(
                    it.taxonomyVersion,
                    it.modelVersion,
                    it.topicId
                )
            }
        )
}
