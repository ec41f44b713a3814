package app.main.content.profile

/** A profile tab's list in three columns (`FeedLayoutObserver`): the place page's listener on the tab's view model. */
internal class GridScrollListener(owner: FeedLayoutObserver) : app.poi.ui.GridScrollListener({ owner.fragment.viewModel })
