package health.plugin

import kotlin.coroutines.coroutineContext

class ResourceUseCollector(
    val block: C5.k_2,
    val flowCollector: L.q_2
    ) : e_2 {

    override suspend fun r(collector: f_2) {
        try {
            block.r(collector)
        } catch (e: Throwable) {
            // Run the completion action with the failure, then rethrow it
            x_2.a(z_2(e), flowCollector, e)
            throw e
        }
        // Reached only when block finished without throwing. n() runs even if f throws.
        val continuation = x6.g_2(collector, coroutineContext)
        try {
            flowCollector.f(continuation, null)
        } finally {
            continuation.n()
        }
    }
}
