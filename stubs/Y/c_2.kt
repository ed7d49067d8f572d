// Stand-in for the Health Connect client (a device service): it keeps inserted records in memory.
package Y

open class c_2 {
    val records = mutableListOf<Any>()

    /** Inserts [records]. */
    open suspend fun f(records: List<Any>) {
        this.records.addAll(records)
    }
}
