package app.notification.ui

/**
 * The notification screens' activity base: the SDK's activity base (the screens add their own
 * behaviour).
 */
open class RepostDialog : BaseActivity()
