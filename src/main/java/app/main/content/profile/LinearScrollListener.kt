package app.main.content.profile

import androidx.recyclerview.widget.LinearLayoutManager

/** A profile tab's list in list mode (`FeedLayoutObserver`): the place page's listener on the tab's view model. */
internal class LinearScrollListener(owner: FeedLayoutObserver, layoutManager: LinearLayoutManager) :
    app.poi.ui.LinearScrollListener({ owner.fragment.viewModel }, layoutManager)
