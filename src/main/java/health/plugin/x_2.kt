/*
 * Runs completion actions so that a failing action never hides the flow's own failure.
 */
package health.plugin

object x_2 {
    /**
     * Runs the completion [action] with [cause]. An exception from it other than the cause gets the
     * cause added as suppressed, and is rethrown.
     */
    suspend fun runAction(collector: f_2, action: L.q_2, cause: Throwable?) {
        try {
            action.f(collector, cause)
        } catch (e: Throwable) {
            // The identity check is needed because addSuppressed throws when it is given the
            // exception itself.
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
