/*
 * Mutable holder for an action, an event id and an optional extras bundle.
 */
package app.event

import android.os.Bundle

class TrackEvent(
   var action: String,
   var eventId: String,
   var bundle: Bundle?,
)
