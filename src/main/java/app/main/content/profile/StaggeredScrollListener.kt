package app.main.content.profile

/** A profile tab's list in two columns (`FeedLayoutObserver`): the place page's listener on the tab's view model. */
internal class StaggeredScrollListener(owner: FeedLayoutObserver) : app.poi.ui.StaggeredScrollListener({ owner.fragment.viewModel })
