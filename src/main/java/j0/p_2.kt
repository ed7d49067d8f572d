/*
 * A take-while collector whose abort carries this collector as its owner, marking whose stop it
 * was.
 */
package j0

import health.plugin.f_2

/**
 * Hands each value to [transform] with the downstream [collector], and aborts collection with
 * [x6.a_2] when the transform answers false.
 */
class p_2(private val transform: L.o_2, val variant: Int, private val collector: f_2) : f_2 {
    override suspend fun emit(value: Any?) {
        if (!transform(collector, value)) throw x6.a_2(this)
    }
}
