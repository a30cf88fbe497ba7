package weather.effect

/** The vertex layout of a batch: what each vertex carries. */
class VertexDataLayout(val attributes: VertexAttributes)

object VertexDataLayoutFactory {
    /** Position, colour and texture coordinates. */
    fun createDefaultLayout() = VertexDataLayout(
        VertexAttributes(VertexAttribute(2, "a_position"), VertexAttribute(4, "a_color"), VertexAttribute.texCoords(0))
    )
}

/** Sprites drawn in one pass with one vertex layout. */
open class Batch(val layout: VertexDataLayout)
