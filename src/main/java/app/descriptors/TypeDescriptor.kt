/*
 * A type contract that adds nothing beyond the constructor lookup and inner-class flag it
 * inherits.
 */
package app.descriptors

interface TypeDescriptor : ClassifierWithTypeParameters
