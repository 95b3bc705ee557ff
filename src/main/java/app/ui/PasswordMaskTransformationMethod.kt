/*
 * Shows each character of a password field as '*' by wrapping the text in a sequence that keeps
 * its length but masks every index. Sub-sequences stay masked too, so slicing "abc" from 1 to 3
 * reads "**".
 */
package app.ui

import android.text.method.PasswordTransformationMethod
import android.view.View

class PasswordMaskTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View?): CharSequence = MaskedCharSequence(source)

    private class MaskedCharSequence(private val source: CharSequence) : CharSequence {
        override val length: Int get() = source.length
        override fun get(index: Int): Char = '*'
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = MaskedCharSequence(source.subSequence(startIndex, endIndex))
    }
}
