package C5

/** A flow (ResourceUseCollector's upstream). */
typealias k_2 = health.plugin.e_2
