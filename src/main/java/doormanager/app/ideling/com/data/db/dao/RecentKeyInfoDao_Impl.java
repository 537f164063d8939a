/*
 * Stores and reads RecentKeyInfo records in the Room table recent_keyinfo. Each row keeps pid,
 * openDoorTime and userId, and the fields of the record's KeyInfo are spread across fourteen
 * dl_-prefixed columns. Writes use three entity adapters and one shared statement, all built once
 * in the constructor, and each write runs inside its own transaction on __db. Reads bind a pooled
 * RoomSQLiteQuery, copy each cursor row back into a RecentKeyInfo column by column, and release
 * the cursor and query in finally blocks. The LiveData read instead wraps its query in a Callable
 * that Room's invalidation tracker runs again after recent_keyinfo changes.
 */
package doormanager.app.ideling.com.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.dl.bluelock.bean.KeyInfo;

import doormanager.app.ideling.com.data.db.entity.RecentKeyInfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database and its prepared adapters in final fields. They are set once in the
 * constructor and reused on every call, so one instance serves all DAO calls against this
 * database.
 */
public final class RecentKeyInfoDao_Impl implements RecentKeyInfoDao {
  /**
   * Database that every adapter and query compiles against. Its
   * begin/setTransactionSuccessful/endTransaction calls wrap each write below.
   */
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that breaks a uniqueness constraint replaces the existing row
   * instead of raising an error.
   */
  public final EntityInsertionAdapter<RecentKeyInfo> __insertionAdapterOfRecentKeyInfo;

  /**
   * Matches rows on pid alone. The other columns of the passed object are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<RecentKeyInfo> __deletionAdapterOfRecentKeyInfo;

  /**
   * Rewrites all seventeen columns of the row whose pid matches. Because of OR ABORT, a constraint
   * violation stops the statement and throws.
   */
  public final EntityDeletionOrUpdateAdapter<RecentKeyInfo> __updateAdapterOfRecentKeyInfo;

