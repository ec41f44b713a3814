/*
 * Supplies RecyclerView overscroll edge effects that the default factory builds, tinted with the
 * light_gray color. The fragment must be attached, because requireContext throws otherwise.
 */
package app.flutter

import android.widget.EdgeEffect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R

class ColoredEdgeEffectFactory(private val fragment: MessageFragment) : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        val effect = super.createEdgeEffect(view, direction)
        effect.color = ContextCompat.getColor(fragment.requireContext(), R.color.light_gray)
        return effect
    }
}
