/*
 * Plain JUnit tests of three flow operators: HealthWriteHandler used as a take-while,
 * CallbackFlowBuilder as a callback flow, and ResourceUseCollector as an on-completion step. Each
 * test feeds a small upstream, either numbers or failing, into the operator and checks what
 * reached got.
 */
package health.plugin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class FlowOperatorsTest {
    /**
     * JUnit builds a new instance for each test, so got and upstreamSent start fresh every time.
     */
    private val got = mutableListOf<Any?>()
    private val collector = f_2 { got.add(it) }

    /** A flow of 1, 2, 3 that records how far it got. */
    private var upstreamSent = 0
    private val numbers = object : e_2 {
        override suspend fun r(collector: f_2) {
            for (i in 1..3) { upstreamSent = i; collector.emit(i) }
        }
    }

    private fun failing(e: Throwable) = object : e_2 {
        override suspend fun r(collector: f_2) { collector.emit(0); throw e }
    }

    @Test
    fun takeWhileStopsQuietlyAtFirstFalse() = runBlocking {
        // The transform emits before it answers, so 2 arrives even though its false stops the
        // flow. An upstreamSent of 2 shows that 3 was never produced.
        HealthWriteHandler(numbers, L.o_2 { down, v -> down.emit(v); v != 2 }).r(collector)
        assertEquals(listOf(1, 2), got)
        assertEquals(2, upstreamSent)
    }

    @Test
    fun takeWhilePropagatesAnotherCollectorsAbort() {
        val abort = x6.a_2(collector)
        val handler = HealthWriteHandler(failing(abort), L.o_2 { _, _ -> true })
        // An abort owned by another collector must come out of the operator as the same object,
        // not be swallowed as a quiet stop.
        assertSame(abort, assertThrows(x6.a_2::class.java) { runBlocking { handler.r(collector) } })
    }

    @Test
    fun callbackFlowDeliversWhatTheBlockSends() = runBlocking {
        // close ends the channel, so awaitClose returns at once and the flow completes after both
        // values.
        CallbackFlowBuilder<Any?>({ send("a"); send("b"); channel.close(); awaitClose { } },
            Dispatchers.Default, 1, BufferOverflow.SUSPEND).r(collector)
        assertEquals(listOf("a", "b"), got)
    }

    @Test
    fun callbackFlowWithoutAwaitCloseFails() {
        val flow = CallbackFlowBuilder<Any?>({ send("a") }, EmptyCoroutineContext, 4, BufferOverflow.SUSPEND)
        // The block returns without awaitClose, which CallbackFlowBuilder is expected to report
        // with IllegalStateException.
        val e = assertThrows(IllegalStateException::class.java) { runBlocking { flow.r(collector) } }
        assertTrue(e.message!!.startsWith("'awaitClose { yourCallbackOrListener.cancel() }' should be used"))
    }

    @Test
    fun callbackFlowCopyKeepsBlockWithNewSettings() {
        val block: L.t_2 = { close() }
        val copy = CallbackFlowBuilder<Any?>(block, EmptyCoroutineContext, 4, BufferOverflow.SUSPEND)
            .c(Dispatchers.IO, 0, BufferOverflow.DROP_OLDEST) as CallbackFlowBuilder<*>
        // The copy must share the same block instance while taking all three new settings.
        assertSame(block, copy.block)
        assertEquals(listOf(Dispatchers.IO, 0, BufferOverflow.DROP_OLDEST), listOf(copy.context, copy.capacity, copy.onBufferOverflow))
    }

    @Test
    fun completionActionRunsAfterUpstreamAndMayEmit() = runBlocking {
        var given: f_2? = null
        // The action runs after all three values, with a collector that still reaches downstream.
        // Its cause is null on normal completion.
        ResourceUseCollector(numbers, L.q_2 { c, cause -> given = c; c.emit("done $cause") }).r(collector)
        assertEquals(listOf(1, 2, 3, "done null"), got)
        // Once the flow is done, that collector refuses emits with IllegalStateException, and
        // nothing more reaches got.
        assertThrows(IllegalStateException::class.java) { runBlocking { given!!.emit(4) } }
        assertEquals(4, got.size)
    }

    @Test
    fun completionActionSeesFailureAndCannotEmit() {
        val failure = RuntimeException("upstream")
        var seen: Throwable? = null
        val flow = ResourceUseCollector(failing(failure), L.q_2 { c, cause -> seen = cause; c.emit("late") })
        // The action sees the exact failure, and its emit rethrows it, so only the 0 sent before
        // the throw arrives.
        assertSame(failure, assertThrows(RuntimeException::class.java) { runBlocking { flow.r(collector) } })
        assertSame(failure, seen)
        assertEquals(listOf(0), got)
    }

    @Test
    fun failingCompletionActionKeepsCauseSuppressed() {
        val failure = RuntimeException("upstream")
        val own = IllegalArgumentException("action")
        val flow = ResourceUseCollector(failing(failure), L.q_2 { _, _ -> throw own })
        // The action's own exception surfaces, carrying the upstream failure as suppressed, as
        // x_2.runAction does.
        assertSame(own, assertThrows(IllegalArgumentException::class.java) { runBlocking { flow.r(collector) } })
        assertEquals(listOf(failure), own.suppressed.toList())
    }
}
