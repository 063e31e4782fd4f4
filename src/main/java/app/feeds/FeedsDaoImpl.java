/*
 * Maps FeedsDataRow objects to rows of the FeedsDataRow SQLite table and back through Room. The
 * constructor builds three write adapters on one shared RoomDatabase: an insert-or-replace for
 * saveFeed, a delete by id for removeFeed and an update by id for updateFeed, and each of these
 * writes runs in its own transaction. Reads come as a LiveData list that Room's invalidation
 * tracker recomputes after the table changes, two suspending reads (every row, or the rows with
 * one id) and a blocking existence check. All readers share one column-to-field mapping. Pics is
 * stored as Gson JSON and the two flags as 1 or 0.
 */
package app.feeds;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feeds.convert.NotesConverter;

import com.google.gson.Gson;
import com.green.planto.models.FeedsDataRow;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The constructor builds all three adapters once, and every write on this instance reuses them.
 * Callers that create a new FeedsDaoImpl for each call rebuild all three adapters each time. Apart
 * from those adapters, the class keeps no mutable state, so all reads are shaped by their SQL text
 * and the cursor they open.
 */
public final class FeedsDaoImpl implements FeedsRepository {
    /**
     * Every member goes through this database. The adapters compile their statements against it,
     * the readers query it, and the write paths open and close transactions on it. It is assigned
     * in the constructor before any adapter is built.
     */
    public final RoomDatabase db;
    /**
     * Within this class only saveFeed uses this adapter. It holds the INSERT OR REPLACE text and
     * the 27-position binder that maps a FeedsDataRow onto it.
     */
    public final EntityInsertionAdapter<FeedsDataRow> insertionAdapter;
    /**
     * It has the same type as the update adapter, but its SQL is a DELETE keyed on id, and its
     * binder fills one placeholder only. Within this class only removeFeed uses it.
     */
    public final EntityDeletionOrUpdateAdapter<FeedsDataRow> deletionAdapter;
    /**
     * Holds the UPDATE text keyed on id, together with a binder that fills 28 positions. Within
     * this class only updateFeed uses it, through handle().
     */
    public final EntityDeletionOrUpdateAdapter<FeedsDataRow> updateAdapter;

