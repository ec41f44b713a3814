/*
 * Passes a suggestion-text tap to the item's clickListener with its suggestion.
 */
package search.suggestion

import android.view.View

/**
点击事件
 */
class ItemClickListener(val item: SuggestionItemModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.clickListener.invoke(item.suggestion)
    }
}
