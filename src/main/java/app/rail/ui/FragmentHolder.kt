/*
 * Hosts an optional fragment inside a RecyclerView row. When a fragment is given, the row's
 * container is shown and a transaction adds the fragment to it. With no fragment, the container is
 * hidden and collapsed to zero size, so the row takes no space.
 */
package app.rail.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FragmentContainerBinding
import com.miriria.discover.fragment.DiscoverFragment

class FragmentHolder(
    private val binding: FragmentContainerBinding
): RecyclerView.ViewHolder(binding.root) {

    fun showFragment(fragment: Fragment?, fragmentManager: FragmentManager) {
        val container = binding.fragmentContainer
        if (fragment != null) {
            // Marks the discover fragment as visible before the nested fragment is attached.
            DiscoverFragment.setFragmentVisible(true)
            container.visibility = View.VISIBLE
            // Back to the layout's wrap_content size, which a bind without a fragment zeroed.
            container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            val transaction = fragmentManager.beginTransaction()
            transaction.add(container.id, fragment)
            // Putting the add on the back stack lets a back press pop the nested fragment. commit
            // only schedules the transaction, so the fragment attaches later.
            transaction.addToBackStack(null)
            transaction.commit()
        } else {
            // Setting the size to zero as well as GONE keeps the row collapsed; the next bind with
            // a fragment restores wrap_content.
            container.visibility = View.GONE
            binding.fragmentContainer.layoutParams.height = 0
            binding.fragmentContainer.layoutParams.width = 0
        }
    }
}
