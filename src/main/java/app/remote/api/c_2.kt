/*
 * Defines a function descriptor named from ERROR_FUNCTION whose signature is fixed once in init.
 * Every copy, builder and substitution path returns this same instance rather than a new object,
 * so callers can't alter it. It stores neither user data nor overridden descriptors.
 */
package app.remote.api

import j30.r_2
import m40.a1_2
import m40.e0_2
import m40.t_2
import m40.u_2
import m40.x0_2
import m40.y_2
import m40.z0_2
import p40.g0_2
import p40.p_2

// Placeholder function descriptor: copying and substitution always yield this same instance.
public class c_2(
    containingDeclaration: m40.e_2
) : g0_2(
    containingDeclaration,
    null,
    n40.g_2.i.b(),
    l50.f_2.r(b_2.ERROR_FUNCTION.g()),
    m40.b_2.a_2.DECLARATION,
    a1_2.a
) {

    init {
        // Sets the signature once, at construction. Later copy and builder calls return this
        // instance, so these are the values every caller sees.
        a1(
            null, null, r_2.k(), r_2.k(), r_2.k(),
            k_2.d(j_2.RETURN_TYPE_FOR_FUNCTION),
            e0_2.OPEN,
            t_2.e
        )
    }

    /**
     * Every setter ignores its argument and returns the builder itself, and build returns the
     * enclosing c_2. A chain such as q(name).r(modality).build() therefore yields this exact
     * descriptor.
     */
    override fun C(): y_2.a_2<z0_2> = object :
        y_2.a_2<z0_2> {
        override fun a(): y_2.a_2<z0_2> = this
        override fun b(parameters: kotlin.collections.List<*>): y_2.a_2<z0_2> = this
        override fun c(receiverParameter: x0_2?): y_2.a_2<z0_2> = this
        override fun d(kind: m40.b_2.a_2): y_2.a_2<z0_2> = this
        override fun e(visibility: u_2): y_2.a_2<z0_2> = this
        override fun f(receiverParameter: x0_2?): y_2.a_2<z0_2> = this
        override fun g(): y_2.a_2<z0_2> = this
        override fun h(): y_2.a_2<z0_2> = this
        override fun i(type: d60.g0_2): y_2.a_2<z0_2> = this
        override fun j(): y_2.a_2<z0_2> = this
        override fun k(original: m40.b_2?): y_2.a_2<z0_2> = this
        override fun l(preserveSource: Boolean): y_2.a_2<z0_2> = this
        override fun m(owner: m40.m_2): y_2.a_2<z0_2> = this
        override fun n(parameters: kotlin.collections.List<*>): y_2.a_2<z0_2> = this
        override fun o(substitution: d60.n1_2): y_2.a_2<z0_2> = this
        override fun <V> p(userDataKey: m40.a_2.a_3<V>, value: V): y_2.a_2<z0_2> = this
        override fun q(name: l50.f_2): y_2.a_2<z0_2> = this
        override fun r(modality: e0_2): y_2.a_2<z0_2> = this
        override fun s(additionalAnnotations: n40.g_2): y_2.a_2<z0_2> = this
        override fun t(): y_2.a_2<z0_2> = this
        override fun build(): z0_2 = this@c_2
    }

    /**
     * Ignores owner, kind, name, annotations and source alike, so a copy requested for another
     * owner is still this object.
     */
    override fun U0(
        newOwner: m40.m_2,
        original: y_2?,
        kind: m40.b_2.a_2,
        name: l50.f_2?,
        annotations: n40.g_2,
        source: a1_2
    ): p_2 = this

    /**
     * Holds no user data: any key reads back null, even one passed to the builder's p.
     */
    public override fun <V> o0(key: m40.a_2.a_3<V>): V? = null

    override fun E(
        newOwner: m40.m_2,
        modality: e0_2,
        visibility: u_2,
        kind: m40.b_2.a_2,
        preserveSource: Boolean
    ): z0_2 = this

    /**
     * Drops the given descriptors, so nothing is recorded as overridden.
     */
    override fun L0(overriddenDescriptors: MutableCollection<out m40.b_2>) {}

    override fun v(): Boolean = false
}
