/*
 * Declares an abstract subclass of DetailItemModel with no members of its own.
 */
package app.detail.image

abstract class DetailBaseModel : DetailItemModel()