  /**
   * Holds a single compiled DELETE for deleteAll. acquire and release hand it out and take it
   * back, so calls share it instead of compiling it each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every statement holder up front against the given database. Nothing runs SQL until a
   * DAO method is called.
   */
  public RecentKeyInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentKeyInfo = new EntityInsertionAdapter<RecentKeyInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind index each value takes in bind(): pid is 1,
        // openDoorTime is 2, userId is 3, and dl_pid through dl_keyname are 4 to 17. Any change to
        // this list must change the placeholder count and the indices in bind() to match.
        return "INSERT OR REPLACE INTO `recent_keyinfo` (`pid`,`openDoorTime`,`userId`,`dl_pid`,`dl_state`,`dl_userphone`,`dl_valuetime`,`dl_gatetype`,`dl_areaname`,`dl_gatename`,`dl_classifyid`,`dl_classify`,`dl_model`,`dl_areaid`,`dl_gateid`,`dl_lock_id`,`dl_keyname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentKeyInfo value) {
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPid());
        }
        // openDoorTime and userId are bound directly as longs, so these two columns never receive
        // NULL from this adapter.
        stmt.bindLong(2, value.getOpenDoorTime());
        stmt.bindLong(3, value.getUserId());
        // Reads the KeyInfo once into a local so all fourteen dl_ columns come from the same
        // object.
        final KeyInfo _tmpKeyinfo = value.getKeyinfo();
        if (_tmpKeyinfo != null) {
          if (_tmpKeyinfo.getPid() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpKeyinfo.getPid());
          }
          // state, gatetype, classifyid, areaid and gateid take bindLong with no null branch. So a
          // present KeyInfo always writes numbers into columns 5, 8, 11, 14 and 15, even when all
          // its strings are null.
          stmt.bindLong(5, _tmpKeyinfo.getState());
          if (_tmpKeyinfo.getUserphone() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpKeyinfo.getUserphone());
          }
          if (_tmpKeyinfo.getValuetime() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpKeyinfo.getValuetime());
          }
          stmt.bindLong(8, _tmpKeyinfo.getGatetype());
          if (_tmpKeyinfo.getAreaname() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpKeyinfo.getAreaname());
          }
          if (_tmpKeyinfo.getGatename() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpKeyinfo.getGatename());
          }
          stmt.bindLong(11, _tmpKeyinfo.getClassifyid());
          if (_tmpKeyinfo.getClassify() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpKeyinfo.getClassify());
          }
          if (_tmpKeyinfo.getModel() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpKeyinfo.getModel());
          }
          stmt.bindLong(14, _tmpKeyinfo.getAreaid());
          stmt.bindLong(15, _tmpKeyinfo.getGateid());
          if (_tmpKeyinfo.getLock_id() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpKeyinfo.getLock_id());
          }
          if (_tmpKeyinfo.getKeyname() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpKeyinfo.getKeyname());
          }
        } else {
          // With no KeyInfo, all fourteen dl_ columns, including the numeric ones, become NULL.
          // The readers treat this all-NULL pattern as a missing KeyInfo, so a record saved with a
          // null KeyInfo reads back with a null KeyInfo. A KeyInfo with only null strings still
          // writes numbers, for example state 0, and so reads back as a non-null KeyInfo.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    this.__deletionAdapterOfRecentKeyInfo = new EntityDeletionOrUpdateAdapter<RecentKeyInfo>(__db) {
      @Override
      public String createQuery() {
        // A null pid binds NULL, and in SQL `pid` = NULL matches no row, so deleting a record with
        // a null pid removes nothing.
        return "DELETE FROM `recent_keyinfo` WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentKeyInfo value) {
        // Only the key is bound, because the DELETE statement has a single placeholder.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPid());
        }
      }
    };
    this.__updateAdapterOfRecentKeyInfo = new EntityDeletionOrUpdateAdapter<RecentKeyInfo>(__db) {
      @Override
      public String createQuery() {
        // There are 17 SET placeholders followed by an 18th in the WHERE clause. SET `pid`
        // receives the same pid as the WHERE, so an update never moves a row to a different key.
        return "UPDATE OR ABORT `recent_keyinfo` SET `pid` = ?,`openDoorTime` = ?,`userId` = ?,`dl_pid` = ?,`dl_state` = ?,`dl_userphone` = ?,`dl_valuetime` = ?,`dl_gatetype` = ?,`dl_areaname` = ?,`dl_gatename` = ?,`dl_classifyid` = ?,`dl_classify` = ?,`dl_model` = ?,`dl_areaid` = ?,`dl_gateid` = ?,`dl_lock_id` = ?,`dl_keyname` = ? WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentKeyInfo value) {
        // Indices 1 to 17 mirror the insert adapter's bind order exactly, including the all-NULL
        // branch for a missing KeyInfo.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPid());
        }
        stmt.bindLong(2, value.getOpenDoorTime());
        stmt.bindLong(3, value.getUserId());
        final KeyInfo _tmpKeyinfo = value.getKeyinfo();
        if (_tmpKeyinfo != null) {
          if (_tmpKeyinfo.getPid() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpKeyinfo.getPid());
          }
          stmt.bindLong(5, _tmpKeyinfo.getState());
          if (_tmpKeyinfo.getUserphone() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpKeyinfo.getUserphone());
          }
          if (_tmpKeyinfo.getValuetime() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpKeyinfo.getValuetime());
          }
          stmt.bindLong(8, _tmpKeyinfo.getGatetype());
          if (_tmpKeyinfo.getAreaname() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpKeyinfo.getAreaname());
          }
          if (_tmpKeyinfo.getGatename() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpKeyinfo.getGatename());
          }
          stmt.bindLong(11, _tmpKeyinfo.getClassifyid());
          if (_tmpKeyinfo.getClassify() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpKeyinfo.getClassify());
          }
          if (_tmpKeyinfo.getModel() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpKeyinfo.getModel());
          }
          stmt.bindLong(14, _tmpKeyinfo.getAreaid());
          stmt.bindLong(15, _tmpKeyinfo.getGateid());
          if (_tmpKeyinfo.getLock_id() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpKeyinfo.getLock_id());
          }
          if (_tmpKeyinfo.getKeyname() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpKeyinfo.getKeyname());
          }
        } else {
          // As with insert, a missing KeyInfo clears every dl_ column. Updating a record whose
          // KeyInfo was set to null therefore wipes the stored key details.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Index 18 is the WHERE pid. It binds the same pid as index 1, so the update targets the
        // row that already carries this key. A null pid matches no row and changes nothing.
        if (value.getPid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row for one user in one area. dl_areaid is a KeyInfo column, so rows
        // stored with a null KeyInfo have a NULL dl_areaid and are never matched here.
        final String _query = "DELETE FROM recent_keyinfo WHERE userId = (?) And dl_areaid = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecentKeyInfo data) {
    // Throws if called from inside a suspending transaction on this thread. In the try/finally
    // that follows, an exception from the insert skips setTransactionSuccessful, and
    // endTransaction then rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentKeyInfo.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RecentKeyInfo> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so a failure on any element rolls back
      // every row in the call. An empty list inserts nothing and commits an empty transaction.
      __insertionAdapterOfRecentKeyInfo.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecentKeyInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the pid and runs the DELETE. The number of affected rows it reports is not
      // returned to the caller.
      __deletionAdapterOfRecentKeyInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentKeyInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If OR ABORT raises on a constraint, the exception leaves through the finally block without
      // setTransactionSuccessful, so the update is rolled back.
      __updateAdapterOfRecentKeyInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final int userId, final int areaId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE and binds both arguments before the transaction starts. For example,
    // deleteAll(7, 3) binds 7 at index 1 for userId and 3 at index 2 for dl_areaid.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, areaId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, which is not used. No matching rows
      // is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned after endTransaction and inside finally, so it goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public RecentKeyInfo getFirstRecentKeyInfo() {
    // There is no ORDER BY, so the row returned is whichever one SQLite produces first. It is not
    // guaranteed to be the newest openDoorTime.
    final String _sql = "SELECT * FROM recent_keyinfo limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a table lacking any of these seventeen columns fails
      // here.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfOpenDoorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDoorTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // This is the index of dl_pid, the KeyInfo's own pid, and is separate from the row's pid
      // index above.
      final int _cursorIndexOfPid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_pid");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_state");
      final int _cursorIndexOfUserphone = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_userphone");
      final int _cursorIndexOfValuetime = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_valuetime");
      final int _cursorIndexOfGatetype = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gatetype");
      final int _cursorIndexOfAreaname = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_areaname");
      final int _cursorIndexOfGatename = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gatename");
      final int _cursorIndexOfClassifyid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_classifyid");
      final int _cursorIndexOfClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_classify");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_model");
      final int _cursorIndexOfAreaid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_areaid");
      final int _cursorIndexOfGateid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gateid");
      final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_lock_id");
      final int _cursorIndexOfKeyname = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_keyname");
      final RecentKeyInfo _result;
      // On an empty table moveToFirst is false and the method returns null instead of an empty
      // object.
      if(_cursor.moveToFirst()) {
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        final long _tmpOpenDoorTime;
        _tmpOpenDoorTime = _cursor.getLong(_cursorIndexOfOpenDoorTime);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final KeyInfo _tmpKeyinfo;
        // The embedded KeyInfo is only built when at least one of its columns is set
        if (! (_cursor.isNull(_cursorIndexOfPid_1) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfUserphone) && _cursor.isNull(_cursorIndexOfValuetime) && _cursor.isNull(_cursorIndexOfGatetype) && _cursor.isNull(_cursorIndexOfAreaname) && _cursor.isNull(_cursorIndexOfGatename) && _cursor.isNull(_cursorIndexOfClassifyid) && _cursor.isNull(_cursorIndexOfClassify) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfAreaid) && _cursor.isNull(_cursorIndexOfGateid) && _cursor.isNull(_cursorIndexOfLockId) && _cursor.isNull(_cursorIndexOfKeyname))) {
          _tmpKeyinfo = new KeyInfo();
          _tmpKeyinfo.setPid(_cursor.getString(_cursorIndexOfPid_1));
          _tmpKeyinfo.setState(_cursor.getInt(_cursorIndexOfState));
          _tmpKeyinfo.setUserphone(_cursor.getString(_cursorIndexOfUserphone));
          _tmpKeyinfo.setValuetime(_cursor.getString(_cursorIndexOfValuetime));
          _tmpKeyinfo.setGatetype(_cursor.getInt(_cursorIndexOfGatetype));
          _tmpKeyinfo.setAreaname(_cursor.getString(_cursorIndexOfAreaname));
          _tmpKeyinfo.setGatename(_cursor.getString(_cursorIndexOfGatename));
          _tmpKeyinfo.setClassifyid(_cursor.getInt(_cursorIndexOfClassifyid));
          _tmpKeyinfo.setClassify(_cursor.getString(_cursorIndexOfClassify));
          _tmpKeyinfo.setModel(_cursor.getString(_cursorIndexOfModel));
          _tmpKeyinfo.setAreaid(_cursor.getInt(_cursorIndexOfAreaid));
          _tmpKeyinfo.setGateid(_cursor.getInt(_cursorIndexOfGateid));
          _tmpKeyinfo.setLock_id(_cursor.getString(_cursorIndexOfLockId));
          _tmpKeyinfo.setKeyname(_cursor.getString(_cursorIndexOfKeyname));
        } else {
          _tmpKeyinfo = null;
        }
        // Builds the result through the four-argument constructor, passing the KeyInfo that was
        // built or null.
        _result = new RecentKeyInfo(_tmpPid,_tmpOpenDoorTime,_tmpUserId,_tmpKeyinfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen in finally, so the
      // pooled query returns even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecentKeyInfo>> getRecentKeyInfoLiveData() {
    // Newest first: a larger openDoorTime sorts ahead of a smaller one.
    final String _sql = "SELECT * FROM recent_keyinfo ORDER BY openDoorTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only recent_keyinfo: any write to that table makes Room run call() again and post
    // the new list. The false argument means the Callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recent_keyinfo"}, false, new Callable<List<RecentKeyInfo>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<RecentKeyInfo> call() throws Exception {
        // Runs each time the LiveData is observed or the table is invalidated. It closes only the
        // cursor and keeps _statement bound for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfOpenDoorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDoorTime");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_pid");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_state");
          final int _cursorIndexOfUserphone = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_userphone");
          final int _cursorIndexOfValuetime = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_valuetime");
          final int _cursorIndexOfGatetype = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gatetype");
          final int _cursorIndexOfAreaname = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_areaname");
          final int _cursorIndexOfGatename = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gatename");
          final int _cursorIndexOfClassifyid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_classifyid");
          final int _cursorIndexOfClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_classify");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_model");
          final int _cursorIndexOfAreaid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_areaid");
          final int _cursorIndexOfGateid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gateid");
          final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_lock_id");
          final int _cursorIndexOfKeyname = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_keyname");
          // Sizes the list to the cursor's row count, so adding rows does not grow the backing
          // array.
          final List<RecentKeyInfo> _result = new ArrayList<RecentKeyInfo>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once. With no rows the loop
          // is skipped and an empty list, never null, is returned.
          while(_cursor.moveToNext()) {
            final RecentKeyInfo _item;
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final long _tmpOpenDoorTime;
            _tmpOpenDoorTime = _cursor.getLong(_cursorIndexOfOpenDoorTime);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final KeyInfo _tmpKeyinfo;
            // The embedded KeyInfo is only built when at least one of its columns is set
            if (! (_cursor.isNull(_cursorIndexOfPid_1) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfUserphone) && _cursor.isNull(_cursorIndexOfValuetime) && _cursor.isNull(_cursorIndexOfGatetype) && _cursor.isNull(_cursorIndexOfAreaname) && _cursor.isNull(_cursorIndexOfGatename) && _cursor.isNull(_cursorIndexOfClassifyid) && _cursor.isNull(_cursorIndexOfClassify) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfAreaid) && _cursor.isNull(_cursorIndexOfGateid) && _cursor.isNull(_cursorIndexOfLockId) && _cursor.isNull(_cursorIndexOfKeyname))) {
              _tmpKeyinfo = new KeyInfo();
              _tmpKeyinfo.setPid(_cursor.getString(_cursorIndexOfPid_1));
              _tmpKeyinfo.setState(_cursor.getInt(_cursorIndexOfState));
              _tmpKeyinfo.setUserphone(_cursor.getString(_cursorIndexOfUserphone));
              _tmpKeyinfo.setValuetime(_cursor.getString(_cursorIndexOfValuetime));
              _tmpKeyinfo.setGatetype(_cursor.getInt(_cursorIndexOfGatetype));
              _tmpKeyinfo.setAreaname(_cursor.getString(_cursorIndexOfAreaname));
              _tmpKeyinfo.setGatename(_cursor.getString(_cursorIndexOfGatename));
              _tmpKeyinfo.setClassifyid(_cursor.getInt(_cursorIndexOfClassifyid));
              _tmpKeyinfo.setClassify(_cursor.getString(_cursorIndexOfClassify));
              _tmpKeyinfo.setModel(_cursor.getString(_cursorIndexOfModel));
              _tmpKeyinfo.setAreaid(_cursor.getInt(_cursorIndexOfAreaid));
              _tmpKeyinfo.setGateid(_cursor.getInt(_cursorIndexOfGateid));
              _tmpKeyinfo.setLock_id(_cursor.getString(_cursorIndexOfLockId));
              _tmpKeyinfo.setKeyname(_cursor.getString(_cursorIndexOfKeyname));
            } else {
              _tmpKeyinfo = null;
            }
            // Each row becomes a fresh RecentKeyInfo, so the list holds no objects shared with
            // earlier emissions.
            _item = new RecentKeyInfo(_tmpPid,_tmpOpenDoorTime,_tmpUserId,_tmpKeyinfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<RecentKeyInfo> getRecentKeyInfos(final int userId, final int areaId) {
    // Filters on userId and dl_areaid, the same pair deleteAll uses, and orders newest first. Rows
    // with a null KeyInfo are never returned, because their dl_areaid is NULL.
    final String _sql = "SELECT * FROM recent_keyinfo WHERE userId = (?) And dl_areaid = (?) ORDER BY openDoorTime desc";
    // The 2 is the argument count and must match the two placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound by position: userId is index 1 and areaId is index 2. Swapping the two
    // would quietly filter on the wrong values.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfOpenDoorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDoorTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_pid");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_state");
      final int _cursorIndexOfUserphone = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_userphone");
      final int _cursorIndexOfValuetime = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_valuetime");
      final int _cursorIndexOfGatetype = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gatetype");
      final int _cursorIndexOfAreaname = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_areaname");
      final int _cursorIndexOfGatename = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gatename");
      final int _cursorIndexOfClassifyid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_classifyid");
      final int _cursorIndexOfClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_classify");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_model");
      final int _cursorIndexOfAreaid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_areaid");
      final int _cursorIndexOfGateid = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_gateid");
      final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_lock_id");
      final int _cursorIndexOfKeyname = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_keyname");
      // As in the LiveData query, the list is presized to the cursor count and filled in
      // openDoorTime-descending order.
      final List<RecentKeyInfo> _result = new ArrayList<RecentKeyInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentKeyInfo _item;
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        final long _tmpOpenDoorTime;
        _tmpOpenDoorTime = _cursor.getLong(_cursorIndexOfOpenDoorTime);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final KeyInfo _tmpKeyinfo;
        // The embedded KeyInfo is only built when at least one of its columns is set
        if (! (_cursor.isNull(_cursorIndexOfPid_1) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfUserphone) && _cursor.isNull(_cursorIndexOfValuetime) && _cursor.isNull(_cursorIndexOfGatetype) && _cursor.isNull(_cursorIndexOfAreaname) && _cursor.isNull(_cursorIndexOfGatename) && _cursor.isNull(_cursorIndexOfClassifyid) && _cursor.isNull(_cursorIndexOfClassify) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfAreaid) && _cursor.isNull(_cursorIndexOfGateid) && _cursor.isNull(_cursorIndexOfLockId) && _cursor.isNull(_cursorIndexOfKeyname))) {
          _tmpKeyinfo = new KeyInfo();
          _tmpKeyinfo.setPid(_cursor.getString(_cursorIndexOfPid_1));
          _tmpKeyinfo.setState(_cursor.getInt(_cursorIndexOfState));
          _tmpKeyinfo.setUserphone(_cursor.getString(_cursorIndexOfUserphone));
          _tmpKeyinfo.setValuetime(_cursor.getString(_cursorIndexOfValuetime));
          _tmpKeyinfo.setGatetype(_cursor.getInt(_cursorIndexOfGatetype));
          _tmpKeyinfo.setAreaname(_cursor.getString(_cursorIndexOfAreaname));
          _tmpKeyinfo.setGatename(_cursor.getString(_cursorIndexOfGatename));
          _tmpKeyinfo.setClassifyid(_cursor.getInt(_cursorIndexOfClassifyid));
          _tmpKeyinfo.setClassify(_cursor.getString(_cursorIndexOfClassify));
          _tmpKeyinfo.setModel(_cursor.getString(_cursorIndexOfModel));
          _tmpKeyinfo.setAreaid(_cursor.getInt(_cursorIndexOfAreaid));
          _tmpKeyinfo.setGateid(_cursor.getInt(_cursorIndexOfGateid));
          _tmpKeyinfo.setLock_id(_cursor.getString(_cursorIndexOfLockId));
          _tmpKeyinfo.setKeyname(_cursor.getString(_cursorIndexOfKeyname));
        } else {
          _tmpKeyinfo = null;
        }
        _item = new RecentKeyInfo(_tmpPid,_tmpOpenDoorTime,_tmpUserId,_tmpKeyinfo);
        _result.add(_item);
      }
      // Returns an empty list, not null, when the user has no rows in that area.
      return _result;
    } finally {
      _cursor.close();
      // Releases the pooled query after the cursor closes, on both normal return and exception.
      _statement.release();
    }
  }

  @Override
  public int getRecentKeyInfosCount(final int userId, final int areaId) {
    // Count(1) yields exactly one row even when nothing matches, so the result is 0 in that case,
    // not a missing row.
    final String _sql = "SELECT Count(1) FROM recent_keyinfo WHERE userId = (?) And dl_areaid = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // moveToFirst should succeed for an aggregate query. The else branch still yields 0, so the
      // caller always gets a number.
      if(_cursor.moveToFirst()) {
        // Column 0 is the sole column of the COUNT result.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
