package app.feed.listener

/**
 * The screen holding the search-result tabs (DiscoverTabsAdapter takes it with the tab names).
 */
interface TabListener
