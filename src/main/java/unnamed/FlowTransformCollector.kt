/*
 * Wraps an upstream flow and a transform, and kind decides how they meet when collected. Kind 0
 * lets the transform emit through a checked sink before upstream values reach the same collector;
 * kind 1 collects upstream through a RefTrackingCollector with a fresh PourCounter; other kinds
 * collect through a TransformingCollector. Every collect call builds new wrappers, so separate
 * collections share no state.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class FlowTransformCollector : FlowSource {
    val kind: Int
    val transform: Function2Type
    val upstream: FlowSource

    constructor(transform: Function2Type, upstream: SourceFlow) {
        kind = 0
        this.transform = transform
        this.upstream = upstream
    }

    constructor(upstream: FlowSource, transform: Function2Type, kind: Int) {
        this.kind = kind
        this.upstream = upstream
        this.transform = transform
    }

    override suspend fun collect(collector: FlowSink) {
        when (kind) {
            0 -> {
                // Runs the transform on a checked sink first, then forwards the upstream values.
                val safeSink = SafeSink(collector, coroutineContext)
                try {
                    transform.invoke(safeSink)
                } finally {
                    safeSink.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            1 -> {
                val remaining = PourCounter()
                upstream.collect(RefTrackingCollector(remaining, collector, transform, 1))
            }
            else -> {
                upstream.collect(TransformingCollector(collector, transform, 2))
            }
        }
    }
}
