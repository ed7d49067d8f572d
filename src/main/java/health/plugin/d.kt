/*
 * Each collection reruns the block in a fresh channelFlow that fuses with the buffer settings.
 * flowOn moves only the producer onto context, so collector.emit runs in the collecting coroutine.
 */
package health.plugin

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * A channel flow: collecting it runs [block] in a producer coroutine on [context] and emits what the
 * block sends, through a buffer of [capacity] that handles overflow by [onBufferOverflow].
 */
open class d<T>(
    private val block: L.t_2,
    val context: CoroutineContext,
    val capacity: Int,
    val onBufferOverflow: BufferOverflow
) : e_2 {

    /** Runs the block in the producer [scope]. */
    open suspend fun collectTo(scope: ProducerScope<Any?>) = block(scope)

    /** Returns a copy with the given settings. */
    open fun c(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): d<T> =
        d(block, context, capacity, onBufferOverflow)

    override suspend fun r(collector: f_2) {
        // buffer rejects a negative capacity other than Channel's special constants, and flowOn
        // rejects a context holding a Job, both with IllegalArgumentException.
        channelFlow<Any?> { collectTo(this) }
            .buffer(capacity, onBufferOverflow)
            .flowOn(context)
            .collect { collector.emit(it) }
    }
}
