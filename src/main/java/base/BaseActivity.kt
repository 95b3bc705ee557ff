package base

/** The SDK's one activity base (app.notification.ui.BaseActivity), imported here under base. */
typealias BaseActivity = app.notification.ui.BaseActivity
