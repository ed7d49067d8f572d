// Stand-ins for Health Connect's units: plain data holders with the constructors and factories HealthWriteHandler calls.
package u0

enum class c_2 { MILLIGRAMS_PER_DECILITER }
enum class G_2 { KILOCALORIES_PER_DAY }
enum class Y_2 { LITERS }

data class d(val value: Double, val unit: c_2)
data class H_2(val power: Double, val unit: G_2)
data class Z_2(val volume: Double, val unit: Y_2)
data class C_2(val value: Double)
data class K(val value: Double)

data class e_2(val value: Double) { companion object { fun a(value: Double) = e_2(value) } }
data class t_2(val value: Double) { companion object { fun b(value: Double) = t_2(value) } }
data class l_2(val value: Double) { companion object { fun a(value: Double) = l_2(value) } }
data class N_2(val value: Double) { companion object { fun a(value: Double) = N_2(value) } }
