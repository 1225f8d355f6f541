/*
 * Presents a list in reverse order as a read-only view that reads the delegate on every call
 * instead of copying it. get maps index i to delegate index lastIndex - i. Each iterator is a list
 * iterator that starts on the delegate at size - index and steps it the opposite way.
 */
package kotlin.collections

class ReversedListReadOnly<out T>(private val delegate: List<T>) : AbstractList<T>() {

    override val size: Int
        get() = delegate.size

    override fun get(index: Int): T {
        if (index < 0 || index > lastIndex) {
            throw IndexOutOfBoundsException("Element index $index must be in range [${0..lastIndex}].")
        }
        // For size 4, index 1 reads delegate[3 - 1] = delegate[2].
        return delegate[lastIndex - index]
    }

    override fun iterator(): Iterator<T> = ReversedListReadOnlyListIterator(delegate, 0)

    override fun listIterator(): ListIterator<T> = ReversedListReadOnlyListIterator(delegate, 0)

    override fun listIterator(index: Int): ListIterator<T> = ReversedListReadOnlyListIterator(delegate, index)
}

// Walks the delegate list backwards, so forward moves here are backward moves there.
private class ReversedListReadOnlyListIterator<T>(
    private val delegate: List<T>,
    index: Int
) : ListIterator<T> {
    /**
     * For size 3 and index 0, the delegate iterator starts at 3, so the first next() calls
     * previous() and returns delegate[2].
     */
    private val delegateIterator = delegate.listIterator(delegate.size - index)

    override fun hasNext(): Boolean = delegateIterator.hasPrevious()
    override fun hasPrevious(): Boolean = delegateIterator.hasNext()
    override fun next(): T = delegateIterator.previous()
    override fun previous(): T = delegateIterator.next()
    override fun nextIndex(): Int = delegate.size - delegateIterator.nextIndex()
    override fun previousIndex(): Int = delegate.size - delegateIterator.nextIndex() - 1
}
