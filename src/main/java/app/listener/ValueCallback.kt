/*
 * Single-method callback that receives one value of type T.
 */
package app.listener

interface ValueCallback<T> {
    fun accept(value: T)
}
