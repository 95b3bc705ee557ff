package coachmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R

/**
 * The creator coach mark shown over the home feed: a hint and a close tap, which runs onClose.
 */
class CoachMarkDialog(private val onClose: () -> Unit) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vfeed3_coach_mark, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.coachMarkText)!!.setText(R.string.vfeed3_coach_creator)
        view.setOnClickListener { onClose() }
    }
}
