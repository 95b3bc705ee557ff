/*
 * Declares a store that holds two mutable string lists, blocked and history.
 */
package userlists

interface UserListStore {
    var blocked: List<String>
    var history: List<String>
}
