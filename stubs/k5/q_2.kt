// Stand-in for the Flutter engine's method channel to Dart: it keeps each call sent, so its caller can see it.
package k5

class q_2 {
    val sent = mutableListOf<Triple<String, Any?, j5.f_2?>>()

    /** Sends [method] with [arguments] to Dart; [callback] would take Dart's answer. */
    fun a(method: String, arguments: Any?, callback: j5.f_2?) {
        sent.add(Triple(method, arguments, callback))
    }
}
