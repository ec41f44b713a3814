package app.feed.recommend

// Callback that ignores its arguments.
object EmptyResultLambda : Function2<Boolean, ArrayList<Boolean>, Unit> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    override fun invoke(flag: Boolean, list: ArrayList<Boolean>) {
    }
}
