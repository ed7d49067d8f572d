/*
 * Given to completion actions after a failure, so a late emit rethrows that same failure.
 */
package health.plugin

/** A collector that refuses every emit by throwing [e], the failure that ended the upstream. */
class z_2(private val e: Throwable) : f_2 {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
