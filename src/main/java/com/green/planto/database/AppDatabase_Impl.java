/*
 * Implements a Room database with one table, FeedsDataRow. createOpenHelper builds the SQLite open
 * helper; its delegate creates, drops, validates and opens the schema. createInvalidationTracker
 * watches that table, and dao lazily builds a single FeedsDaoImpl shared by all callers. The
 * delegate forwards create, open and destructive-migration events to each callback in mCallbacks.
 * clearAllTables empties the table in a transaction and then compacts the file.
 */
package com.green.planto.database;

import app.feeds.FeedsDaoImpl;
import app.feeds.FeedsRepository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    public static final int VERSION= 0;
    /**
     * Volatile, so the unlocked read in dao sees a fully built instance once another thread has
     * published it.
     */
    public volatile FeedsRepository feedsDaoInstance;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so only writes to FeedsDataRow are reported to
        // observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "FeedsDataRow");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper calls this delegate: createAllTables on a fresh file, onValidateSchema to
        // check an existing one, and onOpen after either.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes a repeated call harmless. id is the only primary key column,
                // and every other column may hold NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedsDataRow` (`probability` REAL, `id` INTEGER, `name` TEXT, `sciName` TEXT, `description` TEXT, `howToWater` TEXT, `howToSoil` TEXT, `howToLight` TEXT, `waterMin` INTEGER, `waterMax` INTEGER, `tempMin` INTEGER, `tempMax` INTEGER, `humidityMin` INTEGER, `humidityMax` INTEGER, `lightMin` INTEGER, `placement` INTEGER, `difficulty` INTEGER, `lightMax` INTEGER, `mainPic` TEXT, `pics` TEXT, `positionDaysWatering` INTEGER, `positionMonthsWatering` INTEGER, `positionDaysSpray` INTEGER, `positionMonthsSpray` INTEGER, `notes` TEXT, `isWateringOn` INTEGER, `isSprayingOn` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single master row. The identity hash
                // written here is the same string passed to RoomOpenHelper below, which compares
                // the two when the database opens.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16f2de96fa3f58380df215d8bfbe7c93')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the table is dropped here; the callbacks are told through
                // onDestructiveMigration afterwards, with the same database.
                _db.execSQL("DROP TABLE IF EXISTS `FeedsDataRow`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and invalidation tracking are set up before the callbacks run, so
                // their onOpen sees a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step touches the tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 27 matches the column count. In each Column, the arguments are
                // the type, not-null false, the primary key position (1 for id, 0 otherwise) and
                // no default value.
                final HashMap<String, TableInfo.Column> _columnsFeedsDataRow = new HashMap<String, TableInfo.Column>(27);
                _columnsFeedsDataRow.put("probability", new TableInfo.Column("probability", "REAL", false, 0, null, 1));
                _columnsFeedsDataRow.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsFeedsDataRow.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("sciName", new TableInfo.Column("sciName", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("howToWater", new TableInfo.Column("howToWater", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("howToSoil", new TableInfo.Column("howToSoil", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("howToLight", new TableInfo.Column("howToLight", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("waterMin", new TableInfo.Column("waterMin", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("waterMax", new TableInfo.Column("waterMax", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("tempMin", new TableInfo.Column("tempMin", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("tempMax", new TableInfo.Column("tempMax", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("humidityMin", new TableInfo.Column("humidityMin", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("humidityMax", new TableInfo.Column("humidityMax", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("lightMin", new TableInfo.Column("lightMin", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("placement", new TableInfo.Column("placement", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("lightMax", new TableInfo.Column("lightMax", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("mainPic", new TableInfo.Column("mainPic", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("positionDaysWatering", new TableInfo.Column("positionDaysWatering", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("positionMonthsWatering", new TableInfo.Column("positionMonthsWatering", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("positionDaysSpray", new TableInfo.Column("positionDaysSpray", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("positionMonthsSpray", new TableInfo.Column("positionMonthsSpray", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsFeedsDataRow.put("isWateringOn", new TableInfo.Column("isWateringOn", "INTEGER", false, 0, null, 1));
                _columnsFeedsDataRow.put("isSprayingOn", new TableInfo.Column("isSprayingOn", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedsDataRow = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeedsDataRow = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeedsDataRow = new TableInfo("FeedsDataRow", _columnsFeedsDataRow, _foreignKeysFeedsDataRow, _indicesFeedsDataRow);
                // Reads the table as it exists on disk. equals compares name, columns, foreign
                // keys and indices, so any difference in type, nullability or key position fails
                // validation.
                final TableInfo _existingFeedsDataRow = TableInfo.read(_db, "FeedsDataRow");
                if (! _infoFeedsDataRow.equals(_existingFeedsDataRow)) {
                    // The failure message prints the expected and found schemas one after the
                    // other, which shows exactly which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "FeedsDataRow(com.green.planto.models.FeedsDataRow).\n"
                            + " Expected:\n" + _infoFeedsDataRow + "\n"
                            + " Found:\n" + _existingFeedsDataRow);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "16f2de96fa3f58380df215d8bfbe7c93", "c7c77cad2859eefa0408859132873282");
        // Checked after the callback is built but before any helper is created, so a missing
        // context makes no helper.
        if (configuration.context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        // The factory in the configuration decides which SupportSQLiteOpenHelper implementation is
        // used.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FeedsDataRow`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the WAL checkpoint happens whether the delete committed or not.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when this call is
            // nested in an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // FeedsRepository needs no type converters, hence the empty list.
        map.put(FeedsRepository.class, Collections.emptyList());
        return map;
    }

    @Override
    public FeedsRepository dao() {
        // The fast path reads without locking; the second check under the lock keeps two threads
        // from each building a FeedsDaoImpl.
        if (feedsDaoInstance != null) {
            return feedsDaoInstance;
        }else {
            synchronized(this) {
                if(feedsDaoInstance == null) {
                    feedsDaoInstance = new FeedsDaoImpl(this);
                }
                return feedsDaoInstance;
            }
        }
    }
}
