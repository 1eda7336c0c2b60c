/*
 * Holds shadow settings (elevation, outline shape, clip flag and two packed colours) and hands
 * them to a ShadowNode through an IndexedLambda built over this element. getState wraps that block
 * in a new node. setState puts a fresh block on an existing node and, if the node is attached,
 * pushes the block to the wrapped coordinator. equals, hashCode and toString cover the same five
 * fields.
 */
package unnamed

internal class ShadowGraphicsLayerElement(
    @JvmField val elevation: Float,
    @JvmField val shape: OutlineFactory,
    @JvmField val clip: Boolean,
    @JvmField val ambientColor: Long,
    @JvmField val spotColor: Long
) : AbstractStateProperty() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false
        if (ChartAlignItem.areEqual(elevation, other.elevation) &&
            shape == other.shape &&
            clip == other.clip &&
            PackedValues.areEqual(ambientColor, other.ambientColor) &&
            PackedValues.areEqual(spotColor, other.spotColor)
        ) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = elevation.hashCode() * 31
        // The shape's hash is added to the running result and multiplied by 31 before clip is
        // folded in, keeping the chain of 31 multipliers used for the other fields.
        result = ObjectHelpers.hashBoolean((shape.hashCode() + result) * 31, 31, clip)
        result = LongHashing.hash(result, ambientColor, 31)
        return spotColor.hashCode() + result
    }

    override fun getState(): ElementNode {
        return ShadowNode(IndexedLambda(this, 27))
    }

    /**
     * The block is rebuilt from this element so that the layer reads the new field values. A
     * detached node has no coordinator to update. If the wrapped coordinator is null, only the
     * stored block changes.
     */
    override fun setState(state: ElementNode) {
        val node = state as ShadowNode
        val block = IndexedLambda(this, 27)
        node.layerBlock = block
        // Passing true along with the block asks the coordinator to apply it straight away instead
        // of waiting for the next attach.
        if (node.node.isAttached) {
            NodeLookup.requireCoordinator(node, 2).wrapped?.updateLayerBlock(block, true)
        }
    }

    override fun toString(): String {
        val builder = StringBuilder("ShadowGraphicsLayerElement(elevation=")
        builder.append(ChartAlignItem.asString(elevation))
        builder.append(", shape=")
        builder.append(shape)
        builder.append(", clip=")
        builder.append(clip)
        builder.append(", ambientColor=")
        ObjectHelpers.appendColor(ambientColor, ", spotColor=", builder)
        return builder.append(ColorValues.asString(spotColor)).append(')').toString()
    }
}
