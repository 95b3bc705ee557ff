/*
 * Describes one menu entry; uriAction defaults to an empty string, and only title can be
 * reassigned.
 */
package app.menu

data class MenuItem(
  var title: String,
  val icon: Int,
  val uriAction: String = "",
  val type: MenuItemType
)
