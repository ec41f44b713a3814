/*
 * Writes the id at the selected position to the activity's deviceModel, so items must follow the
 * spinner adapter's order; clearing the selection does nothing.
 */
package app.feedback.observer

import android.view.View
import android.widget.AdapterView

class PriorityItemSelectedListener(val items: List<String>, val owner: PriorityObserver) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        owner.activity.deviceModel = items[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
