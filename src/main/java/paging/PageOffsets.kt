package paging

/** Row offsets of paged queries: the puzzle at position n is the row at offset n. */
object PageOffsets {
    fun offsetFor(position: Int): Int = position
}
