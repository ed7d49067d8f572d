/*
 * Turns a platform call that describes one health sample into a typed record and writes it
 * asynchronously. It also collects an upstream flow through a wrapping collector. writeData reads
 * a type key, start and end times in epoch milliseconds, one numeric value and a recording method,
 * then picks a record constructor in a single when. Types that need other APIs, and unknown types,
 * pass false to result.a at once. Every other type launches a coroutine in scope that hands a
 * one-element list to client.f. Which members work depends on the constructor, because writeData
 * and r cast the same two Any fields to different types.
 */
package health.plugin

import android.util.Log

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import p0.C0
import p0.D0_2
import p0.F0_2
import p0.Q_2
import p0.S_2
import p0.T_2
import p0.V_2
import p0.a0_2
import p0.c0_2
import p0.j0_2
import p0.q0_2
import p0.r0_2
import p0.w0_2
import p0.x0_2
import p0.y0_2
import p0.z0_2

import u0.C_2
import u0.G_2
import u0.H_2
import u0.K
import u0.N_2
import u0.Y_2
import u0.Z_2

class HealthWriteHandler : e_2 {
    /**
     * Typed Any so that either constructor can fill it. writeData casts client to Y.c_2 and scope
     * to CoroutineScope, while r casts them to o_2 and L.o_2, so each method needs an instance
     * built by the matching constructor.
     */
    val client: Any
    val scope: Any

    /**
     * This constructor is the one writeData needs: the client receives the record list and the
     * scope runs the write.
     */
    constructor(client: Y.c_2, scope: CoroutineScope) {
        this.client = client
        this.scope = scope
    }

    /**
     * This constructor is the one r needs: upstream is collected and transform is handed to the
     * per-collection wrapper.
     */
    constructor(upstream: io.flutter.plugin.platform.o_2, transform: L.o_2) {
        this.client = upstream
        this.scope = transform
    }

