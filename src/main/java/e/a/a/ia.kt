package e.a.a

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

/** Epoxy's OnModelBuildFinishedListener under its obfuscated name: a(result) is onModelBuildFinished. */
interface ia : OnModelBuildFinishedListener {
    fun a(result: q_2)

    override fun onModelBuildFinished(result: DiffResult) = a(result)
}

typealias q_2 = DiffResult
