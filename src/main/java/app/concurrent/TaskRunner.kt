package app.concurrent

/** Runs the SDK's background tasks; ExecutorAdapter serves it over Fresco's background executor. */
interface TaskRunner
