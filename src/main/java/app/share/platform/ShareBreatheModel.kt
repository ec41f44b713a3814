/*
 * Plain data holder for a channel, an Int time and an isBreathe flag.
 */
package app.share.platform

data class ShareBreatheModel(
    val channel:String,
    val time:Int,
    val isBreathe:Boolean
)
