package app.feeds

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * What room-ktx's CoroutinesRoom.execute did for FeedsDaoImpl (room-ktx is not served at Room
 * 2.3.0): the callable runs at once inside an open transaction, else on Room's transaction or
 * query executor.
 */
object RoomCoroutines {

    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
        if (db.isOpen && db.inTransaction()) {
            return callable.call()
        }
        val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
        return withContext(executor.asCoroutineDispatcher()) { callable.call() }
    }

    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, signal: CancellationSignal, callable: Callable<R>): R =
        try {
            execute(db, inTransaction, callable)
        } catch (e: kotlinx.coroutines.CancellationException) {
            signal.cancel()
            throw e
        }
}
