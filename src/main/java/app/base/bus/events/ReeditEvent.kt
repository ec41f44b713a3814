package app.base.bus.events

/** Posted when a post that was published before is published again after editing. */
data class ReeditEvent(val reedit: Boolean)
