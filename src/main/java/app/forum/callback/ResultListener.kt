/*
 * Declares a listener that is called with either data or an exception.
 */
package app.forum.callback

interface ResultListener<D> {
    fun onSuccess(data: D)
    fun onError(error: Exception)
}
