/*
 * Stores, deletes and looks up opendoor_record rows mapped to OpenDoorRecord entities. The
 * constructor builds one insertion adapter and one deletion adapter against the given database.
 * insert and delete each run in their own transaction, committed only if the adapter call returns.
 * getDataByUserId queries at once and maps every row. Each method first asserts that the caller is
 * not inside a suspending Room transaction.
 */
package doormanager.app.ideling.com.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class OpenDoorRecordDao_Impl implements OpenDoorRecordDao {
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE and writes an id of 0 as NULL in place of 0. Any other id is written as
   * given, and a conflicting row is replaced.
   */
  public final EntityInsertionAdapter<OpenDoorRecord> __insertionAdapterOfOpenDoorRecord;

  public final EntityDeletionOrUpdateAdapter<OpenDoorRecord> __deletionAdapterOfOpenDoorRecord;

  public OpenDoorRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenDoorRecord = new EntityInsertionAdapter<OpenDoorRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL. For example, a record with id 0 is
        // inserted with NULL in the id column, while one with id 5 is inserted with 5.
        return "INSERT OR REPLACE INTO `opendoor_record` (`id`,`userid`,`name`,`phone`,`opentime`,`pid`,`areaid`,`gateid`,`mode`,`msg`,`state`,`rssi`,`type`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenDoorRecord value) {
        // This bind feeds the nullif placeholder above; the remaining nullable Strings bind SQL
        // NULL when they are null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getOpentime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOpentime());
        }
        if (value.getPid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPid());
        }
        stmt.bindLong(7, value.getAreaid());
        stmt.bindLong(8, value.getGateid());
        stmt.bindLong(9, value.getMode());
        if (value.getMsg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsg());
        }
        stmt.bindLong(11, value.getState());
        stmt.bindLong(12, value.getRssi());
        stmt.bindLong(13, value.getType());
        if (value.getVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVersion());
        }
      }
    };
    // Matches rows on id alone; the record's other fields are ignored.
    this.__deletionAdapterOfOpenDoorRecord = new EntityDeletionOrUpdateAdapter<OpenDoorRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `opendoor_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenDoorRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Returns the SQLite row id from insertAndReturnId, read before the transaction ends; if the
   * insert throws, the transaction rolls back and nothing is returned.
   */
  @Override
  public long insert(OpenDoorRecord item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOpenDoorRecord.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every record passed is deleted in one transaction, so either all the deletes are kept or none
   * are. Empty varargs delete nothing, and records whose id matches no row are skipped without
   * error.
   */
  @Override
  public void delete(OpenDoorRecord... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOpenDoorRecord.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The query has no ORDER BY, so the order of the rows is not fixed. A userid with no rows gives
   * an empty list, not null.
   */
  @Override
  public List<OpenDoorRecord> getDataByUserId(int userid) {
    final String _sql = "SELECT * FROM opendoor_record WHERE userid = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfOpentime = CursorUtil.getColumnIndexOrThrow(_cursor, "opentime");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfAreaid = CursorUtil.getColumnIndexOrThrow(_cursor, "areaid");
      final int _cursorIndexOfGateid = CursorUtil.getColumnIndexOrThrow(_cursor, "gateid");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // The capacity comes from the cursor's row count, so the list is sized for the full result
      // in one allocation.
      final List<OpenDoorRecord> _result = new ArrayList<OpenDoorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpenDoorRecord _item;
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpOpentime;
        _tmpOpentime = _cursor.getString(_cursorIndexOfOpentime);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        final int _tmpAreaid;
        _tmpAreaid = _cursor.getInt(_cursorIndexOfAreaid);
        final int _tmpGateid;
        _tmpGateid = _cursor.getInt(_cursorIndexOfGateid);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        final String _tmpMsg;
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        // The constructor takes every column except id. The id is read afterward as a long and set
        // through setId, so the returned records carry their stored keys.
        _item = new OpenDoorRecord(_tmpUserid,_tmpName,_tmpPhone,_tmpOpentime,_tmpPid,_tmpAreaid,_tmpGateid,_tmpMode,_tmpMsg,_tmpState,_tmpRssi,_tmpType,_tmpVersion);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even if mapping throws, for example
      // on a column name that is not in the result.
      _cursor.close();
      _statement.release();
    }
  }
}
