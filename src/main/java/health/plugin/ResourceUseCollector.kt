package health.plugin

import kotlin.coroutines.coroutineContext

class ResourceUseCollector(
    val upstream: C5.k_2,
    val action: L.q_2
    ) : e_2 {

    override suspend fun r(collector: f_2) {
        try {
            upstream.r(collector)
        } catch (e: Throwable) {
            // Run the completion action with the failure, then rethrow it
            x_2.runAction(z_2(e), action, e)
            throw e
        }
        // Reached only when upstream finished without throwing. release() runs even if f throws.
        val safeCollector = x6.g_2(collector, coroutineContext)
        try {
            action.f(safeCollector, null)
        } finally {
            safeCollector.release()
        }
    }
}
