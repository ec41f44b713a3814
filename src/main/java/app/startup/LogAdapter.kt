package app.startup

import e.s.j.g.o_2
import s.a.b_2

/**
 * Forwards both message and throwable logging to b_2.a unchanged.
 */
class LogAdapter : o_2 {
    override fun a(tag: String?, message: String?) {
        b_2.a(tag, message)
    }

    override fun a(throwable: Throwable?) {
        b_2.a(throwable)
    }
}
