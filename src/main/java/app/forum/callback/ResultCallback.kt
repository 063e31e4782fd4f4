/*
 * Declares a callback that receives a result, plus a separate finish signal.
 */
package app.forum.callback

interface ResultCallback<D> {
    fun onResult(result: D)
    fun onFinished()
}
