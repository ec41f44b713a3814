/*
 * Holds a check step for a fragment activity; its body currently performs no work.
 */
package app.startup

import androidx.fragment.app.FragmentActivity

object ActivityContextChecker {
    fun check(context: FragmentActivity) {
    }
}
