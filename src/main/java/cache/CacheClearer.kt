package cache

/**
 * Held by ValidationViewModel for clearing the SDK's caches; the feed cache is cleared through
 * FeedCache.
 */
class CacheClearer
