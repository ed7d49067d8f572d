/*
 * Each call of r is one whole collection, and the implementations here restart their work on every
 * call.
 */
package health.plugin

/** A flow: collecting it emits its values to [collector]. */
interface e_2 {
    suspend fun r(collector: f_2)
}
