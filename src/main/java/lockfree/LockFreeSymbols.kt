/*
 * Shared markers and codes for the lock-free list; unwrap returns a NodeRef's node, or else casts
 * the value itself to a node.
 */
package lockfree

const val ZERO_CODE = 0

// symbolic constants
val CONDITION_FALSE_MARKER: Any = SymbolMarker("CONDITION_FALSE")
const val ONE_CODE = 1

val LIST_EMPTY_MARKER: Any = SymbolMarker("LIST_EMPTY")
const val TWO_CODE = 2

val Any.unwrap: LockFreeNode get() = (this as? NodeRef)?.node ?: (this as LockFreeNode)
