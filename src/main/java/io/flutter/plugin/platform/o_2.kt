package io.flutter.plugin.platform

/** A flow (HealthWriteHandler's take-while upstream); not a Flutter class. */
typealias o_2 = health.plugin.e_2
