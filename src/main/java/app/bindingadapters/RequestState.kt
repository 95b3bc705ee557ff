package app.bindingadapters

/** The state of a feed request a screen reports with its error (VideoMenuListener.onError). */
sealed class RequestState
