package health.plugin

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

/**
 * Fails collection at runtime when the callbackFlow-style block returns while its channel is still
 * open. This forces callers to end the block with awaitClose.
 */
class CallbackFlowBuilder<T>(
    val block: L.t_2,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : d<T>(block, context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<Any?>) {
        // The producer block runs to completion first. The channel check below is only meaningful
        // after that.
        super.collectTo(scope)

        // The producer's channel must already be closed once the block returns
        if (!scope.isClosedForSend) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }

    /**
     * A fused copy keeps the same block, so only context, capacity and overflow policy differ.
     */
    override fun c(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): d<T> = CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
}
