/*
 * Keeps a downstream collector usable only until release. Later emits fail through check with
 * IllegalStateException, as FlowOperatorsTest expects of a collector kept past completion.
 */
package x6

import health.plugin.f_2
import kotlin.coroutines.CoroutineContext

/** Passes emits on to [collector], collecting in [context], until [release] releases it. */
class g_2(private val collector: f_2, private val context: CoroutineContext) : f_2 {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Emit after the collector in $context was released" }
        collector.emit(value)
    }

    /** Releases the collector: later emits are refused. */
    fun release() {
        released = true
    }
}
