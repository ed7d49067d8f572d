// Stand-ins for Health Connect's record types: plain data holders with the parameters HealthWriteHandler names.
package p0

import java.time.Instant
import q0.c_2 as Metadata

/**
 * Unlike Health Connect's interval records, which throw when the start time is not before the end
 * time, these data classes accept any pair of instants and check no value range.
 */
data class x0_2(val startTime: Instant, val endTime: Instant, val metadata: Metadata, val stages: List<w0_2> = emptyList())
data class w0_2(val stage: Int, val startTime: Instant, val endTime: Instant)
data class e_2(val time: Instant, val level: u0.d, val specimenSource: Int, val mealType: Int, val relationToMeal: Int, val metadata: Metadata)
data class j0_2(val time: Instant, val percentage: u0.C_2, val metadata: Metadata)
data class D0_2(val startTime: Instant, val endTime: Instant, val energy: u0.e_2, val metadata: Metadata)
data class b_2(val startTime: Instant, val endTime: Instant, val energy: u0.e_2, val metadata: Metadata)
data class d(val time: Instant, val basalMetabolicRate: u0.H_2, val metadata: Metadata)
data class g_2(val time: Instant, val percentage: u0.C_2, val metadata: Metadata)
data class F0_2(val time: Instant, val weight: u0.t_2, val metadata: Metadata)
data class C0(val startTime: Instant, val endTime: Instant, val count: Long, val metadata: Metadata)
data class V_2(val time: Instant, val height: u0.l_2, val metadata: Metadata)
data class o_2(val startTime: Instant, val endTime: Instant, val distance: u0.l_2, val metadata: Metadata)
data class j_2(val time: Instant, val mass: u0.t_2, val metadata: Metadata)
data class W_2(val startTime: Instant, val endTime: Instant, val volume: u0.Z_2, val metadata: Metadata)
data class T_2(val startTime: Instant, val endTime: Instant, val samples: List<S_2>, val metadata: Metadata)
data class S_2(val beatsPerMinute: Long, val time: Instant)
data class U_2(val time: Instant, val heartRateVariabilityMillis: Double, val metadata: Metadata)
data class z0_2(val startTime: Instant, val endTime: Instant, val samples: List<y0_2>, val metadata: Metadata)
data class y0_2(val time: Instant, val speed: u0.N_2)
data class Q_2(val startTime: Instant, val endTime: Instant, val floors: Double, val metadata: Metadata)
data class r0_2(val time: Instant, val beatsPerMinute: Long, val metadata: Metadata)
data class q0_2(val time: Instant, val rate: Double, val metadata: Metadata)
data class i_2(val time: Instant, val temperature: u0.K, val metadata: Metadata, val measurementLocation: Int)
data class a0_2(val time: Instant, val mass: u0.t_2, val metadata: Metadata)
data class c0_2(val time: Instant, val flow: Int, val metadata: Metadata)
