/*
 * Binds a profile grid cell: an image, a title-cased name, a verified badge, and a follower line.
 * Each field comes first from the rail item and falls back to the embedded profile. The badge
 * appears only when the config enables verified profiles and either the item or the profile is
 * verified.
 */
package app.rail.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.feed.config.ConfigResultData
import app.databinding3.ProductGridBinding
import app.feed.util.toTitleCase
import app.res.LabelIds

class ProfileHolder(
    private val binding: ProductGridBinding
): RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(item: RailItem, position: Int, column: Int, dataLength: Int, config: ConfigResultData?) {
         // A non-empty item thumbnail wins; otherwise the profile image URL is used if present,
         // else the image is left unchanged.
         if(item.thumbnail.isNotEmpty()) {
            if (item.thumbnail.isNullOrEmpty().not())
                binding.imageView.setImageURI(item.thumbnail)
        } else {
            if (item.profile.profileImageUrl.isNullOrEmpty().not())
                binding.imageView.setImageURI(item.profile.profileImageUrl)
        }
        if(item.displayName.isNotEmpty())
            binding.priceView.text = item.displayName.toTitleCase()
        else
            binding.priceView.text = item.profile.fullName.toTitleCase()
            // A null config or missing verifiedProfiles setting counts as disabled, so the badge
            // is hidden.
            val showBadge = config?.verifiedProfiles?.enabled ?: false
        if(showBadge && (item.verified || item.profile.verified)){
            binding.badgeView.visibility = View.VISIBLE
        }else{
            binding.badgeView.visibility = View.GONE
        }
        // A followers value of -1 means the item has no count, so the profile's count is used. For
        // example, 120 followers shows as "120" plus the localized followers label.
        if(item.followers != -1)
            binding.titleView.text = "${item.followers} ${binding.titleView.context.getString(LabelIds.followers)}"
        else
            binding.titleView.text = "${item.profile.followersCount} ${binding.titleView.context.getString(LabelIds.followers)}"
    }
}
