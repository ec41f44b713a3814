package app.publish.craft.storage

/**
 * A do-nothing function object for places that need a () -> Unit callback.
 */
object EmptyUnitLambdaThree : Function0<Unit>{
    override fun invoke() {
    }
}
