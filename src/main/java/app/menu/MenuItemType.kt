package app.menu

/**
 * Kind of a host-defined navigation menu entry (ConfigModel.customNavigationMenu); the host's own
 * entries name their kinds, the SDK declares none itself.
 */
enum class MenuItemType
