package L

import kotlinx.coroutines.channels.ProducerScope

/** A channel flow's block, run in its producer scope. */
typealias t_2 = suspend ProducerScope<Any?>.() -> Unit
