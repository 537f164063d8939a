/*
 * Stores, changes and pages through inhabitant_info rows, each mapped to one InhabitantInfo entity
 * through Room. The constructor builds the insert, delete and update adapters and two shared
 * delete statements once against the given database, and every method below reuses them. Each
 * write method runs its single adapter or statement call inside its own transaction and marks it
 * successful only after that call returns, so an exception rolls the write back. Three read
 * methods bind state and areaid up front and return paging factories whose data sources load pages
 * column by column into entities and reload when the table changes. The count method instead
 * queries at once on the calling thread.
 */
package doormanager.app.ideling.com.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import doormanager.app.ideling.com.data.db.entity.InhabitantInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class InhabitantInfoDao_Impl implements InhabitantInfoDao {
  /**
   * The database that every adapter, shared statement and query here runs against; all
   * transactions begin and end on it.
   */
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts with an existing one replaces it instead of
   * raising an error.
   */
  public final EntityInsertionAdapter<InhabitantInfo> __insertionAdapterOfInhabitantInfo;

  /**
   * Matches rows on applyId only, so the other fields of the entity passed in play no part in
   * which row is deleted.
   */
  public final EntityDeletionOrUpdateAdapter<InhabitantInfo> __deletionAdapterOfInhabitantInfo;

  /**
   * Rewrites all 18 columns of the row whose applyId matches; OR ABORT makes a constraint
   * violation abort the statement and throw.
   */
  public final EntityDeletionOrUpdateAdapter<InhabitantInfo> __updateAdapterOfInhabitantInfo;

  /**
   * One compiled statement that is acquired and released around each deleteAll call, so it is not
   * recompiled every time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared like the statement above, but it takes two parameters that must be bound after each
   * acquire.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllStateData;

  public InhabitantInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInhabitantInfo = new EntityInsertionAdapter<InhabitantInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 18 below, so adding or moving a column
        // means changing both this list and bind together.
        return "INSERT OR REPLACE INTO `inhabitant_info` (`applyId`,`roomid`,`roomname`,`gateid`,`gatename`,`areaid`,`areaname`,`userId`,`username`,`userphone`,`famtype`,`applytime`,`agreetime`,`valuetime`,`userImgUrl`,`state`,`refusetime`,`refuseContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InhabitantInfo value) {
        // Number fields bind directly, and each nullable String field binds SQL NULL when it is
        // null instead of passing null to bindString.
        stmt.bindLong(1, value.getApplyId());
        stmt.bindLong(2, value.getRoomid());
        if (value.getRoomname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomname());
        }
        stmt.bindLong(4, value.getGateid());
        if (value.getGatename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGatename());
        }
        stmt.bindLong(6, value.getAreaid());
        if (value.getAreaname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAreaname());
        }
        stmt.bindLong(8, value.getUserId());
        if (value.getUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUsername());
        }
        if (value.getUserphone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserphone());
        }
        stmt.bindLong(11, value.getFamtype());
        if (value.getApplytime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getApplytime());
        }
        if (value.getAgreetime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAgreetime());
        }
        if (value.getValuetime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getValuetime());
        }
        if (value.getUserImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserImgUrl());
        }
        stmt.bindLong(16, value.getState());
        if (value.getRefusetime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRefusetime());
        }
        if (value.getRefuseContent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRefuseContent());
        }
      }
    };
    this.__deletionAdapterOfInhabitantInfo = new EntityDeletionOrUpdateAdapter<InhabitantInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inhabitant_info` WHERE `applyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InhabitantInfo value) {
        // Only the key is bound, which fills the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getApplyId());
      }
    };
    this.__updateAdapterOfInhabitantInfo = new EntityDeletionOrUpdateAdapter<InhabitantInfo>(__db) {
      @Override
      public String createQuery() {
        // There are 19 placeholders: 1 to 18 carry the new values and 19 picks the row. For
        // example, an entity with applyId 7 overwrites the row whose applyId is 7 and writes 7
        // back into that column.
        return "UPDATE OR ABORT `inhabitant_info` SET `applyId` = ?,`roomid` = ?,`roomname` = ?,`gateid` = ?,`gatename` = ?,`areaid` = ?,`areaname` = ?,`userId` = ?,`username` = ?,`userphone` = ?,`famtype` = ?,`applytime` = ?,`agreetime` = ?,`valuetime` = ?,`userImgUrl` = ?,`state` = ?,`refusetime` = ?,`refuseContent` = ? WHERE `applyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InhabitantInfo value) {
        stmt.bindLong(1, value.getApplyId());
        stmt.bindLong(2, value.getRoomid());
        if (value.getRoomname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomname());
        }
        stmt.bindLong(4, value.getGateid());
        if (value.getGatename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGatename());
        }
        stmt.bindLong(6, value.getAreaid());
        if (value.getAreaname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAreaname());
        }
        stmt.bindLong(8, value.getUserId());
        if (value.getUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUsername());
        }
        if (value.getUserphone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserphone());
        }
        stmt.bindLong(11, value.getFamtype());
        if (value.getApplytime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getApplytime());
        }
        if (value.getAgreetime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAgreetime());
        }
        if (value.getValuetime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getValuetime());
        }
        if (value.getUserImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserImgUrl());
        }
        stmt.bindLong(16, value.getState());
        if (value.getRefusetime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRefusetime());
        }
        if (value.getRefuseContent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRefuseContent());
        }
        // Index 19 is the WHERE key, taken from the same entity. Changing an entity's applyId
        // therefore cannot move a row: the update touches only a row that already holds the new
        // id, or no row at all.
        stmt.bindLong(19, value.getApplyId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inhabitant_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The two placeholders are bound with state and then areaid in deleteAllStateData, so both
        // must match for a row to be deleted.
        final String _query = "DELETE FROM inhabitant_info WHERE state = (?) And areaid = (?)";
        return _query;
      }
    };
  }

  /**
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back.
   */
  @Override
  public void insert(InhabitantInfo infoEntity) {
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // call is not allowed. Every method here starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInhabitantInfo.insert(infoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities go in under one transaction, so if any insert throws, none of them are kept. An
   * empty list writes nothing and the transaction still commits.
   */
  @Override
  public void insertAll(List<InhabitantInfo> infoEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInhabitantInfo.insert(infoEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no row has the entity's applyId, nothing is deleted and no error is raised; the
   * affected-row count from handle is discarded.
   */
  @Override
  public void delete(InhabitantInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInhabitantInfo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * As with delete, an entity whose applyId matches no row changes nothing and the call still
   * succeeds.
   */
  @Override
  public void update(InhabitantInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInhabitantInfo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction.
   * This returns the shared statement for reuse even when the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The values are bound onto the acquired shared statement before the transaction starts. Each
   * call's binds replace whatever the previous call left there.
   */
  @Override
  public void deleteAllStateData(int state, int areaid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStateData.acquire();
    _stmt.bindLong(1, state);
    _stmt.bindLong(2, areaid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStateData.release(_stmt);
    }
  }

  /**
   * The query is acquired and bound once, when the factory is built, and every data source this
   * factory creates reuses that same bound statement. Rows are ordered by agreetime and then
   * applytime, both descending. These are text columns, so the order is text order, and SQLite
   * puts NULLs last in a descending sort.
   */
  @Override
  public androidx.paging.DataSource.Factory<Integer, InhabitantInfo> getStateData(int state, int areaid) {
    final String _sql = "SELECT * FROM inhabitant_info WHERE state = (?) And areaid = (?) ORDER BY agreetime desc,applytime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaid);
    return new androidx.paging.DataSource.Factory<Integer, InhabitantInfo>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<InhabitantInfo> create() {
        // false means the page queries are not wrapped in a transaction. The table-name array
        // registers an observer, so any write to inhabitant_info invalidates the source and paging
        // builds a fresh one from this factory.
        return new androidx.room.paging.LimitOffsetDataSource<InhabitantInfo>(InhabitantInfoDao_Impl.this.__db, _statement, false, new String[]{"inhabitant_info"}) {
          @Override
          public List<InhabitantInfo> convertRows(Cursor cursor) {
            // Column positions are looked up by name once for each page that is loaded;
            // getColumnIndexOrThrow throws if the result has no such column.
            final int _cursorIndexOfApplyId = CursorUtil.getColumnIndexOrThrow(cursor, "applyId");
            final int _cursorIndexOfRoomid = CursorUtil.getColumnIndexOrThrow(cursor, "roomid");
            final int _cursorIndexOfRoomname = CursorUtil.getColumnIndexOrThrow(cursor, "roomname");
            final int _cursorIndexOfGateid = CursorUtil.getColumnIndexOrThrow(cursor, "gateid");
            final int _cursorIndexOfGatename = CursorUtil.getColumnIndexOrThrow(cursor, "gatename");
            final int _cursorIndexOfAreaid = CursorUtil.getColumnIndexOrThrow(cursor, "areaid");
            final int _cursorIndexOfAreaname = CursorUtil.getColumnIndexOrThrow(cursor, "areaname");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int _cursorIndexOfUserphone = CursorUtil.getColumnIndexOrThrow(cursor, "userphone");
            final int _cursorIndexOfFamtype = CursorUtil.getColumnIndexOrThrow(cursor, "famtype");
            final int _cursorIndexOfApplytime = CursorUtil.getColumnIndexOrThrow(cursor, "applytime");
            final int _cursorIndexOfAgreetime = CursorUtil.getColumnIndexOrThrow(cursor, "agreetime");
            final int _cursorIndexOfValuetime = CursorUtil.getColumnIndexOrThrow(cursor, "valuetime");
            final int _cursorIndexOfUserImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "userImgUrl");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfRefusetime = CursorUtil.getColumnIndexOrThrow(cursor, "refusetime");
            final int _cursorIndexOfRefuseContent = CursorUtil.getColumnIndexOrThrow(cursor, "refuseContent");
            // The capacity is the cursor's row count, which here is the size of one page, not of
            // the whole table.
            final List<InhabitantInfo> _result = new ArrayList<InhabitantInfo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final InhabitantInfo _item;
              final int _tmpApplyId;
              _tmpApplyId = cursor.getInt(_cursorIndexOfApplyId);
              final int _tmpRoomid;
              _tmpRoomid = cursor.getInt(_cursorIndexOfRoomid);
              final String _tmpRoomname;
              // getString gives null for a NULL column, which mirrors the bindNull calls on the
              // write side.
              _tmpRoomname = cursor.getString(_cursorIndexOfRoomname);
              final int _tmpGateid;
              _tmpGateid = cursor.getInt(_cursorIndexOfGateid);
              final String _tmpGatename;
              _tmpGatename = cursor.getString(_cursorIndexOfGatename);
              final int _tmpAreaid;
              _tmpAreaid = cursor.getInt(_cursorIndexOfAreaid);
              final String _tmpAreaname;
              _tmpAreaname = cursor.getString(_cursorIndexOfAreaname);
              final int _tmpUserId;
              _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
              final String _tmpUsername;
              _tmpUsername = cursor.getString(_cursorIndexOfUsername);
              final String _tmpUserphone;
              _tmpUserphone = cursor.getString(_cursorIndexOfUserphone);
              final int _tmpFamtype;
              _tmpFamtype = cursor.getInt(_cursorIndexOfFamtype);
              final String _tmpApplytime;
              _tmpApplytime = cursor.getString(_cursorIndexOfApplytime);
              final String _tmpAgreetime;
              _tmpAgreetime = cursor.getString(_cursorIndexOfAgreetime);
              final String _tmpValuetime;
              _tmpValuetime = cursor.getString(_cursorIndexOfValuetime);
              final String _tmpUserImgUrl;
              _tmpUserImgUrl = cursor.getString(_cursorIndexOfUserImgUrl);
              final int _tmpState;
              _tmpState = cursor.getInt(_cursorIndexOfState);
              final String _tmpRefusetime;
              _tmpRefusetime = cursor.getString(_cursorIndexOfRefusetime);
              final String _tmpRefuseContent;
              _tmpRefuseContent = cursor.getString(_cursorIndexOfRefuseContent);
              // The constructor arguments follow the table's column order; reordering the entity
              // constructor means changing this call in all three row mappers.
              _item = new InhabitantInfo(_tmpApplyId,_tmpRoomid,_tmpRoomname,_tmpGateid,_tmpGatename,_tmpAreaid,_tmpAreaname,_tmpUserId,_tmpUsername,_tmpUserphone,_tmpFamtype,_tmpApplytime,_tmpAgreetime,_tmpValuetime,_tmpUserImgUrl,_tmpState,_tmpRefusetime,_tmpRefuseContent);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Filters on the same state and areaid pair as getStateData but orders by refusetime and then
   * applytime, both descending.
   */
  @Override
  public androidx.paging.DataSource.Factory<Integer, InhabitantInfo> getRefuseStateData(int state, int areaid) {
    // IN with one bound value matches exactly like state = ?, so a single state is selected, not a
    // set.
    final String _sql = "SELECT * FROM inhabitant_info WHERE state IN (?) And areaid = (?) ORDER BY refusetime desc,applytime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaid);
    return new androidx.paging.DataSource.Factory<Integer, InhabitantInfo>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<InhabitantInfo> create() {
        return new androidx.room.paging.LimitOffsetDataSource<InhabitantInfo>(InhabitantInfoDao_Impl.this.__db, _statement, false, new String[]{"inhabitant_info"}) {
          @Override
          public List<InhabitantInfo> convertRows(Cursor cursor) {
            final int _cursorIndexOfApplyId = CursorUtil.getColumnIndexOrThrow(cursor, "applyId");
            final int _cursorIndexOfRoomid = CursorUtil.getColumnIndexOrThrow(cursor, "roomid");
            final int _cursorIndexOfRoomname = CursorUtil.getColumnIndexOrThrow(cursor, "roomname");
            final int _cursorIndexOfGateid = CursorUtil.getColumnIndexOrThrow(cursor, "gateid");
            final int _cursorIndexOfGatename = CursorUtil.getColumnIndexOrThrow(cursor, "gatename");
            final int _cursorIndexOfAreaid = CursorUtil.getColumnIndexOrThrow(cursor, "areaid");
            final int _cursorIndexOfAreaname = CursorUtil.getColumnIndexOrThrow(cursor, "areaname");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int _cursorIndexOfUserphone = CursorUtil.getColumnIndexOrThrow(cursor, "userphone");
            final int _cursorIndexOfFamtype = CursorUtil.getColumnIndexOrThrow(cursor, "famtype");
            final int _cursorIndexOfApplytime = CursorUtil.getColumnIndexOrThrow(cursor, "applytime");
            final int _cursorIndexOfAgreetime = CursorUtil.getColumnIndexOrThrow(cursor, "agreetime");
            final int _cursorIndexOfValuetime = CursorUtil.getColumnIndexOrThrow(cursor, "valuetime");
            final int _cursorIndexOfUserImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "userImgUrl");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfRefusetime = CursorUtil.getColumnIndexOrThrow(cursor, "refusetime");
            final int _cursorIndexOfRefuseContent = CursorUtil.getColumnIndexOrThrow(cursor, "refuseContent");
            final List<InhabitantInfo> _result = new ArrayList<InhabitantInfo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final InhabitantInfo _item;
              final int _tmpApplyId;
              _tmpApplyId = cursor.getInt(_cursorIndexOfApplyId);
              final int _tmpRoomid;
              _tmpRoomid = cursor.getInt(_cursorIndexOfRoomid);
              final String _tmpRoomname;
              _tmpRoomname = cursor.getString(_cursorIndexOfRoomname);
              final int _tmpGateid;
              _tmpGateid = cursor.getInt(_cursorIndexOfGateid);
              final String _tmpGatename;
              _tmpGatename = cursor.getString(_cursorIndexOfGatename);
              final int _tmpAreaid;
              _tmpAreaid = cursor.getInt(_cursorIndexOfAreaid);
              final String _tmpAreaname;
              _tmpAreaname = cursor.getString(_cursorIndexOfAreaname);
              final int _tmpUserId;
              _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
              final String _tmpUsername;
              _tmpUsername = cursor.getString(_cursorIndexOfUsername);
              final String _tmpUserphone;
              _tmpUserphone = cursor.getString(_cursorIndexOfUserphone);
              final int _tmpFamtype;
              _tmpFamtype = cursor.getInt(_cursorIndexOfFamtype);
              final String _tmpApplytime;
              _tmpApplytime = cursor.getString(_cursorIndexOfApplytime);
              final String _tmpAgreetime;
              _tmpAgreetime = cursor.getString(_cursorIndexOfAgreetime);
              final String _tmpValuetime;
              _tmpValuetime = cursor.getString(_cursorIndexOfValuetime);
              final String _tmpUserImgUrl;
              _tmpUserImgUrl = cursor.getString(_cursorIndexOfUserImgUrl);
              final int _tmpState;
              _tmpState = cursor.getInt(_cursorIndexOfState);
              final String _tmpRefusetime;
              _tmpRefusetime = cursor.getString(_cursorIndexOfRefusetime);
              final String _tmpRefuseContent;
              _tmpRefuseContent = cursor.getString(_cursorIndexOfRefuseContent);
              _item = new InhabitantInfo(_tmpApplyId,_tmpRoomid,_tmpRoomname,_tmpGateid,_tmpGatename,_tmpAreaid,_tmpAreaname,_tmpUserId,_tmpUsername,_tmpUserphone,_tmpFamtype,_tmpApplytime,_tmpAgreetime,_tmpValuetime,_tmpUserImgUrl,_tmpState,_tmpRefusetime,_tmpRefuseContent);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same filter as getStateData, but ordered only by applytime descending, so agreetime plays no
   * part in the order here.
   */
  @Override
  public androidx.paging.DataSource.Factory<Integer, InhabitantInfo> getProcessStateData(int state, int areaid) {
    final String _sql = "SELECT * FROM inhabitant_info WHERE state = (?) And areaid = (?) ORDER BY applytime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaid);
    return new androidx.paging.DataSource.Factory<Integer, InhabitantInfo>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<InhabitantInfo> create() {
        return new androidx.room.paging.LimitOffsetDataSource<InhabitantInfo>(InhabitantInfoDao_Impl.this.__db, _statement, false, new String[]{"inhabitant_info"}) {
          @Override
          public List<InhabitantInfo> convertRows(Cursor cursor) {
            final int _cursorIndexOfApplyId = CursorUtil.getColumnIndexOrThrow(cursor, "applyId");
            final int _cursorIndexOfRoomid = CursorUtil.getColumnIndexOrThrow(cursor, "roomid");
            final int _cursorIndexOfRoomname = CursorUtil.getColumnIndexOrThrow(cursor, "roomname");
            final int _cursorIndexOfGateid = CursorUtil.getColumnIndexOrThrow(cursor, "gateid");
            final int _cursorIndexOfGatename = CursorUtil.getColumnIndexOrThrow(cursor, "gatename");
            final int _cursorIndexOfAreaid = CursorUtil.getColumnIndexOrThrow(cursor, "areaid");
            final int _cursorIndexOfAreaname = CursorUtil.getColumnIndexOrThrow(cursor, "areaname");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int _cursorIndexOfUserphone = CursorUtil.getColumnIndexOrThrow(cursor, "userphone");
            final int _cursorIndexOfFamtype = CursorUtil.getColumnIndexOrThrow(cursor, "famtype");
            final int _cursorIndexOfApplytime = CursorUtil.getColumnIndexOrThrow(cursor, "applytime");
            final int _cursorIndexOfAgreetime = CursorUtil.getColumnIndexOrThrow(cursor, "agreetime");
            final int _cursorIndexOfValuetime = CursorUtil.getColumnIndexOrThrow(cursor, "valuetime");
            final int _cursorIndexOfUserImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "userImgUrl");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfRefusetime = CursorUtil.getColumnIndexOrThrow(cursor, "refusetime");
            final int _cursorIndexOfRefuseContent = CursorUtil.getColumnIndexOrThrow(cursor, "refuseContent");
            final List<InhabitantInfo> _result = new ArrayList<InhabitantInfo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final InhabitantInfo _item;
              final int _tmpApplyId;
              _tmpApplyId = cursor.getInt(_cursorIndexOfApplyId);
              final int _tmpRoomid;
              _tmpRoomid = cursor.getInt(_cursorIndexOfRoomid);
              final String _tmpRoomname;
              _tmpRoomname = cursor.getString(_cursorIndexOfRoomname);
              final int _tmpGateid;
              _tmpGateid = cursor.getInt(_cursorIndexOfGateid);
              final String _tmpGatename;
              _tmpGatename = cursor.getString(_cursorIndexOfGatename);
              final int _tmpAreaid;
              _tmpAreaid = cursor.getInt(_cursorIndexOfAreaid);
              final String _tmpAreaname;
              _tmpAreaname = cursor.getString(_cursorIndexOfAreaname);
              final int _tmpUserId;
              _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
              final String _tmpUsername;
              _tmpUsername = cursor.getString(_cursorIndexOfUsername);
              final String _tmpUserphone;
              _tmpUserphone = cursor.getString(_cursorIndexOfUserphone);
              final int _tmpFamtype;
              _tmpFamtype = cursor.getInt(_cursorIndexOfFamtype);
              final String _tmpApplytime;
              _tmpApplytime = cursor.getString(_cursorIndexOfApplytime);
              final String _tmpAgreetime;
              _tmpAgreetime = cursor.getString(_cursorIndexOfAgreetime);
              final String _tmpValuetime;
              _tmpValuetime = cursor.getString(_cursorIndexOfValuetime);
              final String _tmpUserImgUrl;
              _tmpUserImgUrl = cursor.getString(_cursorIndexOfUserImgUrl);
              final int _tmpState;
              _tmpState = cursor.getInt(_cursorIndexOfState);
              final String _tmpRefusetime;
              _tmpRefusetime = cursor.getString(_cursorIndexOfRefusetime);
              final String _tmpRefuseContent;
              _tmpRefuseContent = cursor.getString(_cursorIndexOfRefuseContent);
              _item = new InhabitantInfo(_tmpApplyId,_tmpRoomid,_tmpRoomname,_tmpGateid,_tmpGatename,_tmpAreaid,_tmpAreaname,_tmpUserId,_tmpUsername,_tmpUserphone,_tmpFamtype,_tmpApplytime,_tmpAgreetime,_tmpValuetime,_tmpUserImgUrl,_tmpState,_tmpRefusetime,_tmpRefuseContent);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Unlike the paging reads, this runs at once on the calling thread and does not watch for later
   * table changes.
   */
  @Override
  public int getStateDataCount(int state, int areaid) {
    final String _sql = "SELECT Count(1) FROM inhabitant_info WHERE state = (?) And areaid = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaid);
    __db.assertNotSuspendingTransaction();
    // Passing false and null means no transaction wrapper and no cancellation signal. The cursor
    // must be closed and the query released in finally, which returns it to RoomSQLiteQuery's
    // pool.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Count(1) always yields one row, so the 0 branch is reached only if the cursor comes back
      // with no rows at all. For example, no matching rows gives a result of 0 from column 0.
      if(_cursor.moveToFirst()) {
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
