package x6

import kotlin.coroutines.cancellation.CancellationException

/** Aborts a flow's collection from inside; [owner] is the collector that raised it. */
class a_2(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
