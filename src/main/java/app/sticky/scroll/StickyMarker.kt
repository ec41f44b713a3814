/*
 * An empty interface with no members, so implementing it adds no behavior.
 */
package app.sticky.scroll

interface StickyMarker
