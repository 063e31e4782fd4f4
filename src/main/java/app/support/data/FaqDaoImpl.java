/*
 * Room implementation of FaqDao that runs a single select over the FAQ table and copies each row
 * into a new Faq, returning them in cursor order.
 */
package app.support.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.support.model.Faq;

import java.util.ArrayList;
import java.util.List;

public final class FaqDaoImpl implements FaqDao {
  public final RoomDatabase __db;

  public FaqDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Faq> getFaqs() {
    final String _sql = "select * from FAQ";
    // The query has zero bind arguments; the statement is taken from Room's shared pool, which is
    // why it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once before the loop; getColumnIndexOrThrow throws if
      // the result has no column with that name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "Question");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "Answer");
      // The list is sized to the row count, so it does not grow while it is filled.
      final List<Faq> _result = new ArrayList<Faq>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Faq _item;
        _item = new Faq();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpQuestion;
        // A NULL column stays null in the Faq instead of being read as a string; for example, a
        // row whose Answer is NULL gives a Faq with a null answer.
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.question = _tmpQuestion;
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.answer = _tmpAnswer;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and _statement.release() is called on every exit, including when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
