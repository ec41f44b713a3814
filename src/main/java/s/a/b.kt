package s.a

import timber.log.Timber

/**
 * Timber under its obfuscated name: a(tag) is Timber.tag(tag), a(tag, message) logs with that tag; a logs at info,
 * b at error, c at warn, d at debug; on a tagged logger e logs at verbose, f at warn.
 */
class b private constructor() {
    fun a(message: String) = Timber.i(message)

    fun d(message: String) = Timber.d(message)

    fun e(message: String) = Timber.v(message)

    fun f(message: String) = Timber.w(message)

    fun b(message: String) = Timber.e(message)

    companion object {
        private val tree = b()

        fun a(tag: String): b {
            Timber.tag(tag)
            return tree
        }

        fun a(tag: String?, message: String?) = Timber.tag(tag ?: "").i(message)

        fun a(t: Throwable?) = Timber.e(t)

        fun b(t: Throwable) = Timber.e(t)

        fun b(message: String) = Timber.e(message)

        fun c(message: String) = Timber.w(message)

        fun d(message: String) = Timber.d(message)
    }
}

typealias b_2 = b
