// Stand-in for Health Connect's record metadata.
package q0

data class c_2(val recordingMethod: Int)