    /**
     * Each adapter's SQL text and its bind() binder are built together here. A column added to the
     * table must be added to the insert text, the update SET list, both binders and all three
     * readers.
     */
    public FeedsDaoImpl(RoomDatabase __db) {
        // The anonymous adapters below receive __db directly, while the methods use this.db later.
        // Both refer to the same database object, so reads and writes see the same tables and
        // transactions.
        this.db = __db;
        // Room calls createQuery when it compiles this adapter's statement, and calls bind for
        // each row it inserts. The positions that bind fills must therefore match the column list
        // in the text, one for one.
        this.insertionAdapter = new EntityInsertionAdapter<FeedsDataRow>(__db) {

            @Override
            public String createQuery() {
                // There are 27 columns and 27 placeholders, and bind position n in bind() fills the
                // nth column named here. Under SQLite's OR REPLACE, a conflict on a uniqueness
                // constraint deletes the existing row before inserting this one. Every column is
                // then taken from the new value, nulls included, so nothing from the old row
                // survives.
                return "INSERT OR REPLACE INTO `FeedsDataRow` (`probability`,`id`,`name`,`sciName`,`description`,`howToWater`,`howToSoil`,`howToLight`,`waterMin`,`waterMax`,`tempMin`,`tempMax`,`humidityMin`,`humidityMax`,`lightMin`,`placement`,`difficulty`,`lightMax`,`mainPic`,`pics`,`positionDaysWatering`,`positionMonthsWatering`,`positionDaysSpray`,`positionMonthsSpray`,`notes`,`isWateringOn`,`isSprayingOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 27 from the row's getters. Every nullable field is tested
            // first and given bindNull when absent, because passing a null Integer or Double
            // straight to bindLong or bindDouble would throw a NullPointerException on unboxing.
            @Override
            public void bind(SupportSQLiteStatement stmt, FeedsDataRow value) {
                // Probability is the only Double column, so it is the only one bound with
                // bindDouble. The other numeric fields are Integers that bindLong widens, for
                // example a waterMin of 15 becomes 15L at position 9.
                if (value.getProbability() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindDouble(1, value.getProbability());
                }
                // The id goes to position 2 because it is the second column named in the insert
                // text. Its place among the bindings follows that list, not any key role.
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }
                // The text fields at positions 3 to 8 share one pattern. An empty string is bound
                // as an empty string, and only a null getter result becomes SQL NULL.
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getSciName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSciName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getHowToWater() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHowToWater());
                }
                if (value.getHowToSoil() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getHowToSoil());
                }
                if (value.getHowToLight() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getHowToLight());
                }
                // Positions 9 to 18 are all Integer fields bound with bindLong. Their order
                // follows the SQL list, which is why lightMax (18) comes after placement and
                // difficulty rather than next to lightMin (15).
                if (value.getWaterMin() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getWaterMin());
                }
                if (value.getWaterMax() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getWaterMax());
                }
                if (value.getTempMin() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getTempMin());
                }
                if (value.getTempMax() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getTempMax());
                }
                if (value.getHumidityMin() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getHumidityMin());
                }
                if (value.getHumidityMax() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getHumidityMax());
                }
                if (value.getLightMin() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getLightMin());
                }
                if (value.getPlacement() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getPlacement());
                }
                if (value.getDifficulty() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getDifficulty());
                }
                if (value.getLightMax() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getLightMax());
                }
                // The mainPic string is stored as is. Unlike the pics list at position 20, it is
                // not encoded as JSON.
                if (value.getMainPic() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMainPic());
                }
                // The pics column has no null branch and always receives the string that Gson().toJson
                // produces. The readers decode this column with NotesConverter.parseNotes.
                // Whatever format is written here must stay readable there, or saved pictures will
                // not load back.
                ArrayList<String> pics = value.getPics();
                // A new Gson is made for each bind call. A list holding a.jpg and b.jpg is written
                // as the JSON array text ["a.jpg","b.jpg"], and a null list as the text null, so
                // this column receives text rather than SQL NULL.
                String json = new Gson().toJson(pics);
                stmt.bindString(20, json);

                // Positions 21 to 24 are the four schedule integers, in the column order of the
                // insert text.
                if (value.getPositionDaysWatering() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getPositionDaysWatering());
                }
                // The getPositionHoursWatering value fills position 22, which the SQL names
                // positionMonthsWatering. The readers read that column back into the same field,
                // so the value makes the round trip unchanged.
                if (value.getPositionHoursWatering() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.getPositionHoursWatering());
                }
                if (value.getPositionDaysSpray() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getPositionDaysSpray());
                }
                // The same pairing holds for spraying: getPositionHoursSpray writes the
                // positionMonthsSpray column at position 24, and the readers restore it from that
                // column.
                if (value.getPositionHoursSpray() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.getPositionHoursSpray());
                }
                // Notes is bound as a plain string. It gets no JSON encoding, unlike pics.
                if (value.getNotes() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getNotes());
                }
                // The tri-state flag becomes an integer: true gives 1, false gives 0, and null
                // stays null so that it is bound as SQL NULL. The readers turn any nonzero value
                // back into true.
                Integer valTmpIsWateringOn = value.isWateringOn() == null ? null : value.isWateringOn() ? 1 : 0;
                if (valTmpIsWateringOn == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, valTmpIsWateringOn);
                }
                // The spraying flag follows the same 1, 0 or NULL rule and fills position 27, the
                // last column in the list.
                Integer valTmpIsSprayingOn = value.isSprayingOn() == null ? null : value.isSprayingOn() ? 1 : 0;
                if (valTmpIsSprayingOn == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, valTmpIsSprayingOn);
                }
            }
        };
        // Room's delete adapter compiles this DELETE once and calls bind with each row passed to
        // handle().
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FeedsDataRow>(__db) {

            @Override
            public String createQuery() {
                // Only the id is used to match, and the other fields of the passed row are
                // ignored. A copy of the row with outdated fields but the right id still deletes
                // the stored row.
                return "DELETE FROM `FeedsDataRow` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FeedsDataRow value) {
                // A null id is bound as NULL. Because id = NULL is never true in SQL, such a row
                // deletes nothing and raises no error.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        // The update adapter writes every column of the row and finds the row through position 28
        // only.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeedsDataRow>(__db) {

            @Override
            public String createQuery() {
                // This text has 28 placeholders: 27 in SET, in the same column order as the
                // insert, plus one for WHERE. Positions 1 to 27 in bind() must follow this order.
                // Under SQLite's OR ABORT, a constraint violation fails this statement and undoes
                // only this statement's changes.
                return "UPDATE OR ABORT `FeedsDataRow` SET `probability` = ?,`id` = ?,`name` = ?,`sciName` = ?,`description` = ?,`howToWater` = ?,`howToSoil` = ?,`howToLight` = ?,`waterMin` = ?,`waterMax` = ?,`tempMin` = ?,`tempMax` = ?,`humidityMin` = ?,`humidityMax` = ?,`lightMin` = ?,`placement` = ?,`difficulty` = ?,`lightMax` = ?,`mainPic` = ?,`pics` = ?,`positionDaysWatering` = ?,`positionMonthsWatering` = ?,`positionDaysSpray` = ?,`positionMonthsSpray` = ?,`notes` = ?,`isWateringOn` = ?,`isSprayingOn` = ? WHERE `id` = ?";
            }

            // Positions 1 to 27 repeat the insert binder exactly, including the JSON encoding of
            // pics and the 1/0 flags. Position 28 supplies the WHERE id.
            @Override
            public void bind(SupportSQLiteStatement stmt, FeedsDataRow value) {
                if (value.getProbability() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindDouble(1, value.getProbability());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getSciName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSciName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getHowToWater() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHowToWater());
                }
                if (value.getHowToSoil() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getHowToSoil());
                }
                if (value.getHowToLight() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getHowToLight());
                }
                if (value.getWaterMin() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getWaterMin());
                }
                if (value.getWaterMax() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getWaterMax());
                }
                if (value.getTempMin() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getTempMin());
                }
                if (value.getTempMax() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getTempMax());
                }
                if (value.getHumidityMin() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getHumidityMin());
                }
                if (value.getHumidityMax() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getHumidityMax());
                }
                if (value.getLightMin() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getLightMin());
                }
                if (value.getPlacement() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getPlacement());
                }
                if (value.getDifficulty() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getDifficulty());
                }
                if (value.getLightMax() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getLightMax());
                }
                if (value.getMainPic() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMainPic());
                }
                // As in the insert binder, a null pics list is written as the text null, not as
                // SQL NULL, so both write paths leave the same text for parseNotes.
                ArrayList<String> pics = value.getPics();
                String json = new Gson().toJson(pics);
                stmt.bindString(20, json);

                if (value.getPositionDaysWatering() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getPositionDaysWatering());
                }
                // Position 22 writes the positionMonthsWatering column from
                // getPositionHoursWatering, matching the insert binder and the readers.
                if (value.getPositionHoursWatering() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.getPositionHoursWatering());
                }
                if (value.getPositionDaysSpray() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getPositionDaysSpray());
                }
                if (value.getPositionHoursSpray() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.getPositionHoursSpray());
                }
                if (value.getNotes() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getNotes());
                }
                Integer valTmpIsWateringOn = value.isWateringOn() == null ? null : value.isWateringOn() ? 1 : 0;
                if (valTmpIsWateringOn == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, valTmpIsWateringOn);
                }
                Integer valTmpIsSprayingOn = value.isSprayingOn() == null ? null : value.isSprayingOn() ? 1 : 0;
                if (valTmpIsSprayingOn == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, valTmpIsSprayingOn);
                }
                // The WHERE id takes the same getter as SET id, so a row always keeps its id. For
                // example, a row with id 5 runs SET id = 5 ... WHERE id = 5. A null id matches
                // nothing, so the update changes no row and does not throw.
                if (value.getId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, value.getId());
                }
            }
        };
    }

    /**
     * Kotlin suspend signature: the Continuation is the trailing parameter and the Object return
     * comes back from RoomCoroutines.execute. The insert itself runs later, when execute invokes
     * insertCall. Passing true here differs from the false that the two suspending reads pass.
     */
    @Override
    public Object saveFeed(FeedsDataRow row, Continuation<? super Unit> cont) {
        // Any Throwable raised while building or dispatching the call is caught here and rethrown
        // through sneakyThrow with its original type.
        try {
            // The row is held in a final local so that the anonymous Callable below can capture
            // it.
            final FeedsDataRow _arg = row;
            RoomDatabase _db = this.db;
            // The Callable holds the whole write (begin, insert, mark success, end), so whoever
            // runs it gets one committed transaction or a rolled-back one.
            Callable<Unit> insertCall = new Callable<Unit>() {
                @Override
                public Unit call() throws Exception {
                    // beginTransaction() runs before the try, so endTransaction() in the finally is reached only after
                    // beginTransaction() has returned.
                    db.beginTransaction();
                    try {
                        // insert through the adapter's shared statement, releasing it afterwards
                        insertionAdapter.insert(_arg);
                        // This line is reached only after the insert returns. When endTransaction
                        // then runs, the insert is committed. If the insert throws, this line is
                        // skipped and endTransaction rolls the insert back.
                        db.setTransactionSuccessful();
                        // Unit.INSTANCE is what the Kotlin caller receives as the value of a
                        // function that returns Unit.
                        return Unit.INSTANCE;
                    } finally {
                        // Runs on success and on failure alike. Without it, a thrown insert would
                        // leave the transaction open on this connection.
                        db.endTransaction();
                    }
                }
            };
            // already inside an open transaction: run directly, otherwise switch to the transaction dispatcher
            return RoomCoroutines.execute(_db, true, insertCall, cont);
        } catch (Throwable thrown) {
            // sneakyThrow always throws before it returns, so this outer throw never runs. It is
            // there because the compiler needs a throw or return on this path, and because T is
            // inferred as RuntimeException, saveFeed needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This is a synchronous lookup on the calling thread. It returns true only when a row with
     * this exact id is present. The cursor is closed and release() is called on the statement whether
     * the read succeeds or throws.
     */
    @Override
    public boolean isFeedSaved(int id) {
        // EXISTS yields exactly one row holding 1 when a matching id is found and 0 otherwise. The
        // 1 passed to acquire is the number of placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM FeedsDataRow WHERE id = ?)", 1);
        int _argIndex = 1;
        // The int id is widened to long for the single placeholder. For example, 42 binds as 42L
        // and the query becomes a check for id = 42.
        _statement.bindLong(_argIndex, id);
        RoomDatabase _db = this.db;
        // Room checks here that this blocking read is not made from within a suspending
        // transaction, and throws if it is.
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(_db, _statement, false, null);
        try {
            Integer _result;
            // With no first row the method answers false. A row is read only after moveToFirst has
            // placed the cursor on it.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                // Checking isNull first keeps a NULL from being read as the 0 that getInt would
                // return. The null case is handled at the return below.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;

                if (_result != null) {
                    // Any nonzero result means found. Using the EXISTS values, 1 gives true and 0
                    // gives false.
                    return _result == 0 ? false : true;
                }

                // A NULL in the single column gives false, the same answer as a missing id.
                return false;
            } else {
                return false;
            }
        } finally {
            // The cursor is closed before the statement is released. After release() this
            // RoomSQLiteQuery goes back to Room's pool and must not be used again by this method.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<FeedsDataRow>> getFeeds() {
        // One statement is acquired per getFeeds call and shared by every recomputation of the
        // returned LiveData. It takes no arguments, so nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FeedsDataRow", 0);
        // The tracker records writes to the tables named below and triggers computeFunction again
        // for observed LiveData.
        InvalidationTracker tracker = this.db.getInvalidationTracker();
        // Only FeedsDataRow is watched, so writes to any other table never cause this list to be
        // reloaded.
        String[] tableNames = {"FeedsDataRow"};
        // Each call() builds a fresh list from a new cursor over the shared statement, so it must
        // leave the statement open for the next run.
        Callable<List<FeedsDataRow>> computeFunction = new Callable<List<FeedsDataRow>>() {
            @Override
            public List<FeedsDataRow> call() throws Exception {
                // Each run opens its own cursor on the same statement. That cursor is closed in
                // this run's finally block, while the statement stays open.
                Cursor _cursor = DBUtil.query(FeedsDaoImpl.this.db, _statement, false, null);
                try {
                    // Columns are located by name, so the column order that SELECT * returns does
                    // not matter. getColumnIndexOrThrow throws if a named column is absent, which
                    // fails the whole read instead of leaving one field empty.
                    int _cursorIndexOfProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "probability");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSciName = CursorUtil.getColumnIndexOrThrow(_cursor, "sciName");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfHowToWater = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWater");
                    int _cursorIndexOfHowToSoil = CursorUtil.getColumnIndexOrThrow(_cursor, "howToSoil");
                    int _cursorIndexOfHowToLight = CursorUtil.getColumnIndexOrThrow(_cursor, "howToLight");
                    int _cursorIndexOfWaterMin = CursorUtil.getColumnIndexOrThrow(_cursor, "waterMin");
                    int _cursorIndexOfWaterMax = CursorUtil.getColumnIndexOrThrow(_cursor, "waterMax");
                    int _cursorIndexOfTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "tempMin");
                    int _cursorIndexOfTempMax = CursorUtil.getColumnIndexOrThrow(_cursor, "tempMax");
                    int _cursorIndexOfHumidityMin = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityMin");
                    int _cursorIndexOfHumidityMax = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityMax");
                    int _cursorIndexOfLightMin = CursorUtil.getColumnIndexOrThrow(_cursor, "lightMin");
                    int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
                    int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
                    int _cursorIndexOfLightMax = CursorUtil.getColumnIndexOrThrow(_cursor, "lightMax");
                    int _cursorIndexOfMainPic = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPic");
                    // The images index points at the pics column, the JSON text written at bind
                    // position 20.
                    int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
                    int _cursorIndexOfPositionDaysWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDaysWatering");
                    // This index reads the positionMonthsWatering column into the hours-named
                    // variable. It is the reverse of bind position 22, which keeps the field's
                    // value stable across a save and a load.
                    int _cursorIndexOfPositionHoursWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMonthsWatering");
                    int _cursorIndexOfPositionDaysSpray = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDaysSpray");
                    int _cursorIndexOfPositionHoursSpray = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMonthsSpray");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfIsWateringOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isWateringOn");
                    int _cursorIndexOfIsSprayingOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSprayingOn");
                    // The list is sized to the row count up front. An empty table gives an empty
                    // list, not null.
                    List<FeedsDataRow> _result = new ArrayList<>(_cursor.getCount());

                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one. The loop ends after the last row.
                    while (_cursor.moveToNext()) {
                        Double _tmpProbability;
                        // Each column is tested with isNull before it is read. A NULL in the table
                        // therefore becomes a Java null, not a 0 or 0.0 that would look like real
                        // data.
                        if (_cursor.isNull(_cursorIndexOfProbability)) {
                            _tmpProbability = null;
                        } else {
                            _tmpProbability = _cursor.getDouble(_cursorIndexOfProbability);
                        }

                        Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }

                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        String _tmpSciName;
                        if (_cursor.isNull(_cursorIndexOfSciName)) {
                            _tmpSciName = null;
                        } else {
                            _tmpSciName = _cursor.getString(_cursorIndexOfSciName);
                        }

                        String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }

                        String _tmpHowToWater;
                        if (_cursor.isNull(_cursorIndexOfHowToWater)) {
                            _tmpHowToWater = null;
                        } else {
                            _tmpHowToWater = _cursor.getString(_cursorIndexOfHowToWater);
                        }

                        String _tmpHowToSoil;
                        if (_cursor.isNull(_cursorIndexOfHowToSoil)) {
                            _tmpHowToSoil = null;
                        } else {
                            _tmpHowToSoil = _cursor.getString(_cursorIndexOfHowToSoil);
                        }

                        String _tmpHowToLight;
                        if (_cursor.isNull(_cursorIndexOfHowToLight)) {
                            _tmpHowToLight = null;
                        } else {
                            _tmpHowToLight = _cursor.getString(_cursorIndexOfHowToLight);
                        }

                        Integer _tmpWaterMin;
                        if (_cursor.isNull(_cursorIndexOfWaterMin)) {
                            _tmpWaterMin = null;
                        } else {
                            _tmpWaterMin = _cursor.getInt(_cursorIndexOfWaterMin);
                        }

                        Integer _tmpWaterMax;
                        if (_cursor.isNull(_cursorIndexOfWaterMax)) {
                            _tmpWaterMax = null;
                        } else {
                            _tmpWaterMax = _cursor.getInt(_cursorIndexOfWaterMax);
                        }

                        Integer _tmpTempMin;
                        if (_cursor.isNull(_cursorIndexOfTempMin)) {
                            _tmpTempMin = null;
                        } else {
                            _tmpTempMin = _cursor.getInt(_cursorIndexOfTempMin);
                        }

                        Integer _tmpTempMax;
                        if (_cursor.isNull(_cursorIndexOfTempMax)) {
                            _tmpTempMax = null;
                        } else {
                            _tmpTempMax = _cursor.getInt(_cursorIndexOfTempMax);
                        }

                        Integer _tmpHumidityMin;
                        if (_cursor.isNull(_cursorIndexOfHumidityMin)) {
                            _tmpHumidityMin = null;
                        } else {
                            _tmpHumidityMin = _cursor.getInt(_cursorIndexOfHumidityMin);
                        }

                        Integer _tmpHumidityMax;
                        if (_cursor.isNull(_cursorIndexOfHumidityMax)) {
                            _tmpHumidityMax = null;
                        } else {
                            _tmpHumidityMax = _cursor.getInt(_cursorIndexOfHumidityMax);
                        }

                        Integer _tmpLightMin;
                        if (_cursor.isNull(_cursorIndexOfLightMin)) {
                            _tmpLightMin = null;
                        } else {
                            _tmpLightMin = _cursor.getInt(_cursorIndexOfLightMin);
                        }

                        Integer _tmpPlacement;
                        if (_cursor.isNull(_cursorIndexOfPlacement)) {
                            _tmpPlacement = null;
                        } else {
                            _tmpPlacement = _cursor.getInt(_cursorIndexOfPlacement);
                        }

                        Integer _tmpDifficulty;
                        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
                            _tmpDifficulty = null;
                        } else {
                            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
                        }

                        Integer _tmpLightMax;
                        if (_cursor.isNull(_cursorIndexOfLightMax)) {
                            _tmpLightMax = null;
                        } else {
                            _tmpLightMax = _cursor.getInt(_cursorIndexOfLightMax);
                        }

                        String _tmpMainPic;
                        if (_cursor.isNull(_cursorIndexOfMainPic)) {
                            _tmpMainPic = null;
                        } else {
                            _tmpMainPic = _cursor.getString(_cursorIndexOfMainPic);
                        }


                        // A SQL NULL is passed to parseNotes as a Java null. Any stored text,
                        // including the text null that Gson writes for an absent list, is passed
                        // unchanged for parseNotes to decode.
                        ArrayList<String> _tmpImagesArr = NotesConverter.parseNotes(
                                _cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages));
                        ArrayList<String> _tmpImages;
                        // _tmpImages ends up holding exactly what parseNotes returned, whether
                        // null or not.
                        if (_tmpImagesArr != null) {
                            _tmpImages = _tmpImagesArr;
                        } else {
                            _tmpImages = null;
                        }

                        Integer _tmpPositionDaysWatering;
                        if (_cursor.isNull(_cursorIndexOfPositionDaysWatering)) {
                            _tmpPositionDaysWatering = null;
                        } else {
                            _tmpPositionDaysWatering = _cursor.getInt(_cursorIndexOfPositionDaysWatering);
                        }

                        Integer _tmpPositionHoursWatering;
                        if (_cursor.isNull(_cursorIndexOfPositionHoursWatering)) {
                            _tmpPositionHoursWatering = null;
                        } else {
                            _tmpPositionHoursWatering = _cursor.getInt(_cursorIndexOfPositionHoursWatering);
                        }

                        Integer _tmpPositionDaysSpray;
                        if (_cursor.isNull(_cursorIndexOfPositionDaysSpray)) {
                            _tmpPositionDaysSpray = null;
                        } else {
                            _tmpPositionDaysSpray = _cursor.getInt(_cursorIndexOfPositionDaysSpray);
                        }

                        Integer _tmpPositionHoursSpray;
                        if (_cursor.isNull(_cursorIndexOfPositionHoursSpray)) {
                            _tmpPositionHoursSpray = null;
                        } else {
                            _tmpPositionHoursSpray = _cursor.getInt(_cursorIndexOfPositionHoursSpray);
                        }

                        String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }

                        // The flag is read as an Integer first so that NULL stays distinct from 0.
                        Integer _tmpIsWateringOn;
                        if (_cursor.isNull(_cursorIndexOfIsWateringOn)) {
                            _tmpIsWateringOn = null;
                        } else {
                            _tmpIsWateringOn = _cursor.getInt(_cursorIndexOfIsWateringOn);
                        }

                        // Any nonzero value reads back as true: 1 gives true and 0 gives false,
                        // while a NULL column gives a null Boolean.
                        Boolean _tmpIsWateringOn1;
                        if (_tmpIsWateringOn == null) {
                            _tmpIsWateringOn1 = null;
                        } else {
                            _tmpIsWateringOn1 = _tmpIsWateringOn != 0;


                        }

                        Integer _tmpIsSprayingOn;
                        if (_cursor.isNull(_cursorIndexOfIsSprayingOn)) {
                            _tmpIsSprayingOn = null;
                        } else {
                            _tmpIsSprayingOn = _cursor.getInt(_cursorIndexOfIsSprayingOn);
                        }

                        Boolean _tmpIsSprayingOn1;
                        if (_tmpIsSprayingOn == null) {
                            _tmpIsSprayingOn1 = null;
                        } else {
                            _tmpIsSprayingOn1 = _tmpIsSprayingOn != 0;
                        }

                        // The constructor takes its 27 arguments by position in column order.
                        // Swapping two neighbours of the same type, such as tempMin and tempMax,
                        // would still compile and would silently store each value in the other
                        // field.
                        FeedsDataRow _item = new FeedsDataRow(_tmpProbability, _tmpId,
                                _tmpName, _tmpSciName, _tmpDescription,
                                _tmpHowToWater, _tmpHowToSoil, _tmpHowToLight,
                                _tmpWaterMin, _tmpWaterMax,
                                _tmpTempMin, _tmpTempMax,
                                _tmpHumidityMin, _tmpHumidityMax,
                                _tmpLightMin, _tmpPlacement,
                                _tmpDifficulty, _tmpLightMax,
                                _tmpMainPic, _tmpImages,
                                _tmpPositionDaysWatering, _tmpPositionHoursWatering,
                                _tmpPositionDaysSpray, _tmpPositionHoursSpray,
                                _tmpNotes, _tmpIsWateringOn1, _tmpIsSprayingOn1);

                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. The shared statement is released later in
                    // finalize, as its comment explains.
                    _cursor.close();
                }
            }

            // finalize runs only when the garbage collector reclaims this Callable. The statement
            // is therefore held for as long as the returned LiveData keeps the Callable reachable.
            @Override
            public void finalize() {
                // _statement is created once per getFeeds() call and shared by every run of
                // call(). For that reason its release() is deferred to finalize, unlike getAllFeeds and
                // getFeedsPage, which call release() in a finally block after their single run. Moving
                // release() into call()'s finally would leave later runs with a statement that release() has
                // already been applied to.
                _statement.release();
            }
        };
        // every observed table must be known to the invalidation tracker
        return tracker.createLiveData(tableNames, false, computeFunction);
    }

    /**
     * This is a suspend read of every row. The statement and the callable are built for one run,
     * since release() is called in the callable's finally block.
     */
    @Override
    public Object getAllFeeds(Continuation<? super List<FeedsDataRow>> cont2) {
        // This statement belongs to a single execution, because the callable's finally block
        // releases it after the one read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FeedsDataRow", 0);
        // The cancellation signal goes only to CoroutinesRoom.execute. The query inside call() receives null in
        // that position.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The rows are read through RoomCoroutines.execute with false in the boolean position,
        // where saveFeed passes true. The Object returned is whatever execute gives back for the
        // continuation cont2.
        return RoomCoroutines.execute(FeedsDaoImpl.this.db,
                false, _cancellationSignal, new Callable<List<FeedsDataRow>>() {
                    @Override
                    public List<FeedsDataRow> call() throws Exception {
                        // Each column is checked with isNull before it is read, as in getFeeds, so
                        // NULL values come back as Java nulls.
                        Cursor _cursor = DBUtil.query(FeedsDaoImpl.this.db,
                                _statement, false, null);
                        try {
                            // The lookup by name follows the same mapping as getFeeds. A column
                            // renamed in the table must also be renamed here, or this lookup
                            // throws.
                            int _cursorIndexOfProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "probability");
                            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            int _cursorIndexOfSciName = CursorUtil.getColumnIndexOrThrow(_cursor, "sciName");
                            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            int _cursorIndexOfHowToWater = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWater");
                            int _cursorIndexOfHowToSoil = CursorUtil.getColumnIndexOrThrow(_cursor, "howToSoil");
                            int _cursorIndexOfHowToLight = CursorUtil.getColumnIndexOrThrow(_cursor, "howToLight");
                            int _cursorIndexOfWaterMin = CursorUtil.getColumnIndexOrThrow(_cursor, "waterMin");
                            int _cursorIndexOfWaterMax = CursorUtil.getColumnIndexOrThrow(_cursor, "waterMax");
                            int _cursorIndexOfTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "tempMin");
                            int _cursorIndexOfTempMax = CursorUtil.getColumnIndexOrThrow(_cursor, "tempMax");
                            int _cursorIndexOfHumidityMin = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityMin");
                            int _cursorIndexOfHumidityMax = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityMax");
                            int _cursorIndexOfLightMin = CursorUtil.getColumnIndexOrThrow(_cursor, "lightMin");
                            int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
                            int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
                            int _cursorIndexOfLightMax = CursorUtil.getColumnIndexOrThrow(_cursor, "lightMax");
                            int _cursorIndexOfMainPic = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPic");
                            int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
                            int _cursorIndexOfPositionDaysWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDaysWatering");
                            // Here too the hours-named variable is filled from the
                            // positionMonthsWatering column, mirroring bind position 22.
                            int _cursorIndexOfPositionHoursWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMonthsWatering");
                            int _cursorIndexOfPositionDaysSpray = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDaysSpray");
                            int _cursorIndexOfPositionHoursSpray = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMonthsSpray");
                            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                            int _cursorIndexOfIsWateringOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isWateringOn");
                            int _cursorIndexOfIsSprayingOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSprayingOn");
                            // An empty table yields an empty list rather than null.
                            List<FeedsDataRow> _result = new ArrayList<FeedsDataRow>(_cursor.getCount());

                            while (_cursor.moveToNext()) {
                                final Double _tmpProbability;
                                if (_cursor.isNull(_cursorIndexOfProbability)) {
                                    _tmpProbability = null;
                                } else {
                                    _tmpProbability = _cursor.getDouble(_cursorIndexOfProbability);
                                }
                                final Integer _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                                }
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpSciName;
                                if (_cursor.isNull(_cursorIndexOfSciName)) {
                                    _tmpSciName = null;
                                } else {
                                    _tmpSciName = _cursor.getString(_cursorIndexOfSciName);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpHowToWater;
                                if (_cursor.isNull(_cursorIndexOfHowToWater)) {
                                    _tmpHowToWater = null;
                                } else {
                                    _tmpHowToWater = _cursor.getString(_cursorIndexOfHowToWater);
                                }
                                final String _tmpHowToSoil;
                                if (_cursor.isNull(_cursorIndexOfHowToSoil)) {
                                    _tmpHowToSoil = null;
                                } else {
                                    _tmpHowToSoil = _cursor.getString(_cursorIndexOfHowToSoil);
                                }
                                final String _tmpHowToLight;
                                if (_cursor.isNull(_cursorIndexOfHowToLight)) {
                                    _tmpHowToLight = null;
                                } else {
                                    _tmpHowToLight = _cursor.getString(_cursorIndexOfHowToLight);
                                }
                                final Integer _tmpWaterMin;
                                if (_cursor.isNull(_cursorIndexOfWaterMin)) {
                                    _tmpWaterMin = null;
                                } else {
                                    _tmpWaterMin = _cursor.getInt(_cursorIndexOfWaterMin);
                                }
                                final Integer _tmpWaterMax;
                                if (_cursor.isNull(_cursorIndexOfWaterMax)) {
                                    _tmpWaterMax = null;
                                } else {
                                    _tmpWaterMax = _cursor.getInt(_cursorIndexOfWaterMax);
                                }
                                final Integer _tmpTempMin;
                                if (_cursor.isNull(_cursorIndexOfTempMin)) {
                                    _tmpTempMin = null;
                                } else {
                                    _tmpTempMin = _cursor.getInt(_cursorIndexOfTempMin);
                                }
                                final Integer _tmpTempMax;
                                if (_cursor.isNull(_cursorIndexOfTempMax)) {
                                    _tmpTempMax = null;
                                } else {
                                    _tmpTempMax = _cursor.getInt(_cursorIndexOfTempMax);
                                }
                                final Integer _tmpHumidityMin;
                                if (_cursor.isNull(_cursorIndexOfHumidityMin)) {
                                    _tmpHumidityMin = null;
                                } else {
                                    _tmpHumidityMin = _cursor.getInt(_cursorIndexOfHumidityMin);
                                }
                                final Integer _tmpHumidityMax;
                                if (_cursor.isNull(_cursorIndexOfHumidityMax)) {
                                    _tmpHumidityMax = null;
                                } else {
                                    _tmpHumidityMax = _cursor.getInt(_cursorIndexOfHumidityMax);
                                }
                                final Integer _tmpLightMin;
                                if (_cursor.isNull(_cursorIndexOfLightMin)) {
                                    _tmpLightMin = null;
                                } else {
                                    _tmpLightMin = _cursor.getInt(_cursorIndexOfLightMin);
                                }
                                final Integer _tmpPlacement;
                                if (_cursor.isNull(_cursorIndexOfPlacement)) {
                                    _tmpPlacement = null;
                                } else {
                                    _tmpPlacement = _cursor.getInt(_cursorIndexOfPlacement);
                                }
                                final Integer _tmpDifficulty;
                                if (_cursor.isNull(_cursorIndexOfDifficulty)) {
                                    _tmpDifficulty = null;
                                } else {
                                    _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
                                }
                                final Integer _tmpLightMax;
                                if (_cursor.isNull(_cursorIndexOfLightMax)) {
                                    _tmpLightMax = null;
                                } else {
                                    _tmpLightMax = _cursor.getInt(_cursorIndexOfLightMax);
                                }
                                final String _tmpMainPic;
                                if (_cursor.isNull(_cursorIndexOfMainPic)) {
                                    _tmpMainPic = null;
                                } else {
                                    _tmpMainPic = _cursor.getString(_cursorIndexOfMainPic);
                                }

                                // The pics text goes to parseNotes unchanged, and a SQL NULL
                                // arrives there as null, exactly as in getFeeds.
                                final ArrayList<String> _tmpImagesArr = NotesConverter.parseNotes(
                                        _cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages));
                                final ArrayList<String> _tmpImages;
                                if (_tmpImagesArr != null) {
                                    _tmpImages = _tmpImagesArr;
                                } else {
                                    _tmpImages = null;
                                }

                                final Integer _tmpPositionDaysWatering;
                                if (_cursor.isNull(_cursorIndexOfPositionDaysWatering)) {
                                    _tmpPositionDaysWatering = null;
                                } else {
                                    _tmpPositionDaysWatering = _cursor.getInt(_cursorIndexOfPositionDaysWatering);
                                }
                                final Integer _tmpPositionHoursWatering;
                                if (_cursor.isNull(_cursorIndexOfPositionHoursWatering)) {
                                    _tmpPositionHoursWatering = null;
                                } else {
                                    _tmpPositionHoursWatering = _cursor.getInt(_cursorIndexOfPositionHoursWatering);
                                }
                                final Integer _tmpPositionDaysSpray;
                                if (_cursor.isNull(_cursorIndexOfPositionDaysSpray)) {
                                    _tmpPositionDaysSpray = null;
                                } else {
                                    _tmpPositionDaysSpray = _cursor.getInt(_cursorIndexOfPositionDaysSpray);
                                }
                                final Integer _tmpPositionHoursSpray;
                                if (_cursor.isNull(_cursorIndexOfPositionHoursSpray)) {
                                    _tmpPositionHoursSpray = null;
                                } else {
                                    _tmpPositionHoursSpray = _cursor.getInt(_cursorIndexOfPositionHoursSpray);
                                }
                                final String _tmpNotes;
                                if (_cursor.isNull(_cursorIndexOfNotes)) {
                                    _tmpNotes = null;
                                } else {
                                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                                }
                                final Integer _tmpIsWateringOn;
                                if (_cursor.isNull(_cursorIndexOfIsWateringOn)) {
                                    _tmpIsWateringOn = null;
                                } else {
                                    _tmpIsWateringOn = _cursor.getInt(_cursorIndexOfIsWateringOn);
                                }
                                // Any nonzero value reads back as true. NULL stays a null Boolean,
                                // so the tri-state value written by the binders survives the round
                                // trip.
                                final Boolean _tmpIsWateringOn1;
                                if (_tmpIsWateringOn == null) {
                                    _tmpIsWateringOn1 = null;
                                } else {
                                    _tmpIsWateringOn1 = _tmpIsWateringOn != 0;
                                }
                                final Integer _tmpIsSprayingOn;
                                if (_cursor.isNull(_cursorIndexOfIsSprayingOn)) {
                                    _tmpIsSprayingOn = null;
                                } else {
                                    _tmpIsSprayingOn = _cursor.getInt(_cursorIndexOfIsSprayingOn);
                                }
                                final Boolean _tmpIsSprayingOn1;
                                if (_tmpIsSprayingOn == null) {
                                    _tmpIsSprayingOn1 = null;
                                } else {
                                    _tmpIsSprayingOn1 = _tmpIsSprayingOn != 0;
                                }

                                final FeedsDataRow _item;

                                // The constructor arguments follow column order, the same sequence
                                // as in the other two readers.
                                _item = new FeedsDataRow(_tmpProbability, _tmpId, _tmpName, _tmpSciName,
                                        _tmpDescription, _tmpHowToWater, _tmpHowToSoil,
                                        _tmpHowToLight, _tmpWaterMin, _tmpWaterMax, _tmpTempMin,
                                        _tmpTempMax, _tmpHumidityMin, _tmpHumidityMax, _tmpLightMin, _tmpPlacement,
                                        _tmpDifficulty, _tmpLightMax, _tmpMainPic, _tmpImages,
                                        _tmpPositionDaysWatering, _tmpPositionHoursWatering,
                                        _tmpPositionDaysSpray, _tmpPositionHoursSpray,
                                        _tmpNotes, _tmpIsWateringOn1, _tmpIsSprayingOn1
                                );
                                _result.add(_item);
                            }
                            // The list is returned only after every row has been read. The finally
                            // block then closes the cursor and releases the statement.
                            return _result;
                        } finally {
                            _cursor.close();
                            // release() follows close(), so the cursor is released first even when
                            // reading a row throws.
                            _statement.release();
                        }
                    }
                }, cont2);
    }

    @Override
    public Object getFeedsPage(int feedID, Continuation<? super List<FeedsDataRow>> cont2) {
        // The statement takes one placeholder, the id to match, and is bound before the query is
        // handed off.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FeedsDataRow WHERE id = ?", 1);

        int _argIndex = 1;
        // The int is widened to long. For example, feedID 12 gives WHERE id = 12, and an id that
        // was never saved gives an empty result.
        _statement.bindLong(_argIndex, feedID);

        // As in getAllFeeds, this signal is passed only to execute, while the query below receives
        // null.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The callable runs once through RoomCoroutines.execute, with false in the boolean
        // position as in getAllFeeds.
        return RoomCoroutines.execute(FeedsDaoImpl.this.db,
                false, _cancellationSignal, new Callable<List<FeedsDataRow>>() {
                    @Override
                    public List<FeedsDataRow> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(FeedsDaoImpl.this.db,
                                _statement, false, null);
                        try {
                            int _cursorIndexOfProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "probability");
                            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            int _cursorIndexOfSciName = CursorUtil.getColumnIndexOrThrow(_cursor, "sciName");
                            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            int _cursorIndexOfHowToWater = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWater");
                            int _cursorIndexOfHowToSoil = CursorUtil.getColumnIndexOrThrow(_cursor, "howToSoil");
                            int _cursorIndexOfHowToLight = CursorUtil.getColumnIndexOrThrow(_cursor, "howToLight");
                            int _cursorIndexOfWaterMin = CursorUtil.getColumnIndexOrThrow(_cursor, "waterMin");
                            int _cursorIndexOfWaterMax = CursorUtil.getColumnIndexOrThrow(_cursor, "waterMax");
                            int _cursorIndexOfTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "tempMin");
                            int _cursorIndexOfTempMax = CursorUtil.getColumnIndexOrThrow(_cursor, "tempMax");
                            int _cursorIndexOfHumidityMin = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityMin");
                            int _cursorIndexOfHumidityMax = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityMax");
                            int _cursorIndexOfLightMin = CursorUtil.getColumnIndexOrThrow(_cursor, "lightMin");
                            int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
                            int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
                            int _cursorIndexOfLightMax = CursorUtil.getColumnIndexOrThrow(_cursor, "lightMax");
                            int _cursorIndexOfMainPic = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPic");
                            int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
                            int _cursorIndexOfPositionDaysWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDaysWatering");
                            int _cursorIndexOfPositionHoursWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMonthsWatering");
                            int _cursorIndexOfPositionDaysSpray = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDaysSpray");
                            int _cursorIndexOfPositionHoursSpray = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMonthsSpray");
                            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                            int _cursorIndexOfIsWateringOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isWateringOn");
                            int _cursorIndexOfIsSprayingOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSprayingOn");
                            // The result holds every row whose id matches. A caller wanting a
                            // single row must handle an empty list for an unknown id.
                            List<FeedsDataRow> _result = new ArrayList<FeedsDataRow>(_cursor.getCount());

                            while (_cursor.moveToNext()) {
                                final Double _tmpProbability;
                                if (_cursor.isNull(_cursorIndexOfProbability)) {
                                    _tmpProbability = null;

                                } else {
                                    _tmpProbability = _cursor.getDouble(_cursorIndexOfProbability);
                                }
                                final Integer _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;

                                } else {
                                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                                }
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;

                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpSciName;
                                if (_cursor.isNull(_cursorIndexOfSciName)) {
                                    _tmpSciName = null;

                                } else {
                                    _tmpSciName = _cursor.getString(_cursorIndexOfSciName);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;

                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpHowToWater;
                                if (_cursor.isNull(_cursorIndexOfHowToWater)) {
                                    _tmpHowToWater = null;

                                } else {
                                    _tmpHowToWater = _cursor.getString(_cursorIndexOfHowToWater);
                                }
                                final String _tmpHowToSoil;
                                if (_cursor.isNull(_cursorIndexOfHowToSoil)) {
                                    _tmpHowToSoil = null;

                                } else {
                                    _tmpHowToSoil = _cursor.getString(_cursorIndexOfHowToSoil);
                                }
                                final String _tmpHowToLight;
                                if (_cursor.isNull(_cursorIndexOfHowToLight)) {
                                    _tmpHowToLight = null;

                                } else {
                                    _tmpHowToLight = _cursor.getString(_cursorIndexOfHowToLight);
                                }
                                final Integer _tmpWaterMin;
                                if (_cursor.isNull(_cursorIndexOfWaterMin)) {
                                    _tmpWaterMin = null;

                                } else {
                                    _tmpWaterMin = _cursor.getInt(_cursorIndexOfWaterMin);
                                }
                                final Integer _tmpWaterMax;
                                if (_cursor.isNull(_cursorIndexOfWaterMax)) {
                                    _tmpWaterMax = null;

                                } else {
                                    _tmpWaterMax = _cursor.getInt(_cursorIndexOfWaterMax);
                                }
                                final Integer _tmpTempMin;
                                if (_cursor.isNull(_cursorIndexOfTempMin)) {
                                    _tmpTempMin = null;

                                } else {
                                    _tmpTempMin = _cursor.getInt(_cursorIndexOfTempMin);
                                }
                                final Integer _tmpTempMax;
                                if (_cursor.isNull(_cursorIndexOfTempMax)) {
                                    _tmpTempMax = null;

                                } else {
                                    _tmpTempMax = _cursor.getInt(_cursorIndexOfTempMax);
                                }
                                final Integer _tmpHumidityMin;
                                if (_cursor.isNull(_cursorIndexOfHumidityMin)) {
                                    _tmpHumidityMin = null;

                                } else {
                                    _tmpHumidityMin = _cursor.getInt(_cursorIndexOfHumidityMin);
                                }
                                final Integer _tmpHumidityMax;
                                if (_cursor.isNull(_cursorIndexOfHumidityMax)) {
                                    _tmpHumidityMax = null;

                                } else {
                                    _tmpHumidityMax = _cursor.getInt(_cursorIndexOfHumidityMax);
                                }
                                final Integer _tmpLightMin;
                                if (_cursor.isNull(_cursorIndexOfLightMin)) {
                                    _tmpLightMin = null;

                                } else {
                                    _tmpLightMin = _cursor.getInt(_cursorIndexOfLightMin);
                                }
                                final Integer _tmpPlacement;
                                if (_cursor.isNull(_cursorIndexOfPlacement)) {
                                    _tmpPlacement = null;

                                } else {
                                    _tmpPlacement = _cursor.getInt(_cursorIndexOfPlacement);
                                }
                                final Integer _tmpDifficulty;
                                if (_cursor.isNull(_cursorIndexOfDifficulty)) {
                                    _tmpDifficulty = null;

                                } else {
                                    _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
                                }
                                final Integer _tmpLightMax;
                                if (_cursor.isNull(_cursorIndexOfLightMax)) {
                                    _tmpLightMax = null;

                                } else {
                                    _tmpLightMax = _cursor.getInt(_cursorIndexOfLightMax);
                                }
                                final String _tmpMainPic;
                                if (_cursor.isNull(_cursorIndexOfMainPic)) {
                                    _tmpMainPic = null;

                                } else {
                                    _tmpMainPic = _cursor.getString(_cursorIndexOfMainPic);
                                }

                                // The pics column is decoded by parseNotes here as well, so all
                                // three readers restore the list in the same way.
                                final ArrayList<String> _tmpImagesArr = NotesConverter.parseNotes(
                                        _cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages));
                                final ArrayList<String> _tmpImages;
                                if (_tmpImagesArr != null) {
                                    _tmpImages = _tmpImagesArr;
                                } else {
                                    _tmpImages = null;
                                }

                                final Integer _tmpPositionDaysWatering;
                                if (_cursor.isNull(_cursorIndexOfPositionDaysWatering)) {
                                    _tmpPositionDaysWatering = null;

                                } else {
                                    _tmpPositionDaysWatering = _cursor.getInt(_cursorIndexOfPositionDaysWatering);
                                }
                                final Integer _tmpPositionHoursWatering;
                                if (_cursor.isNull(_cursorIndexOfPositionHoursWatering)) {
                                    _tmpPositionHoursWatering = null;

                                } else {
                                    _tmpPositionHoursWatering = _cursor.getInt(_cursorIndexOfPositionHoursWatering);
                                }
                                final Integer _tmpPositionDaysSpray;
                                if (_cursor.isNull(_cursorIndexOfPositionDaysSpray)) {
                                    _tmpPositionDaysSpray = null;

                                } else {
                                    _tmpPositionDaysSpray = _cursor.getInt(_cursorIndexOfPositionDaysSpray);
                                }
                                final Integer _tmpPositionHoursSpray;
                                if (_cursor.isNull(_cursorIndexOfPositionHoursSpray)) {
                                    _tmpPositionHoursSpray = null;

                                } else {
                                    _tmpPositionHoursSpray = _cursor.getInt(_cursorIndexOfPositionHoursSpray);
                                }
                                final String _tmpNotes;
                                if (_cursor.isNull(_cursorIndexOfNotes)) {
                                    _tmpNotes = null;

                                } else {
                                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                                }
                                final Integer _tmpIsWateringOn;
                                if (_cursor.isNull(_cursorIndexOfIsWateringOn)) {
                                    _tmpIsWateringOn = null;

                                } else {
                                    _tmpIsWateringOn = _cursor.getInt(_cursorIndexOfIsWateringOn);
                                }
                                final Boolean _tmpIsWateringOn1;
                                if (_tmpIsWateringOn == null) {
                                    _tmpIsWateringOn1 = null;

                                } else {
                                    _tmpIsWateringOn1 = _tmpIsWateringOn != 0;
                                }
                                final Integer _tmpIsSprayingOn;
                                if (_cursor.isNull(_cursorIndexOfIsSprayingOn)) {
                                    _tmpIsSprayingOn = null;

                                } else {
                                    _tmpIsSprayingOn = _cursor.getInt(_cursorIndexOfIsSprayingOn);
                                }
                                final Boolean _tmpIsSprayingOn1;
                                if (_tmpIsSprayingOn == null) {
                                    _tmpIsSprayingOn1 = null;

                                } else {
                                    _tmpIsSprayingOn1 = _tmpIsSprayingOn != 0;
                                }

                                final FeedsDataRow _item;
                                // The constructor arguments come in the same column order as the
                                // other readers and the two binders.
                                _item = new FeedsDataRow(_tmpProbability, _tmpId,
                                        _tmpName, _tmpSciName, _tmpDescription,
                                        _tmpHowToWater, _tmpHowToSoil, _tmpHowToLight,
                                        _tmpWaterMin, _tmpWaterMax, _tmpTempMin, _tmpTempMax,
                                        _tmpHumidityMin, _tmpHumidityMax, _tmpLightMin,
                                        _tmpPlacement, _tmpDifficulty, _tmpLightMax, _tmpMainPic,
                                        _tmpImages, _tmpPositionDaysWatering, _tmpPositionHoursWatering,
                                        _tmpPositionDaysSpray, _tmpPositionHoursSpray, _tmpNotes,
                                        _tmpIsWateringOn1, _tmpIsSprayingOn1);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            // As in getAllFeeds, release() runs after the cursor closes, on both normal
                            // and exceptional exit.
                            _statement.release();
                        }
                    }
                }, cont2);
    }

    @Override
    public void removeFeed(final FeedsDataRow row) {
        // removeFeed is blocking, so Room checks that it is not called from within a suspending
        // transaction.
        this.db.assertNotSuspendingTransaction();
        // beginTransaction() comes before the try, so endTransaction() is paired only with a beginTransaction() that has returned.
        this.db.beginTransaction();
        try {
            // handle() binds only the row's id and runs the DELETE. The deleted-row count it
            // returns is not used, so removing a row that is not stored is not an error.
            this.deletionAdapter.handle(row);
            // This is reached only if the delete did not throw. On a throw, endTransaction() still runs
            // without it.
            this.db.setTransactionSuccessful();
        } finally {
            // endTransaction commits if success was marked and rolls back otherwise. It runs on
            // both paths, so no transaction is left open.
            this.db.endTransaction();
        }
    }

    @Override
    public void updateFeed(final FeedsDataRow row) {
        // Like removeFeed, this write runs on the calling thread, and Room checks that the call
        // does not come from within a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle() runs the UPDATE matched on id. A row whose id is not stored updates nothing
            // and does not insert it, because only saveFeed creates rows.
            this.updateAdapter.handle(row);
            // As in removeFeed, this is skipped when the update throws, while endTransaction() in the
            // finally still runs.
            this.db.setTransactionSuccessful();
        } finally {
            // Closes the transaction on both paths: it commits when success was marked and rolls
            // back when the update threw.
            this.db.endTransaction();
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it performs no runtime check. The original
        // throwable propagates with its own type and stack trace, even when it is a checked
        // exception.
        throw (T) thrown;
    }
}
