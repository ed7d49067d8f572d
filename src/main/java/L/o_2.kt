/*
 * Called by p_2 for each value; it may emit downstream before it answers.
 */
package L

import health.plugin.f_2

/** A take-while transform: gets the downstream collector and a value; false ends collection. */
fun interface o_2 {
    suspend operator fun invoke(collector: f_2, value: Any?): Boolean
}
