package support.event

/** An event of a publish task, posted to app.base.event.EventBus while the task is active. */
interface PublishEvent
