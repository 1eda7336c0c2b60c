/*
 * Immutable description of a node with eight settings: f builds a fresh xz1 from them, and g
 * writes them into an existing xz1 so that node can be reused instead of rebuilt. equals and
 * hashCode cover all eight fields, so two elements with the same settings count as the same.
 */
package unnamed

internal class NodeElement(val type: uy6, val before: my6?, val after: my6?, val above: my6?,
    val layout: yz1, val spacing: m22, val owner: ck2, val config: pz1) : lb4<xz1>() {

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = result * 31 + (before?.hashCode() ?: 0)
        result = result * 31 + (after?.hashCode() ?: 0)
        result = result * 31 + (above?.hashCode() ?: 0)
        result = result * 31 + layout.hashCode()
        result = result * 31 + spacing.hashCode()
        result = result * 31 + owner.hashCode()
        result = result * 31 + config.hashCode()
        return result
    }

    /**
     * type and owner must be the very same objects, while the other fields only need to be equal.
     * Null before, after or above hash as 0 in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is NodeElement
                && other.type === type
                && other.before == before
                && other.after == after
                && other.above == above
                && other.layout == layout
                && other.spacing == spacing
                && other.owner === owner
                && other.config == config
    }

    override fun f(): xz1 {
        return xz1(
            type,
            before,
            after,
            above,
            layout,
            spacing,
            owner,
            config
        )
    }

    override fun g(hb: xz1) {
        hb.run {
            p = type
            q = before
            r = after
            s = above
            t = layout
            u = spacing
            v = owner
            w = config
        }
    }
}
