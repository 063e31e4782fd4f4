/*
 * Callbacks for refreshing a list and for editing or deleting one item.
 */
package app.listener

interface RowActions<T> {
    fun onRefresh()
    fun onEdit(item: T)
    fun onDelete(item: T)
}
