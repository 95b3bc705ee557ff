/*
 * Shows a growing list of rail items, each bound through ChallengeHolder with the shared settings,
 * config and current listener. Items arrive in batches through appendItems, which notifies only
 * the inserted range.
 */
package app.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.UserSettings
import app.databinding3.ChallengeBinding
import app.feed.listener.VideoActionListener
import app.rail.ui.ChallengeHolder
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.feed.config.ConfigResultData

class PagedRailAdapter(
    private val context: Context,
    private val accessChecker: UserSettings,
    private val configData: ConfigResultData,
    private val configModel: ConfigModel
) :
    RecyclerView.Adapter<ChallengeHolder>() {
    /**
     * Public and mutable, so any edit made directly here needs a matching notify call.
     */
    val items = ArrayList<RailItem>()
    var listener: VideoActionListener? = null

    override fun onBindViewHolder(holder: ChallengeHolder, position: Int) {
        val challenge = items[position]
        val challengeListener = listener
        holder.bindChallenge(
            challenge,
            position,
            context,
            challengeListener,
            accessChecker,
            configData,
            configModel
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ChallengeHolder =
        ChallengeHolder(ChallengeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Ids equal positions; they only take effect if stable ids are enabled on the adapter.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView's pool never hands a holder from one
     * position to another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = items.size

    /**
     * start is read before addAll so the range is correct: with 5 existing and 3 new items,
     * positions 5 to 7 are notified.
     */
    fun appendItems(challenges: List<RailItem>) {
        val start = items.size
        items.addAll(challenges)
        notifyItemRangeInserted(start, challenges.size)
    }
}
