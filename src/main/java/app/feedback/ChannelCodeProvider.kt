/*
 * Maps serviceId to a channel code; null or unknown ids get the code for 0.
 */
package app.feedback

object ChannelCodeProvider {
    fun getChannelCode(serviceId: Int?): String {
        return when (serviceId) {
            0 -> "P656"
            1 -> "P1369"
            2 -> "P1538"
            3 -> "P3237"
            else -> "P656"
        }
    }
}
