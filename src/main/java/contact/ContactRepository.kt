package contact

/**
 * The user's contacts (SDK sign-in keeps a handle on it).
 */
interface ContactRepository
