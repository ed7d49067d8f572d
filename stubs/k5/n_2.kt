// Stand-in for the Flutter engine's method call: the arguments that the host decoded from Dart.
package k5

class n_2(private val arguments: Map<String, Any?>) {
    /** Returns the argument under [key], or null. */
    fun a(key: String): Any? = arguments[key]
}
