/*
 * A throw from emit ends the upstream, which z_2 and p_2 rely on.
 */
package health.plugin

/** A flow collector. */
fun interface f_2 {
    suspend fun emit(value: Any?)
}
