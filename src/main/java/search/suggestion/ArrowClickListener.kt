/*
 * Passes an arrow-button tap to the item's clickArrowListener with its suggestion.
 */
package search.suggestion

import android.view.View

class ArrowClickListener(val item: SuggestionItemModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.clickArrowListener.invoke(item.suggestion)
    }

}
