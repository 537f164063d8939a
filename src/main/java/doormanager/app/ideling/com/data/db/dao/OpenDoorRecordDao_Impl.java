package doormanager.app.ideling.com.data.db.dao;

import android.database.Cursor;

import c3.g0_2;
import c3.k0_2;
import c3.k_2;
import c3.l_2;

import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord;

import g3.b;
import g3.c_2;

import j3.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes and reads rows of opendoor_record for OpenDoorRecord. The id column identifies a row for
 * delete.
 */
public final class OpenDoorRecordDao_Impl implements OpenDoorRecordDao {
  public final g0_2 __db;

  public final l_2<OpenDoorRecord> __insertionAdapterOfOpenDoorRecord;

  public final k_2<OpenDoorRecord> __deletionAdapterOfOpenDoorRecord;

  public OpenDoorRecordDao_Impl(g0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenDoorRecord = new l_2<OpenDoorRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a record with id 0 is inserted without a given id
        // instead of being stored as id 0. A nonzero id is stored as given, and OR REPLACE
        // overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `opendoor_record` (`id`,`userid`,`name`,`phone`,`opentime`,`pid`,`areaid`,`gateid`,`mode`,`msg`,`state`,`rssi`,`type`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(h_2 stmt, OpenDoorRecord value) {
        stmt.a(1, value.getId());
        stmt.a(2, value.getUserid());
        if (value.getName() == null) {
          stmt.d(3);
        } else {
          stmt.a(3, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.d(4);
        } else {
          stmt.a(4, value.getPhone());
        }
        if (value.getOpentime() == null) {
          stmt.d(5);
        } else {
          stmt.a(5, value.getOpentime());
        }
        if (value.getPid() == null) {
          stmt.d(6);
        } else {
          stmt.a(6, value.getPid());
        }
        stmt.a(7, value.getAreaid());
        stmt.a(8, value.getGateid());
        stmt.a(9, value.getMode());
        if (value.getMsg() == null) {
          stmt.d(10);
        } else {
          stmt.a(10, value.getMsg());
        }
        stmt.a(11, value.getState());
        stmt.a(12, value.getRssi());
        stmt.a(13, value.getType());
        if (value.getVersion() == null) {
          stmt.d(14);
        } else {
          stmt.a(14, value.getVersion());
        }
      }
    };
    this.__deletionAdapterOfOpenDoorRecord = new k_2<OpenDoorRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `opendoor_record` WHERE `id` = ?";
      }

      @Override
      public void bind(h_2 stmt, OpenDoorRecord value) {
        stmt.a(1, value.getId());
      }
    };
  }

  @Override
  public long insert(OpenDoorRecord item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id that the insert reports for the row, so a caller that passed id 0 can learn
      // the row's id. The id is returned only after the success mark is set.
      long _result = __insertionAdapterOfOpenDoorRecord.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(OpenDoorRecord... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are deleted in one transaction, and a throw on any item leaves the batch without
      // the success mark. An empty array deletes nothing.
      __deletionAdapterOfOpenDoorRecord.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OpenDoorRecord> getDataByUserId(int userid) {
    // The query has no ORDER BY, so it does not fix the order of the returned list.
    final String _sql = "SELECT * FROM opendoor_record WHERE userid = (?)";
    final k0_2 _statement = k0_2.b(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, userid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.b(_cursor, "id");
      final int _cursorIndexOfUserid = b.b(_cursor, "userid");
      final int _cursorIndexOfName = b.b(_cursor, "name");
      final int _cursorIndexOfPhone = b.b(_cursor, "phone");
      final int _cursorIndexOfOpentime = b.b(_cursor, "opentime");
      final int _cursorIndexOfPid = b.b(_cursor, "pid");
      final int _cursorIndexOfAreaid = b.b(_cursor, "areaid");
      final int _cursorIndexOfGateid = b.b(_cursor, "gateid");
      final int _cursorIndexOfMode = b.b(_cursor, "mode");
      final int _cursorIndexOfMsg = b.b(_cursor, "msg");
      final int _cursorIndexOfState = b.b(_cursor, "state");
      final int _cursorIndexOfRssi = b.b(_cursor, "rssi");
      final int _cursorIndexOfType = b.b(_cursor, "type");
      final int _cursorIndexOfVersion = b.b(_cursor, "version");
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
        // The constructor takes no id. The id is read as a long and set on the object afterwards.
        _item = new OpenDoorRecord(_tmpUserid,_tmpName,_tmpPhone,_tmpOpentime,_tmpPid,_tmpAreaid,_tmpGateid,_tmpMode,_tmpMsg,_tmpState,_tmpRssi,_tmpType,_tmpVersion);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.c();
    }
  }
}
