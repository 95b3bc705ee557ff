package app.notification.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The SDK's activities' common base: an AppCompat activity (the screens add their own behaviour).
 */
open class BaseActivity : AppCompatActivity()
