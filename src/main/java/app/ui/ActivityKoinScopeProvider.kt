/*
 * Returns, on each call, a Koin ViewModelOwner built from the wrapped activity, which is passed as
 * both arguments.
 */
package app.ui

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ActivityKoinScopeProvider(
    private val activity: ComponentActivity
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity, activity)
}
