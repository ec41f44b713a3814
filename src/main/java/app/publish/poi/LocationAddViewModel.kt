package app.publish.poi

/** The place picker's view model: the tree's LocationAddActivityViewModel, which its pages import under this name. */
typealias LocationAddViewModel = LocationAddActivityViewModel
