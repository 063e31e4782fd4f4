package app.feeds;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.feeds.convert.NotesConverter;

import b.k.e.h_2;

import com.google.firebase.messaging.FcmExecutors;
import com.green.planto.models.FeedsDataRow;

import e.x.e_2;
import e.x.i_2;
import e.x.j_2;
import e.x.m_2;
import e.x.n_2;
import e.x.p;
import e.x.q;
import e.x.u;
import e.x.x.b_2;
import e.z.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import l.j.c;
import l.l.b.g_2;

/**
 * Room access for the single table FeedsDataRow. Writes go through three adapters that bind by
 * position. Reads map columns by name into a 27-argument constructor. Every list of 27 columns or
 * arguments in this file must keep the same order.
 */
public final class FeedsDaoImpl implements FeedsRepository {
    public final RoomDatabase db;
    public final j_2<FeedsDataRow> insertionAdapter;
    public final i_2<FeedsDataRow> deletionAdapter;
    public final i_2<FeedsDataRow> updateAdapter;

    /**
     * Each adapter's SQL text and its e() binder are built together here. A column added to the
     * table must be added to the insert text, the update SET list, both binders and all three
     * readers.
     */
    public FeedsDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new j_2<FeedsDataRow>(__db) {

            @Override
            public String c() {
                // There are 27 columns and 27 placeholders, and bind position n in e() fills the
                // nth column named here. Under SQLite's OR REPLACE, a conflict on a uniqueness
                // constraint deletes the existing row before inserting this one. Every column is
                // then taken from the new value, nulls included, so nothing from the old row
                // survives.
                return "INSERT OR REPLACE INTO `FeedsDataRow` (`probability`,`id`,`name`,`sciName`,`description`,`howToWater`,`howToSoil`,`howToLight`,`waterMin`,`waterMax`,`tempMin`,`tempMax`,`humidityMin`,`humidityMax`,`lightMin`,`placement`,`difficulty`,`lightMax`,`mainPic`,`pics`,`positionDaysWatering`,`positionMonthsWatering`,`positionDaysSpray`,`positionMonthsSpray`,`notes`,`isWateringOn`,`isSprayingOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 stmt, FeedsDataRow value) {
                // probability is the only column read back with getDouble, and its write uses a
                // different call from the Integer columns.
                if (value.getProbability() == null) {
                    stmt.d0(1);
                } else {
                    stmt.x(1, value.getProbability());
                }
                if (value.getId() == null) {
                    stmt.d0(2);
                } else {
                    stmt.F(2, value.getId());
                }
                if (value.getName() == null) {
                    stmt.d0(3);
                } else {
                    stmt.l(3, value.getName());
                }
                if (value.getSciName() == null) {
                    stmt.d0(4);
                } else {
                    stmt.l(4, value.getSciName());
                }
                if (value.getDescription() == null) {
                    stmt.d0(5);
                } else {
                    stmt.l(5, value.getDescription());
                }
                if (value.getHowToWater() == null) {
                    stmt.d0(6);
                } else {
                    stmt.l(6, value.getHowToWater());
                }
                if (value.getHowToSoil() == null) {
                    stmt.d0(7);
                } else {
                    stmt.l(7, value.getHowToSoil());
                }
                if (value.getHowToLight() == null) {
                    stmt.d0(8);
                } else {
                    stmt.l(8, value.getHowToLight());
                }
                if (value.getWaterMin() == null) {
                    stmt.d0(9);
                } else {
                    stmt.F(9, value.getWaterMin());
                }
                if (value.getWaterMax() == null) {
                    stmt.d0(10);
                } else {
                    stmt.F(10, value.getWaterMax());
                }
                if (value.getTempMin() == null) {
                    stmt.d0(11);
                } else {
                    stmt.F(11, value.getTempMin());
                }
                if (value.getTempMax() == null) {
                    stmt.d0(12);
                } else {
                    stmt.F(12, value.getTempMax());
                }
                if (value.getHumidityMin() == null) {
                    stmt.d0(13);
                } else {
                    stmt.F(13, value.getHumidityMin());
                }
                if (value.getHumidityMax() == null) {
                    stmt.d0(14);
                } else {
                    stmt.F(14, value.getHumidityMax());
                }
                if (value.getLightMin() == null) {
                    stmt.d0(15);
                } else {
                    stmt.F(15, value.getLightMin());
                }
                if (value.getPlacement() == null) {
                    stmt.d0(16);
                } else {
                    stmt.F(16, value.getPlacement());
                }
                if (value.getDifficulty() == null) {
                    stmt.d0(17);
                } else {
                    stmt.F(17, value.getDifficulty());
                }
                // lightMax is bound at 18, after placement (16) and difficulty (17), not beside
                // lightMin (15). This follows the column order in the SQL, not the grouping of the
                // getters. Moving it here or in the SQL text alone would shift values into the
                // wrong columns.
                if (value.getLightMax() == null) {
                    stmt.d0(18);
                } else {
                    stmt.F(18, value.getLightMax());
                }
                if (value.getMainPic() == null) {
                    stmt.d0(19);
                } else {
                    stmt.l(19, value.getMainPic());
                }
                // The pics column has no null branch and always receives the string that h_2().g
                // produces. The readers decode this column with NotesConverter.parseNotes.
                // Whatever format is written here must stay readable there, or saved pictures will
                // not load back.
                ArrayList<String> pics = value.getPics();
                g_2.e(pics, "pics");
                String json = new h_2().g(pics);
                g_2.d(json, "Gson().toJson(pics)");
                stmt.l(20, json);

                if (value.getPositionDaysWatering() == null) {
                    stmt.d0(21);
                } else {
                    stmt.F(21, value.getPositionDaysWatering());
                }
                // Position 22 is the column `positionMonthsWatering`, and it takes its value from
                // getPositionHoursWatering(). The same pairing holds at 24, with
                // `positionMonthsSpray` and getPositionHoursSpray(). The readers below map these
                // columns back to the same constructor slots.
                if (value.getPositionHoursWatering() == null) {
                    stmt.d0(22);
                } else {
                    stmt.F(22, value.getPositionHoursWatering());
                }
                if (value.getPositionDaysSpray() == null) {
                    stmt.d0(23);
                } else {
                    stmt.F(23, value.getPositionDaysSpray());
                }
                if (value.getPositionHoursSpray() == null) {
                    stmt.d0(24);
                } else {
                    stmt.F(24, value.getPositionHoursSpray());
                }
                if (value.getNotes() == null) {
                    stmt.d0(25);
                } else {
                    stmt.l(25, value.getNotes());
                }
                // A Boolean is stored as an integer: null stays null, true becomes 1 and false
                // becomes 0. For example, isWateringOn() == false is bound as 0 at position 26.
                // The readers map any non-zero integer back to true.
                Integer valTmpIsWateringOn = value.isWateringOn() == null ? null : value.isWateringOn() ? 1 : 0;
                if (valTmpIsWateringOn == null) {
                    stmt.d0(26);
                } else {
                    stmt.F(26, valTmpIsWateringOn);
                }
                Integer valTmpIsSprayingOn = value.isSprayingOn() == null ? null : value.isSprayingOn() ? 1 : 0;
                if (valTmpIsSprayingOn == null) {
                    stmt.d0(27);
                } else {
                    stmt.F(27, valTmpIsSprayingOn);
                }
            }
        };
        this.deletionAdapter = new i_2<FeedsDataRow>(__db) {

            @Override
            public String c() {
                return "DELETE FROM `FeedsDataRow` WHERE `id` = ?";
            }

            @Override
            public void e(f_2 stmt, FeedsDataRow value) {
                // Only the id is bound here. All other fields of the row passed in are ignored
                // when deleting.
                if (value.getId() == null) {
                    stmt.d0(1);
                } else {
                    stmt.F(1, value.getId());
                }
            }
        };
        this.updateAdapter = new i_2<FeedsDataRow>(__db) {

            @Override
            public String c() {
                // This text has 28 placeholders: 27 in SET, in the same column order as the
                // insert, plus one for WHERE. Positions 1 to 27 in e() must follow this order.
                // Under SQLite's OR ABORT, a constraint violation fails this statement and undoes
                // only this statement's changes.
                return "UPDATE OR ABORT `FeedsDataRow` SET `probability` = ?,`id` = ?,`name` = ?,`sciName` = ?,`description` = ?,`howToWater` = ?,`howToSoil` = ?,`howToLight` = ?,`waterMin` = ?,`waterMax` = ?,`tempMin` = ?,`tempMax` = ?,`humidityMin` = ?,`humidityMax` = ?,`lightMin` = ?,`placement` = ?,`difficulty` = ?,`lightMax` = ?,`mainPic` = ?,`pics` = ?,`positionDaysWatering` = ?,`positionMonthsWatering` = ?,`positionDaysSpray` = ?,`positionMonthsSpray` = ?,`notes` = ?,`isWateringOn` = ?,`isSprayingOn` = ? WHERE `id` = ?";
            }

            @Override
            public void e(f_2 stmt, FeedsDataRow value) {
                // The update binds positions 1 to 27 exactly as the insert adapter does.
                if (value.getProbability() == null) {
                    stmt.d0(1);
                } else {
                    stmt.x(1, value.getProbability());
                }
                if (value.getId() == null) {
                    stmt.d0(2);
                } else {
                    stmt.F(2, value.getId());
                }
                if (value.getName() == null) {
                    stmt.d0(3);
                } else {
                    stmt.l(3, value.getName());
                }
                if (value.getSciName() == null) {
                    stmt.d0(4);
                } else {
                    stmt.l(4, value.getSciName());
                }
                if (value.getDescription() == null) {
                    stmt.d0(5);
                } else {
                    stmt.l(5, value.getDescription());
                }
                if (value.getHowToWater() == null) {
                    stmt.d0(6);
                } else {
                    stmt.l(6, value.getHowToWater());
                }
                if (value.getHowToSoil() == null) {
                    stmt.d0(7);
                } else {
                    stmt.l(7, value.getHowToSoil());
                }
                if (value.getHowToLight() == null) {
                    stmt.d0(8);
                } else {
                    stmt.l(8, value.getHowToLight());
                }
                if (value.getWaterMin() == null) {
                    stmt.d0(9);
                } else {
                    stmt.F(9, value.getWaterMin());
                }
                if (value.getWaterMax() == null) {
                    stmt.d0(10);
                } else {
                    stmt.F(10, value.getWaterMax());
                }
                if (value.getTempMin() == null) {
                    stmt.d0(11);
                } else {
                    stmt.F(11, value.getTempMin());
                }
                if (value.getTempMax() == null) {
                    stmt.d0(12);
                } else {
                    stmt.F(12, value.getTempMax());
                }
                if (value.getHumidityMin() == null) {
                    stmt.d0(13);
                } else {
                    stmt.F(13, value.getHumidityMin());
                }
                if (value.getHumidityMax() == null) {
                    stmt.d0(14);
                } else {
                    stmt.F(14, value.getHumidityMax());
                }
                if (value.getLightMin() == null) {
                    stmt.d0(15);
                } else {
                    stmt.F(15, value.getLightMin());
                }
                if (value.getPlacement() == null) {
                    stmt.d0(16);
                } else {
                    stmt.F(16, value.getPlacement());
                }
                if (value.getDifficulty() == null) {
                    stmt.d0(17);
                } else {
                    stmt.F(17, value.getDifficulty());
                }
                if (value.getLightMax() == null) {
                    stmt.d0(18);
                } else {
                    stmt.F(18, value.getLightMax());
                }
                if (value.getMainPic() == null) {
                    stmt.d0(19);
                } else {
                    stmt.l(19, value.getMainPic());
                }
                ArrayList<String> pics = value.getPics();
                g_2.e(pics, "pics");
                String json = new h_2().g(pics);
                g_2.d(json, "Gson().toJson(pics)");
                stmt.l(20, json);

                if (value.getPositionDaysWatering() == null) {
                    stmt.d0(21);
                } else {
                    stmt.F(21, value.getPositionDaysWatering());
                }
                if (value.getPositionHoursWatering() == null) {
                    stmt.d0(22);
                } else {
                    stmt.F(22, value.getPositionHoursWatering());
                }
                if (value.getPositionDaysSpray() == null) {
                    stmt.d0(23);
                } else {
                    stmt.F(23, value.getPositionDaysSpray());
                }
                if (value.getPositionHoursSpray() == null) {
                    stmt.d0(24);
                } else {
                    stmt.F(24, value.getPositionHoursSpray());
                }
                if (value.getNotes() == null) {
                    stmt.d0(25);
                } else {
                    stmt.l(25, value.getNotes());
                }
                // This uses the same null, 1, 0 encoding as the insert adapter. If the encoding
                // changes, it must change in both adapters and in all three readers together.
                Integer valTmpIsWateringOn = value.isWateringOn() == null ? null : value.isWateringOn() ? 1 : 0;
                if (valTmpIsWateringOn == null) {
                    stmt.d0(26);
                } else {
                    stmt.F(26, valTmpIsWateringOn);
                }
                Integer valTmpIsSprayingOn = value.isSprayingOn() == null ? null : value.isSprayingOn() ? 1 : 0;
                if (valTmpIsSprayingOn == null) {
                    stmt.d0(27);
                } else {
                    stmt.F(27, valTmpIsSprayingOn);
                }
                // The id is bound a second time, at position 28, for the WHERE clause. Position 2
                // only writes the id back into its own column. Both slots must read the same
                // getId() value, or the row that is matched and the id written into it will
                // differ.
                if (value.getId() == null) {
                    stmt.d0(28);
                } else {
                    stmt.F(28, value.getId());
                }
            }
        };
    }

    /**
     * Saves one row through the insert adapter, so an existing row with a conflicting key is
     * replaced. Any throwable from the insert is rethrown unwrapped via sneakyThrow.
     */
    @Override
    public Object saveFeed(FeedsDataRow row, c<? super l.g_2> cont) {
        try {
            final FeedsDataRow _arg = row;
            RoomDatabase _db = this.db;
            Callable<l.g_2> insertCall = new Callable<l.g_2>() {
                @Override
                public l.g_2 call() throws Exception {
                    // db.c() runs before the try, so db.f() in the finally is reached only after
                    // db.c() has returned.
                    db.c();
                    try {
                        // insert through the adapter's shared statement, releasing it afterwards
                        f_2 stmt = insertionAdapter.a();
                        try {
                            insertionAdapter.e(stmt, _arg);
                            stmt.w0();
                        } catch (Throwable e) {
                            // On failure, the statement is handed to d() and the same throwable is
                            // rethrown. db.n() is then skipped, while db.f() in the outer finally
                            // still runs.
                            insertionAdapter.d(stmt);
                            throw e;
                        }
                        // This compares identity, not equality. The flag `a` is cleared only when
                        // the statement handed out is the very object held in `c`. Any other
                        // statement leaves the flag as it was.
                        if (stmt == insertionAdapter.c) {
                            insertionAdapter.a.set(false);
                        }
                        // db.n() is the last step inside the try, reached only when the insert did
                        // not throw.
                        db.n();
                        return l.g_2.a;
                    } finally {
                        // db.f() runs on every exit from call(): after a normal return, and after
                        // any throw from the bind or w0().
                        db.f();
                    }
                }
            };
            Object result;
            // already inside an open transaction: run directly, otherwise switch to the transaction dispatcher
            if (_db.l() && _db.h()) {
                // On this path the insert runs synchronously on the caller's thread, and the
                // method returns the completed unit value l.g_2.a.
                insertCall.call();
                result = l.g_2.a;
            } else {
                u transactionElement = cont.getContext().get(u.o);
                // On this path, the result of x1 is returned unchanged. It comes from running
                // insertCall as an e_2 on the executor obtained from e0(_db).
                result = FcmExecutors.x1(MediaSessionCompat.e0(_db), new e_2(insertCall, null), cont);
            }
            return result;
        } catch (Throwable thrown) {
            // This method never returns normally, because sneakyThrow always throws. The `throw`
            // keyword is there only so the compiler accepts that this path ends. A checked
            // exception from call(), or from the dispatch below, therefore reaches the caller
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This is a synchronous lookup on the calling thread. It returns true only when a row with
     * this exact id is present. The cursor is closed and g() is called on the statement whether
     * the read succeeds or throws.
     */
    @Override
    public boolean isFeedSaved(int id) {
        // The count passed with the SQL matches its placeholders: one here, and zero for the
        // unfiltered selects. Bind positions are 1-based, so the single id goes to index 1.
        final p _statement = p.d("SELECT EXISTS(SELECT * FROM FeedsDataRow WHERE id = ?)", 1);
        int _argIndex = 1;
        _statement.F(_argIndex, id);
        RoomDatabase _db = this.db;
        this.db.b();
        Cursor _cursor = b_2.b(_db, _statement, false, null);
        try {
            Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;

                if (_result != null) {
                    // SELECT EXISTS(...) yields 0 or 1 in SQLite, so 1 gives true and 0 gives
                    // false. Any other non-zero value would also give true.
                    return _result == 0 ? false : true;
                }

                // A NULL in the single column counts as "not saved".
                return false;
            } else {
                // An empty result also counts as "not saved". EXISTS always returns one row, so
                // this branch is only a fallback.
                return false;
            }
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Returns a LiveData over the whole table, watched through the tracker for the table names
     * given below. Rows are rebuilt by column name with the same null and Boolean rules as the
     * suspend readers.
     */
    @Override
    public LiveData<List<FeedsDataRow>> getFeeds() {
        final p _statement = p.d("SELECT * FROM FeedsDataRow", 0);
        // The tracker named here is also the one that validates the table names below.
        n_2 tracker = this.db.e_4;
        String[] tableNames = {"FeedsDataRow"};
        Callable<List<FeedsDataRow>> computeFunction = new Callable<List<FeedsDataRow>>() {
            @Override
            public List<FeedsDataRow> call() throws Exception {
                Cursor _cursor = b_2.b(FeedsDaoImpl.this.db, _statement, false, null);
                try {
                    // Column indexes are resolved once by name, before the loop. The order of
                    // columns returned by SELECT * therefore does not matter here. Only the name
                    // strings must match the table.
                    int _cursorIndexOfProbability = MediaSessionCompat.X(_cursor, "probability");
                    int _cursorIndexOfId = MediaSessionCompat.X(_cursor, "id");
                    int _cursorIndexOfName = MediaSessionCompat.X(_cursor, "name");
                    int _cursorIndexOfSciName = MediaSessionCompat.X(_cursor, "sciName");
                    int _cursorIndexOfDescription = MediaSessionCompat.X(_cursor, "description");
                    int _cursorIndexOfHowToWater = MediaSessionCompat.X(_cursor, "howToWater");
                    int _cursorIndexOfHowToSoil = MediaSessionCompat.X(_cursor, "howToSoil");
                    int _cursorIndexOfHowToLight = MediaSessionCompat.X(_cursor, "howToLight");
                    int _cursorIndexOfWaterMin = MediaSessionCompat.X(_cursor, "waterMin");
                    int _cursorIndexOfWaterMax = MediaSessionCompat.X(_cursor, "waterMax");
                    int _cursorIndexOfTempMin = MediaSessionCompat.X(_cursor, "tempMin");
                    int _cursorIndexOfTempMax = MediaSessionCompat.X(_cursor, "tempMax");
                    int _cursorIndexOfHumidityMin = MediaSessionCompat.X(_cursor, "humidityMin");
                    int _cursorIndexOfHumidityMax = MediaSessionCompat.X(_cursor, "humidityMax");
                    int _cursorIndexOfLightMin = MediaSessionCompat.X(_cursor, "lightMin");
                    int _cursorIndexOfPlacement = MediaSessionCompat.X(_cursor, "placement");
                    int _cursorIndexOfDifficulty = MediaSessionCompat.X(_cursor, "difficulty");
                    int _cursorIndexOfLightMax = MediaSessionCompat.X(_cursor, "lightMax");
                    int _cursorIndexOfMainPic = MediaSessionCompat.X(_cursor, "mainPic");
                    int _cursorIndexOfImages = MediaSessionCompat.X(_cursor, "pics");
                    int _cursorIndexOfPositionDaysWatering = MediaSessionCompat.X(_cursor, "positionDaysWatering");
                    // The column `positionMonthsWatering` is read into the variable named for
                    // hours. Because it is looked up by name, this matches what position 22
                    // writes.
                    int _cursorIndexOfPositionHoursWatering = MediaSessionCompat.X(_cursor, "positionMonthsWatering");
                    int _cursorIndexOfPositionDaysSpray = MediaSessionCompat.X(_cursor, "positionDaysSpray");
                    // The column `positionMonthsSpray` is read into the hours variable, matching
                    // bind position 24.
                    int _cursorIndexOfPositionHoursSpray = MediaSessionCompat.X(_cursor, "positionMonthsSpray");
                    int _cursorIndexOfNotes = MediaSessionCompat.X(_cursor, "notes");
                    int _cursorIndexOfIsWateringOn = MediaSessionCompat.X(_cursor, "isWateringOn");
                    int _cursorIndexOfIsSprayingOn = MediaSessionCompat.X(_cursor, "isSprayingOn");
                    // An empty table gives an empty list, never null. getCount() only presizes the
                    // list.
                    List<FeedsDataRow> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        Double _tmpProbability;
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


                        // A SQL NULL in pics is passed to parseNotes as null rather than as a
                        // string. The if/else that follows keeps whatever parseNotes returned.
                        ArrayList<String> _tmpImagesArr = NotesConverter.parseNotes(
                                _cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages));
                        ArrayList<String> _tmpImages;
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

                        Integer _tmpIsWateringOn;
                        if (_cursor.isNull(_cursorIndexOfIsWateringOn)) {
                            _tmpIsWateringOn = null;
                        } else {
                            _tmpIsWateringOn = _cursor.getInt(_cursorIndexOfIsWateringOn);
                        }

                        Boolean _tmpIsWateringOn1;
                        if (_tmpIsWateringOn == null) {
                            _tmpIsWateringOn1 = null;
                        } else {
                            // Any non-zero value reads as true. A stored 2 becomes true here, and
                            // it is written back as 1 on the next save or update. A SQL NULL stays
                            // null and is never read as false.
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

                        // The constructor takes 27 values in column order: probability, id, the
                        // six text fields, and then the numeric ranges. Its order ends lightMin,
                        // placement, difficulty, lightMax, then mainPic, pics, the four position
                        // values, notes and the two flags. Swapping two same-typed arguments, such
                        // as the Integer ranges, compiles silently and corrupts the row.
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
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // _statement is created once per getFeeds() call and shared by every run of
                // call(). For that reason its g() is deferred to finalize, unlike getAllFeeds and
                // getFeedsPage, which call g() in a finally block after their single run. Moving
                // g() into call()'s finally would leave later runs with a statement that g() has
                // already been applied to.
                _statement.g();
            }
        };
        m_2 container = tracker.k;
        String[] resolvedNames = tracker.d(tableNames);
        // every observed table must be known to the invalidation tracker
        for (String name : resolvedNames) {
            // Locale.US keeps the lowercasing independent of the device locale. Under a Turkish
            // default locale, "I" would become a dotless "ı" and miss the key. The keys in b_4 are
            // matched in lower case only.
            if (!tracker.b_4.containsKey(name.toLowerCase(Locale.US))) {
                // This is thrown from getFeeds() itself, before any LiveData is built, so a wrong
                // table name fails at the call site.
                throw new IllegalArgumentException("There is no table with name " + name);
            }
        }
        // The LiveData receives only the names that survived validation. Unlike the other readers,
        // it gets the reusable computeFunction.
        return new q<>(container.b, container, false, computeFunction, resolvedNames);
    }

    /**
     * This is a suspend read of every row. The statement and the callable are built for one run,
     * since g() is called in the callable's finally block.
     */
    @Override
    public Object getAllFeeds(c<? super List<FeedsDataRow>> cont2) {
        final p _statement = p.d("SELECT * FROM FeedsDataRow", 0);
        // The cancellation signal goes only to f_2.a. The query inside call() receives null in
        // that position.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return e.x.f_2.a(FeedsDaoImpl.this.db,
                false, _cancellationSignal, new Callable<List<FeedsDataRow>>() {
                    @Override
                    public List<FeedsDataRow> call() throws Exception {
                        Cursor _cursor = b_2.b(FeedsDaoImpl.this.db,
                                _statement, false, null);
                        try {
                            int _cursorIndexOfProbability = MediaSessionCompat.X(_cursor, "probability");
                            int _cursorIndexOfId = MediaSessionCompat.X(_cursor, "id");
                            int _cursorIndexOfName = MediaSessionCompat.X(_cursor, "name");
                            int _cursorIndexOfSciName = MediaSessionCompat.X(_cursor, "sciName");
                            int _cursorIndexOfDescription = MediaSessionCompat.X(_cursor, "description");
                            int _cursorIndexOfHowToWater = MediaSessionCompat.X(_cursor, "howToWater");
                            int _cursorIndexOfHowToSoil = MediaSessionCompat.X(_cursor, "howToSoil");
                            int _cursorIndexOfHowToLight = MediaSessionCompat.X(_cursor, "howToLight");
                            int _cursorIndexOfWaterMin = MediaSessionCompat.X(_cursor, "waterMin");
                            int _cursorIndexOfWaterMax = MediaSessionCompat.X(_cursor, "waterMax");
                            int _cursorIndexOfTempMin = MediaSessionCompat.X(_cursor, "tempMin");
                            int _cursorIndexOfTempMax = MediaSessionCompat.X(_cursor, "tempMax");
                            int _cursorIndexOfHumidityMin = MediaSessionCompat.X(_cursor, "humidityMin");
                            int _cursorIndexOfHumidityMax = MediaSessionCompat.X(_cursor, "humidityMax");
                            int _cursorIndexOfLightMin = MediaSessionCompat.X(_cursor, "lightMin");
                            int _cursorIndexOfPlacement = MediaSessionCompat.X(_cursor, "placement");
                            int _cursorIndexOfDifficulty = MediaSessionCompat.X(_cursor, "difficulty");
                            int _cursorIndexOfLightMax = MediaSessionCompat.X(_cursor, "lightMax");
                            int _cursorIndexOfMainPic = MediaSessionCompat.X(_cursor, "mainPic");
                            int _cursorIndexOfImages = MediaSessionCompat.X(_cursor, "pics");
                            int _cursorIndexOfPositionDaysWatering = MediaSessionCompat.X(_cursor, "positionDaysWatering");
                            int _cursorIndexOfPositionHoursWatering = MediaSessionCompat.X(_cursor, "positionMonthsWatering");
                            int _cursorIndexOfPositionDaysSpray = MediaSessionCompat.X(_cursor, "positionDaysSpray");
                            int _cursorIndexOfPositionHoursSpray = MediaSessionCompat.X(_cursor, "positionMonthsSpray");
                            int _cursorIndexOfNotes = MediaSessionCompat.X(_cursor, "notes");
                            int _cursorIndexOfIsWateringOn = MediaSessionCompat.X(_cursor, "isWateringOn");
                            int _cursorIndexOfIsSprayingOn = MediaSessionCompat.X(_cursor, "isSprayingOn");
                            // The result has the same shape as getFeeds: a list, possibly empty,
                            // in the order the cursor returns rows.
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
                            return _result;
                        } finally {
                            _cursor.close();
                            // g() follows close(), so the cursor is released first even when
                            // reading a row throws.
                            _statement.g();
                        }
                    }
                }, cont2);
    }

    /**
     * Suspend read of the rows whose id equals feedID. It returns a list that is empty when no row
     * matches, not null.
     */
    @Override
    public Object getFeedsPage(int feedID, c<? super List<FeedsDataRow>> cont2) {
        final p _statement = p.d("SELECT * FROM FeedsDataRow WHERE id = ?", 1);

        int _argIndex = 1;
        // feedID is bound before the callable exists, so each call to getFeedsPage builds a fresh
        // statement for one id.
        _statement.F(_argIndex, feedID);

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return e.x.f_2.a(FeedsDaoImpl.this.db,
                false, _cancellationSignal, new Callable<List<FeedsDataRow>>() {
                    @Override
                    public List<FeedsDataRow> call() throws Exception {
                        final Cursor _cursor = b_2.b(FeedsDaoImpl.this.db,
                                _statement, false, null);
                        try {
                            int _cursorIndexOfProbability = MediaSessionCompat.X(_cursor, "probability");
                            int _cursorIndexOfId = MediaSessionCompat.X(_cursor, "id");
                            int _cursorIndexOfName = MediaSessionCompat.X(_cursor, "name");
                            int _cursorIndexOfSciName = MediaSessionCompat.X(_cursor, "sciName");
                            int _cursorIndexOfDescription = MediaSessionCompat.X(_cursor, "description");
                            int _cursorIndexOfHowToWater = MediaSessionCompat.X(_cursor, "howToWater");
                            int _cursorIndexOfHowToSoil = MediaSessionCompat.X(_cursor, "howToSoil");
                            int _cursorIndexOfHowToLight = MediaSessionCompat.X(_cursor, "howToLight");
                            int _cursorIndexOfWaterMin = MediaSessionCompat.X(_cursor, "waterMin");
                            int _cursorIndexOfWaterMax = MediaSessionCompat.X(_cursor, "waterMax");
                            int _cursorIndexOfTempMin = MediaSessionCompat.X(_cursor, "tempMin");
                            int _cursorIndexOfTempMax = MediaSessionCompat.X(_cursor, "tempMax");
                            int _cursorIndexOfHumidityMin = MediaSessionCompat.X(_cursor, "humidityMin");
                            int _cursorIndexOfHumidityMax = MediaSessionCompat.X(_cursor, "humidityMax");
                            int _cursorIndexOfLightMin = MediaSessionCompat.X(_cursor, "lightMin");
                            int _cursorIndexOfPlacement = MediaSessionCompat.X(_cursor, "placement");
                            int _cursorIndexOfDifficulty = MediaSessionCompat.X(_cursor, "difficulty");
                            int _cursorIndexOfLightMax = MediaSessionCompat.X(_cursor, "lightMax");
                            int _cursorIndexOfMainPic = MediaSessionCompat.X(_cursor, "mainPic");
                            int _cursorIndexOfImages = MediaSessionCompat.X(_cursor, "pics");
                            int _cursorIndexOfPositionDaysWatering = MediaSessionCompat.X(_cursor, "positionDaysWatering");
                            int _cursorIndexOfPositionHoursWatering = MediaSessionCompat.X(_cursor, "positionMonthsWatering");
                            int _cursorIndexOfPositionDaysSpray = MediaSessionCompat.X(_cursor, "positionDaysSpray");
                            int _cursorIndexOfPositionHoursSpray = MediaSessionCompat.X(_cursor, "positionMonthsSpray");
                            int _cursorIndexOfNotes = MediaSessionCompat.X(_cursor, "notes");
                            int _cursorIndexOfIsWateringOn = MediaSessionCompat.X(_cursor, "isWateringOn");
                            int _cursorIndexOfIsSprayingOn = MediaSessionCompat.X(_cursor, "isSprayingOn");
                            // Even though the filter is on id, the code does not cap the list at
                            // one row. It collects every matching row.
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
                            // As in getAllFeeds, g() runs after the cursor closes, on both normal
                            // and exceptional exit.
                            _statement.g();
                        }
                    }
                }, cont2);
    }

    /**
     * Deletes synchronously on the calling thread, matching on the id alone.
     */
    @Override
    public void removeFeed(final FeedsDataRow row) {
        this.db.b();
        // db.c() comes before the try, so db.f() is paired only with a db.c() that has returned.
        this.db.c();
        try {
            this.deletionAdapter.f(row);
            // This is reached only if the delete did not throw. On a throw, db.f() still runs
            // without it.
            this.db.n();
        } finally {
            this.db.f();
        }
    }

    /**
     * Updates synchronously on the calling thread. The row is located by its own id, and all 27
     * columns are overwritten from it.
     */
    @Override
    public void updateFeed(final FeedsDataRow row) {
        this.db.b();
        this.db.c();
        try {
            // The update adapter reads getId() for both the SET and WHERE slots, so the row's id
            // cannot be changed through this method.
            this.updateAdapter.f(row);
            // As in removeFeed, this is skipped when the update throws, while db.f() in the
            // finally still runs.
            this.db.n();
        } finally {
            this.db.f();
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException can occur.
        // Whatever was caught, checked or not, is thrown as it is, with no wrapper and no change
        // to its type.
        throw (T) thrown;
    }
}
