package app.bindingadapters

import android.app.Activity
import java.util.Stack

object ActivityStack {
    /**
     * Activities stay referenced here until removeActivity is called for them.
     */
    val activities = Stack<Activity>()

    /**
     * Push the current running activity in the stack
     * */
    fun pushActivity(activity: Activity) {
        activities.push(activity)
    }

    /**
     * Remove the current running activity from the stack
     * */
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }
}
