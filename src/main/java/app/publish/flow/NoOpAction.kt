/*
 * Zero-argument Unit callback whose invoke does nothing, usable wherever a Function0 is expected.
 */
package app.publish.flow

class NoOpAction : Function0<Unit> {
    override fun invoke() {
        //do nothing
    }
}
