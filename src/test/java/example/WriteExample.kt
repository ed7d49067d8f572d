/*
 * An Unconfined scope runs launched work on the calling thread until it first suspends, and the
 * in-memory client's insert never suspends.
 */
package example

import health.plugin.HealthWriteHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The example: does the host's part (the Flutter method calls, the Health Connect client, a coroutine
 * scope and an answer that prints) for three writes, then prints what the client holds.
 * Run it with: mvn -q -B test -Dtest=WriteExample
 */
@RunWith(RobolectricTestRunner::class)
class WriteExample {
    @Test
    fun run() {
        // Sends android.util.Log output, such as the handler's error traces, to stdout beside the
        // printed answers.
        ShadowLog.stream = System.out
        val client = Y.c_2()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // HealthWriteHandlerTest expects blood pressure systolic to be refused, so that write
        // answers false and stores nothing.
        for ((type, value) in listOf("STEPS" to 1200, "WEIGHT" to 70.5, "BLOOD_PRESSURE_SYSTOLIC" to 120)) {
            // The end time is 3,600,000 ms, one hour, after the start time.
            val call = k5.n_2(
                mapOf("dataTypeKey" to type, "startTime" to 1_700_000_000_000, "endTime" to 1_700_003_600_000,
                    "value" to value, "recordingMethod" to 3)
            )
            val result = object : j5.f_2 {
                override fun a(value: Any?) = println("$type answered: $value")
                override fun b(code: String?, message: String?, details: Any?) = println("$type answered error $code: $message")
            }
            HealthWriteHandler(client, scope).writeData(call, result)
        }
        println("The client holds:")
        client.records.forEach { println("  $it") }
    }
}
