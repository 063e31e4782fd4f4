/*
 * Contract for objects that release their resources when dispose() is called.
 */
package app.gl.resource

interface Disposable {
    fun dispose()
}
