/*
 * Room database implementation for a single `FAQ` table with Id, Question and Answer columns.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens and validates that
 * table; Room calls it when the database file is first opened or its version changes. The
 * invalidation tracker watches only `FAQ`, and clearAllTables empties it and compacts the file.
 * supportDao lazily builds one FaqDaoImpl per database instance and hands it back on every later
 * call.
 */
package com.green.planto.ui.support;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.support.data.FaqDao;
import app.support.data.FaqDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportDatabase_Impl extends SupportDatabase {
    // Cached DAO. It is volatile so the unlocked read in supportDao sees a fully built instance
    // that another thread published inside the lock.
    public volatile FaqDao _supportDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 9 passed to the delegate is the schema version Room compares with the version stored
        // in the file to decide whether to create, migrate or validate.
        final RoomOpenHelper _openHelperFactory = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Id is a NOT NULL integer primary key, while Question and Answer may be null.
                // onValidateSchema expects exactly this shape.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FAQ` (`Id` INTEGER NOT NULL, `Question` TEXT, `Answer` TEXT, PRIMARY KEY(`Id`))");
                // Room keeps its identity hash in this bookkeeping table, with the row id fixed at
                // 42. On a later open the stored hash is compared with the one passed to
                // RoomOpenHelper to detect schema drift.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7fa99251a664e9d4282c505685ff605f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FAQ`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database must be stored before the invalidation tracker is set up, because
                // the tracker runs its statements against it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text sync triggers before a migration so they cannot fire
                // against tables being altered.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Rebuilds the expected schema in memory. A primary-key position of 1 marks Id as
                // the only key column, and 0 means Question and Answer are not part of the key.
                final HashMap<String, TableInfo.Column> _columnsFAQ = new HashMap<String, TableInfo.Column>(3);
                _columnsFAQ.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAQ.put("Question", new TableInfo.Column("Question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAQ.put("Answer", new TableInfo.Column("Answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFAQ = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFAQ = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFAQ = new TableInfo("FAQ", _columnsFAQ, _foreignKeysFAQ, _indicesFAQ);
                // Reads the actual table layout from the opened file. Any difference in columns,
                // types, nullability, keys or indices makes equals fail.
                final TableInfo _existingFAQ = TableInfo.read(db, "FAQ");
                if (! _infoFAQ.equals(_existingFAQ)) {
                    // A false result makes Room reject the database. The message shows both the
                    // expected and the found table descriptions for diagnosis.
                    return new RoomOpenHelper.ValidationResult(false, "FAQ(com.green.planto.ui.support.entity.SupportModel).\n"
                            + " Expected:\n" + _infoFAQ + "\n"
                            + " Found:\n" + _existingFAQ);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7fa99251a664e9d4282c505685ff605f", "083351fca859ac46aa3c88c0b282eb53");
        // Wraps the RoomOpenHelper as the SQLite open callback, so the delegate's hooks run when
        // the underlying helper creates or opens the named file.
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelperFactory);
        return configuration.sqliteOpenHelperFactory.create(_builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so only changes to `FAQ` notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FAQ");
    }

    @Override
    public void clearAllTables() {
        // Room throws here if called on the main thread while main-thread queries are not allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Deleting inside a transaction makes the clear all-or-nothing.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FAQ`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, after the transaction has ended. The
            // checkpoint flushes the write-ahead log into the file, and VACUUM is skipped while an
            // outer transaction is still open because SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // FaqDao needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(FaqDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public FaqDao supportDao() {
        // Double-checked locking. The fast path skips synchronization once the DAO exists, and the
        // second null check inside the lock stops two threads from each building an instance.
        if (_supportDao != null) {
            return _supportDao;
        } else {
            synchronized(this) {
                if(_supportDao == null) {
                    _supportDao = new FaqDaoImpl(this);
                }
                return _supportDao;
            }
        }
    }
}
