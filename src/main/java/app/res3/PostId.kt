/*
 * Holds a post identifier as one read-only string, with no validation.
 */
package app.res3

class PostId(val postId: String)
