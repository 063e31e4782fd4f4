/*
 * Outcome of an operation: a success carrying data, an Exception error, a Throwable failure, or
 * the loading state.
 */
package app.billing

sealed class Result<out R> {
    data class Success<out T>(@JvmField val data: T) : Result<T>()
    data class Error(@JvmField val exception: Exception) : Result<Nothing>()
    data class Failure(@JvmField val exception: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
