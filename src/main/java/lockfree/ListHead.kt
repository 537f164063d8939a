/*
 * Sentinel head of a circular lock-free list: it cannot be removed, walks start at its next node
 * and stop on returning to it, and the list is empty when the head points to itself.
 */
package lockfree

open class ListHead : LockFreeNode() {
    /**
     * Visits only nodes of type T, but other nodes are still walked through.
     */
    inline fun <reified T : LockFreeNode> forEach(block: (T) -> Unit) {
        var node = getNext() as LockFreeNode
        while (node != this) {
            if (node is T) block(node)
            node = node.getNextLinked()
        }
    }

    override val isRemoved: Boolean get() = false
    override val nextNode: LockFreeNode? get() = null

    override fun remove(): Boolean = error("head cannot be removed")

    val isEmpty: Boolean get() = getNext() === this

    /**
     * Relinks each node between its predecessor and its successor, then relinks the head.
     */
    fun unlinkAll() {
        var node = getNext() as LockFreeNode
        var prev: LockFreeNode = this
        while (node != this) {
            val nextNode = node.getNextLinked()
            node.relink(prev, nextNode)
            prev = node
            node = nextNode
        }
        relink(prev, getNext() as LockFreeNode)
    }
}
