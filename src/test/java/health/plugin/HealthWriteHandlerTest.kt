/*
 * Robolectric tests of HealthWriteHandler.writeData against the in-memory client. Each write runs
 * on an Unconfined scope and records success values or error codes in answers. Expected records
 * are compared by data-class equality, so times and meta must match what the handler builds.
 */
package health.plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class HealthWriteHandlerTest {
    private val client = Y.c_2()
    private val answers = mutableListOf<Any?>()
    private val result = object : j5.f_2 {
        override fun a(value: Any?) { answers.add(value) }
        override fun b(code: String?, message: String?, details: Any?) { answers.add(code) }
    }

    /**
     * into lets a test pass in a client whose insert fails.
     */
    private fun write(type: String, value: Double, into: Y.c_2 = client) {
        // startTime is an Int and endTime a Long, so both number types are expected to be
        // accepted.
        val call = k5.n_2(mapOf("dataTypeKey" to type, "startTime" to 1000, "endTime" to 61000L, "value" to value, "recordingMethod" to 2))
        HealthWriteHandler(into, CoroutineScope(Dispatchers.Unconfined)).writeData(call, result)
    }

    private val start = Instant.ofEpochMilli(1000)
    private val end = Instant.ofEpochMilli(61000)
    private val meta = q0.c_2(2)

    @Test
    fun writesStepsTruncatedAndAnswersTrue() {
        // 12.9 steps is stored as a count of 12, truncated rather than rounded.
        write("STEPS", 12.9)
        assertEquals(listOf(p0.C0(start, end, 12, meta)), client.records)
        assertEquals(listOf(true), answers)
    }

    @Test
    fun sleepTypesCarryTheirStage() {
        write("SLEEP_DEEP", 0.0)
        write("SLEEP_SESSION", 0.0)
        // SLEEP_DEEP gives a session with one stage of type 5 spanning the range, while
        // SLEEP_SESSION gives one with no stages.
        assertEquals(listOf(p0.x0_2(start, end, meta, listOf(p0.w0_2(5, start, end))), p0.x0_2(start, end, meta)), client.records)
    }

    @Test
    fun refusedTypesAnswerFalseAndInsertNothing() {
        for (type in listOf("BLOOD_PRESSURE_SYSTOLIC", "BLOOD_PRESSURE_DIASTOLIC", "NUTRITION", "WORKOUT", "NO_SUCH_TYPE")) {
            write(type, 1.0)
        }
        // Each refused or unknown type answers false rather than an error code.
        assertEquals(List(5) { false }, answers)
        assertEquals(emptyList<Any>(), client.records)
    }

    @Test
    fun failingInsertAnswersFalse() {
        val failing = object : Y.c_2() {
            override suspend fun f(records: List<Any>) = throw IllegalStateException("no permission")
        }
        write("WEIGHT", 70.0, failing)
        assertEquals(listOf(false), answers)
        // The failure is answered false and its stack trace is logged under this tag. Because the
        // throw happens here, this test class appears in the trace.
        val trace = ShadowLog.getLogsForTag("FLUTTER_HEALTH::ERROR").last().msg
        assertTrue(trace, trace.contains("HealthWriteHandlerTest"))
    }

    @Test
    fun sleepSessionHasOneStageOverTheRange() {
        // The arguments are the stage, the recording method, then start and end in epoch
        // milliseconds, as the expected record shows.
        val session = HealthWriteHandler.createSleepSession(4, 1, 0, 3_600_000)
        val hour = Instant.ofEpochMilli(3_600_000)
        assertEquals(p0.x0_2(Instant.EPOCH, hour, q0.c_2(1), listOf(p0.w0_2(4, Instant.EPOCH, hour))), session)
    }
}
