package app.feedback.observer

import android.view.View
import android.widget.AdapterView

/**
 * The feedback type spinner's choice: the picked type's id becomes the module the fields are loaded for.
 */
class AboutViewModel(
    private val ids: List<String>,
    private val titles: List<String>,
    private val owner: FeedbackTypeObserver
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        owner.activity.setModule(ids[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
