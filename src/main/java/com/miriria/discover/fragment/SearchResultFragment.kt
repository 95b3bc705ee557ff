package com.miriria.discover.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.R
import app.databinding3.TabsBinding
import app.discover.adapters.DiscoverTabsAdapter
import app.feed.listener.TabListener
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The search results of the discover screen (its layout plus_saw_discover_search_result, bound by
 * TabsBinding): one tab per kind of result (videos, users, sounds, hashtags, challenges), each page
 * searching the same query. The discover screen's search action opens it with the typed query.
 */
class SearchResultFragment : Fragment(), TabListener {

    private var binding: TabsBinding? = null

    private var query: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabNames = resources.getStringArray(R.array.search_result_tabs)
        val binding = binding ?: return
        binding.viewPager.adapter = DiscoverTabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, arguments?.getString(ARG_QUERY) ?: query, tabNames, this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = tabNames[position] }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.viewPager?.adapter = null
        binding?.unbind()
        binding = null
    }

    companion object {
        private const val ARG_QUERY = "query"

        fun newInstance(query: String) = SearchResultFragment().apply {
            this.query = query
            arguments = bundleOf(ARG_QUERY to query)
        }
    }
}
