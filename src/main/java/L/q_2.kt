/*
 * Run by x_2.runAction; a throw from it keeps the cause attached as suppressed.
 */
package L

import health.plugin.f_2

/** A flow's completion action: gets the collector and the failure that ended the flow, or null. */
fun interface q_2 {
    suspend fun f(collector: f_2, cause: Throwable?)
}