    /**
     * Writes a single record of the requested type from the call's arguments
     */
    fun writeData(call: k5.n_2, result: j5.f_2) {
        // Each argument is cast directly, so a missing key or a value of another type throws here,
        // before anything is logged or result.a is called. Going through Number lets the caller
        // send an Int or a Long for the times.
        val type = call.a("dataTypeKey") as String
        val startTime = (call.a("startTime") as Number).toLong()
        val endTime = (call.a("endTime") as Number).toLong()
        // One Double serves every record type, and each branch converts it as needed, for example
        // by truncating or by attaching a unit.
        val value = (call.a("value") as Number).toDouble()
        val recordingMethod = (call.a("recordingMethod") as Number).toInt()

        Log.i(
            "FLUTTER_HEALTH",
            "Writing data for $type between $startTime and $endTime, value: $value, recording method: $recordingMethod"
        )

        // Point-in-time types use only startTime and ignore endTime; ranged types use both.
        // Branches that pass false to result.a return from writeData, so no coroutine is launched
        // for them.
        val record = when (type) {
            "SLEEP_AWAKE" -> createSleepSession(1, recordingMethod, startTime, endTime)
            "SLEEP_SESSION" -> {
                // Unlike the staged sleep types that go through createSleepSession, SLEEP_SESSION
                // builds the range with no stages list.
                x0_2(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "SLEEP_ASLEEP" -> createSleepSession(2, recordingMethod, startTime, endTime)
            "SLEEP_LIGHT" -> createSleepSession(4, recordingMethod, startTime, endTime)
            "SLEEP_DEEP" -> createSleepSession(5, recordingMethod, startTime, endTime)
            "SLEEP_REM" -> createSleepSession(6, recordingMethod, startTime, endTime)
            "SLEEP_OUT_OF_BED" -> createSleepSession(3, recordingMethod, startTime, endTime)
            "SLEEP_UNKNOWN" -> createSleepSession(0, recordingMethod, startTime, endTime)
            "SLEEP_AWAKE_IN_BED" -> createSleepSession(7, recordingMethod, startTime, endTime)

            "BLOOD_GLUCOSE" -> {
                // The value is read as milligrams per deciliter. specimenSource, mealType and
                // relationToMeal are fixed at 0 on every write.
                p0.e_2(
                    time = Instant.ofEpochMilli(startTime),
                    level = u0.d(value, u0.c_2.MILLIGRAMS_PER_DECILITER),
                    specimenSource = 0,
                    mealType = 0,
                    relationToMeal = 0,
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "BLOOD_OXYGEN" -> {
                j0_2(
                    time = Instant.ofEpochMilli(startTime),
                    percentage = C_2(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "TOTAL_CALORIES_BURNED" -> {
                D0_2(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    energy = u0.e_2.a(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "ACTIVE_ENERGY_BURNED" -> {
                p0.b_2(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    energy = u0.e_2.a(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "BASAL_ENERGY_BURNED" -> {
                // The value is read as kilocalories per day and stamped only at startTime.
                p0.d(
                    time = Instant.ofEpochMilli(startTime),
                    basalMetabolicRate = H_2(
                        power = value,
                        unit = G_2.KILOCALORIES_PER_DAY
                    ),

                    metadata = q0.c_2(recordingMethod),
                )
            }

            "BLOOD_PRESSURE_DIASTOLIC", "BLOOD_PRESSURE_SYSTOLIC" -> {
                // Both blood pressure components are refused here, because a single value cannot
                // carry the pair.
                Log.e(
                    "FLUTTER_HEALTH::ERROR",
                    "You must use the [writeBloodPressure] API"
                )
                result.a(false)
                return
            }

            "BODY_FAT_PERCENTAGE" -> {
                p0.g_2(
                    time = Instant.ofEpochMilli(startTime),
                    percentage = C_2(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "WEIGHT" -> {
                F0_2(
                    time = Instant.ofEpochMilli(startTime),
                    weight = u0.t_2.b(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "STEPS" -> {
                // toLong truncates toward zero, so a value of 120.9 is stored as 120 steps.
                C0(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    count = value.toLong(),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "HEIGHT" -> {
                V_2(
                    time = Instant.ofEpochMilli(startTime),
                    height = u0.l_2.a(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "DISTANCE_DELTA" -> {
                p0.o_2(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    distance = u0.l_2.a(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "BODY_WATER_MASS" -> {
                p0.j_2(
                    time = Instant.ofEpochMilli(startTime),
                    mass = u0.t_2.b(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "WATER" -> {
                // The value is read as liters.
                p0.W_2(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    volume = Z_2(
                        volume = value,
                        unit = Y_2.LITERS,
                    ),

                    metadata = q0.c_2(recordingMethod),
                )
            }

            "HEART_RATE" -> {
                // The record spans startTime to endTime but holds one sample at startTime. The
                // beats per minute are truncated, so 72.6 becomes 72.
                T_2(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    samples = listOf(
                        S_2(
                            beatsPerMinute = value.toLong(),
                            time = Instant.ofEpochMilli(startTime),
                        )
                    ),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "HEART_RATE_VARIABILITY_RMSSD" -> {
                p0.U_2(
                    time = Instant.ofEpochMilli(startTime),
                    heartRateVariabilityMillis = value,
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "SPEED" -> {
                // As with heart rate, the single sample sits at startTime while the record keeps
                // the full range.
                z0_2(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    samples = listOf(
                        y0_2(
                            time = Instant.ofEpochMilli(startTime),
                            speed = N_2.a(value),
                        )
                    ),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "FLIGHTS_CLIMBED" -> {
                Q_2(
                    startTime = Instant.ofEpochMilli(startTime),
                    endTime = Instant.ofEpochMilli(endTime),
                    floors = value,
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "RESTING_HEART_RATE" -> {
                r0_2(
                    time = Instant.ofEpochMilli(startTime),
                    beatsPerMinute = value.toLong(),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "RESPIRATORY_RATE" -> {
                q0_2(
                    time = Instant.ofEpochMilli(startTime),
                    rate = value,
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "BODY_TEMPERATURE" -> {
                // measurementLocation is fixed at 0 for every temperature write.
                p0.i_2(
                    time = Instant.ofEpochMilli(startTime),
                    temperature = K(value),
                    metadata = q0.c_2(recordingMethod),
                    measurementLocation = 0
                )
            }

            "LEAN_BODY_MASS" -> {
                a0_2(
                    time = Instant.ofEpochMilli(startTime),
                    mass = u0.t_2.b(value),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "MENSTRUATION_FLOW" -> {
                // The flow code comes from truncating the value, so 2.0 becomes 2.
                c0_2(
                    time = Instant.ofEpochMilli(startTime),
                    flow = value.toInt(),
                    metadata = q0.c_2(recordingMethod),
                )
            }

            "NUTRITION" -> {
                Log.e(
                    "FLUTTER_HEALTH::ERROR",
                    "You must use the [writeMeal] API"
                )
                result.a(false)
                return
            }
            "WORKOUT" -> {
                Log.e(
                    "FLUTTER_HEALTH::ERROR",
                    "You must use the [writeWorkoutData] API"
                )
                result.a(false)
                return
            }

            else -> {
                // Any type string not matched above lands here, including a misspelled key, and
                // writeData returns without writing.
                Log.e(
                    "FLUTTER_HEALTH::ERROR",
                    "The type $type was not supported by the Health plugin or you must use another API"
                )
                result.a(false)
                return
            }
        }

        (scope as CoroutineScope).launch {
            // writeData has already returned when this body runs. result.a is called once from
            // here, with true only if client.f returned normally.
            try {
                (client as Y.c_2).f(listOf(record))

                result.a(true)
                Log.i(
                    "FLUTTER_HEALTH::SUCCESS",
                    "[Health Connect] Record $type added successfully!"
                )
            } catch (e: Exception) {
                // Any Exception from the write gives false, followed by three warnings: a fixed
                // message, the exception text and its stack frames as a single string.
                result.a(false)

                Log.w(
                    "FLUTTER_HEALTH::ERROR",
                    "[Health Connect] There was an error adding the record"
                )
                Log.w("FLUTTER_HEALTH::ERROR", e.toString())
                Log.w("FLUTTER_HEALTH::ERROR", e.stackTrace.contentToString())
            }
        }
    }

    override suspend fun r(collector: f_2) {
        val upstream = client as io.flutter.plugin.platform.o_2
        // A new wrapper is made on each collection, so its identity tells this collection's abort
        // apart from one raised by another wrapper.
        val whileCollector = j0.p_2(scope as L.o_2, 2, collector)
        try {
            upstream.r(whileCollector)
        } catch (e: x6.a_2) {
            // Only the abort raised by this collector ends the flow quietly
            if (e.owner !== whileCollector) {
                // The check uses reference identity with !==, so an abort of the same class owned
                // by a different collector still propagates to the caller.
                throw e
            }
        }
    }

    companion object {
        /**
         * Returns a single [x0_2] spanning from [startTime] to [endTime]
         *
         * @param sleepStage sleep session stage type to include for the range
         * @param recordingMethod type of recording method like manual entry
         * @param startTime start of the session
         * @param endTime end of the session
         */
        @JvmStatic
        fun createSleepSession(
            sleepStage: Int,
            recordingMethod: Int,
            startTime: Long,
            endTime: Long,
        ): x0_2 {
            // The session and its single stage are built from the same millisecond values, so the
            // stage always covers the whole session. For example, SLEEP_DEEP passes 5 and yields
            // one stage 5 that spans from start to end.
            val start = Instant.ofEpochMilli(startTime)
            val end = Instant.ofEpochMilli(endTime)
            return x0_2(
                startTime = start,
                endTime = end,
                metadata = q0.c_2(recordingMethod),
                stages = listOf(
                    w0_2(
                        stage = sleepStage,
                        startTime = Instant.ofEpochMilli(startTime),
                        endTime = Instant.ofEpochMilli(endTime),
                    )
                ),
            )
        }
    }
}
