/*
 * A doubly linked node of a circular list. next holds either the successor or, once the node is
 * removed, a NodeRef wrapping it.
 */
package lockfree

/**
 * Node of the circular list that ListHead anchors (kotlinx-coroutines' own node is not open to these overrides):
 * only what ListHead and unwrap use. A removed node keeps its successor wrapped in a NodeRef.
 */
open class LockFreeNode {
    /**
     * A new node links to itself both ways, forming a one-element circle.
     */
    private var next: Any = this
    private var prev: LockFreeNode = this

    fun getNext(): Any = next

    fun getNextLinked(): LockFreeNode = next.unwrap

    open val isRemoved: Boolean get() = next is NodeRef

    open val nextNode: LockFreeNode? get() = next.unwrap

    fun relink(prev: LockFreeNode, next: LockFreeNode) {
        this.prev = prev
        this.next = next
    }

    /**
     * Splices the node out by joining its neighbours, then wraps its old successor in a NodeRef; a
     * second call returns false.
     */
    open fun remove(): Boolean {
        if (isRemoved) return false
        val nextLinked = getNextLinked()
        prev.next = nextLinked
        nextLinked.prev = prev
        next = NodeRef(nextLinked)
        return true
    }
}

class NodeRef(val node: LockFreeNode)

/**
 * Wraps a name, and toString returns that name.
 */
class SymbolMarker(val symbol: String) {
    override fun toString(): String = symbol
}
