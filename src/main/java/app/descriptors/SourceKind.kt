/*
 * The origin of a class, either SOURCE or BINARY; ClassData.kindOfClass holds one of them.
 */
package app.descriptors

enum class SourceKind {
    SOURCE, BINARY
}
