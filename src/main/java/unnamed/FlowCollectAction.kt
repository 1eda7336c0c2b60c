package unnamed

import kotlinx.coroutines.CoroutineScope

// Kind 0 collects the source with collector mode 1, every other kind with mode 3.
fun collectActions(source: ActionFlow, target: ActionTarget, kind: Int): suspend CoroutineScope.() -> Unit =
    if (kind == 0) {
        { source.collect(ActionCollector(target, 1)) }
    } else {
        { source.collect(ActionCollector(target, 3)) }
    }
