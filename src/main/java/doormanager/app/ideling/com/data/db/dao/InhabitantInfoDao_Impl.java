package doormanager.app.ideling.com.data.db.dao;

import android.database.Cursor;

import c3.g0_2;
import c3.k0_2;
import c3.k_2;
import c3.l_2;
import c3.p0_2;

import doormanager.app.ideling.com.data.db.entity.InhabitantInfo;

import j3.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and reads rows of the inhabitant_info table for InhabitantInfo. Every write runs inside
 * its own begin/end transaction pair, and every query and delete with arguments filters on both
 * state and areaid.
 */
public final class InhabitantInfoDao_Impl implements InhabitantInfoDao {
  public final g0_2 __db;

  public final l_2<InhabitantInfo> __insertionAdapterOfInhabitantInfo;

  public final k_2<InhabitantInfo> __deletionAdapterOfInhabitantInfo;

  public final k_2<InhabitantInfo> __updateAdapterOfInhabitantInfo;

  public final p0_2 __preparedStmtOfDeleteAll;

  public final p0_2 __preparedStmtOfDeleteAllStateData;

  public InhabitantInfoDao_Impl(g0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfInhabitantInfo = new l_2<InhabitantInfo>(__db) {
      @Override
      public String createQuery() {
        // Conflicts replace the stored row instead of failing, so inserting an application that is
        // already stored overwrites all 18 columns with the new values. The order of this column
        // list sets the placeholder numbers used in bind below.
        return "INSERT OR REPLACE INTO `inhabitant_info` (`applyId`,`roomid`,`roomname`,`gateid`,`gatename`,`areaid`,`areaname`,`userId`,`username`,`userphone`,`famtype`,`applytime`,`agreetime`,`valuetime`,`userImgUrl`,`state`,`refusetime`,`refuseContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(h_2 stmt, InhabitantInfo value) {
        // Positions must match the column list in createQuery: 1 is applyId and 18 is
        // refuseContent. String fields may be null and take the separate null branch. Int fields
        // are bound directly.
        stmt.a(1, value.getApplyId());
        stmt.a(2, value.getRoomid());
        if (value.getRoomname() == null) {
          stmt.d(3);
        } else {
          stmt.a(3, value.getRoomname());
        }
        stmt.a(4, value.getGateid());
        if (value.getGatename() == null) {
          stmt.d(5);
        } else {
          stmt.a(5, value.getGatename());
        }
        stmt.a(6, value.getAreaid());
        if (value.getAreaname() == null) {
          stmt.d(7);
        } else {
          stmt.a(7, value.getAreaname());
        }
        stmt.a(8, value.getUserId());
        if (value.getUsername() == null) {
          stmt.d(9);
        } else {
          stmt.a(9, value.getUsername());
        }
        if (value.getUserphone() == null) {
          stmt.d(10);
        } else {
          stmt.a(10, value.getUserphone());
        }
        stmt.a(11, value.getFamtype());
        if (value.getApplytime() == null) {
          stmt.d(12);
        } else {
          stmt.a(12, value.getApplytime());
        }
        if (value.getAgreetime() == null) {
          stmt.d(13);
        } else {
          stmt.a(13, value.getAgreetime());
        }
        if (value.getValuetime() == null) {
          stmt.d(14);
        } else {
          stmt.a(14, value.getValuetime());
        }
        if (value.getUserImgUrl() == null) {
          stmt.d(15);
        } else {
          stmt.a(15, value.getUserImgUrl());
        }
        stmt.a(16, value.getState());
        if (value.getRefusetime() == null) {
          stmt.d(17);
        } else {
          stmt.a(17, value.getRefusetime());
        }
        if (value.getRefuseContent() == null) {
          stmt.d(18);
        } else {
          stmt.a(18, value.getRefuseContent());
        }
      }
    };
    this.__deletionAdapterOfInhabitantInfo = new k_2<InhabitantInfo>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by applyId. The other fields of the passed entity play no part.
        return "DELETE FROM `inhabitant_info` WHERE `applyId` = ?";
      }

      @Override
      public void bind(h_2 stmt, InhabitantInfo value) {
        stmt.a(1, value.getApplyId());
      }
    };
    this.__updateAdapterOfInhabitantInfo = new k_2<InhabitantInfo>(__db) {
      @Override
      public String createQuery() {
        // A constraint conflict aborts the statement rather than replacing a row. There are
        // nineteen placeholders: the 18 SET values, then applyId again for the WHERE clause.
        return "UPDATE OR ABORT `inhabitant_info` SET `applyId` = ?,`roomid` = ?,`roomname` = ?,`gateid` = ?,`gatename` = ?,`areaid` = ?,`areaname` = ?,`userId` = ?,`username` = ?,`userphone` = ?,`famtype` = ?,`applytime` = ?,`agreetime` = ?,`valuetime` = ?,`userImgUrl` = ?,`state` = ?,`refusetime` = ?,`refuseContent` = ? WHERE `applyId` = ?";
      }

      @Override
      public void bind(h_2 stmt, InhabitantInfo value) {
        stmt.a(1, value.getApplyId());
        stmt.a(2, value.getRoomid());
        if (value.getRoomname() == null) {
          stmt.d(3);
        } else {
          stmt.a(3, value.getRoomname());
        }
        stmt.a(4, value.getGateid());
        if (value.getGatename() == null) {
          stmt.d(5);
        } else {
          stmt.a(5, value.getGatename());
        }
        stmt.a(6, value.getAreaid());
        if (value.getAreaname() == null) {
          stmt.d(7);
        } else {
          stmt.a(7, value.getAreaname());
        }
        stmt.a(8, value.getUserId());
        if (value.getUsername() == null) {
          stmt.d(9);
        } else {
          stmt.a(9, value.getUsername());
        }
        if (value.getUserphone() == null) {
          stmt.d(10);
        } else {
          stmt.a(10, value.getUserphone());
        }
        stmt.a(11, value.getFamtype());
        if (value.getApplytime() == null) {
          stmt.d(12);
        } else {
          stmt.a(12, value.getApplytime());
        }
        if (value.getAgreetime() == null) {
          stmt.d(13);
        } else {
          stmt.a(13, value.getAgreetime());
        }
        if (value.getValuetime() == null) {
          stmt.d(14);
        } else {
          stmt.a(14, value.getValuetime());
        }
        if (value.getUserImgUrl() == null) {
          stmt.d(15);
        } else {
          stmt.a(15, value.getUserImgUrl());
        }
        stmt.a(16, value.getState());
        if (value.getRefusetime() == null) {
          stmt.d(17);
        } else {
          stmt.a(17, value.getRefusetime());
        }
        if (value.getRefuseContent() == null) {
          stmt.d(18);
        } else {
          stmt.a(18, value.getRefuseContent());
        }
        // The WHERE key comes from the same getter as position 1, so update never moves a row to a
        // different applyId. An entity whose applyId has no stored row changes nothing.
        stmt.a(19, value.getApplyId());
      }
    };
    this.__preparedStmtOfDeleteAll = new p0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inhabitant_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStateData = new p0_2(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows that match both state and areaid. Rows in other areas with the same
        // state are kept.
        final String _query = "DELETE FROM inhabitant_info WHERE state = (?) And areaid = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(InhabitantInfo infoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInhabitantInfo.insert(infoEntity);
      // The success mark is set only after the write returns. If the write throws, endTransaction
      // in finally still runs, but without the mark.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<InhabitantInfo> infoEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so a failure part way through leaves the
      // batch without the success mark. An empty list opens and closes a transaction and writes no
      // rows.
      __insertionAdapterOfInhabitantInfo.insert(infoEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released only after the
    // transaction ends, and both happen even when execution throws.
    final h_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllStateData(int state, int areaid) {
    __db.assertNotSuspendingTransaction();
    final h_2 _stmt = __preparedStmtOfDeleteAllStateData.acquire();
    // Arguments are bound before the transaction opens. Position 1 is state and position 2 is
    // areaid, matching their order in the SQL.
    _stmt.a(1, state);
    _stmt.a(2, areaid);
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStateData.release(_stmt);
    }
  }

  @Override
  public w2.d_2.b<Integer, InhabitantInfo> getStateData(int state, int areaid) {
    // Rows come newest first by agreetime, and applytime breaks ties. Both columns are read as
    // strings, so this is text order. It follows time order only when every stored value has the
    // same fixed-width format.
    final String _sql = "SELECT * FROM inhabitant_info WHERE state = (?) And areaid = (?) ORDER BY agreetime desc,applytime desc";
    // The statement is built and bound once per call. Every source returned by create() below runs
    // this same bound statement.
    final k0_2 _statement = k0_2.b(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, state);
    _argIndex = 2;
    _statement.a(_argIndex, areaid);
    return new w2.d_2.b<Integer, InhabitantInfo>() {
      @Override
      public f3.a<InhabitantInfo> create() {
        return new f3.a<InhabitantInfo>(InhabitantInfoDao_Impl.this.__db, _statement, false, new String[]{"inhabitant_info"}) {
          @Override
          public List<InhabitantInfo> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per batch of rows, not once per row.
            final int _cursorIndexOfApplyId = g3.b.b(cursor, "applyId");
            final int _cursorIndexOfRoomid = g3.b.b(cursor, "roomid");
            final int _cursorIndexOfRoomname = g3.b.b(cursor, "roomname");
            final int _cursorIndexOfGateid = g3.b.b(cursor, "gateid");
            final int _cursorIndexOfGatename = g3.b.b(cursor, "gatename");
            final int _cursorIndexOfAreaid = g3.b.b(cursor, "areaid");
            final int _cursorIndexOfAreaname = g3.b.b(cursor, "areaname");
            final int _cursorIndexOfUserId = g3.b.b(cursor, "userId");
            final int _cursorIndexOfUsername = g3.b.b(cursor, "username");
            final int _cursorIndexOfUserphone = g3.b.b(cursor, "userphone");
            final int _cursorIndexOfFamtype = g3.b.b(cursor, "famtype");
            final int _cursorIndexOfApplytime = g3.b.b(cursor, "applytime");
            final int _cursorIndexOfAgreetime = g3.b.b(cursor, "agreetime");
            final int _cursorIndexOfValuetime = g3.b.b(cursor, "valuetime");
            final int _cursorIndexOfUserImgUrl = g3.b.b(cursor, "userImgUrl");
            final int _cursorIndexOfState = g3.b.b(cursor, "state");
            final int _cursorIndexOfRefusetime = g3.b.b(cursor, "refusetime");
            final int _cursorIndexOfRefuseContent = g3.b.b(cursor, "refuseContent");
            // The list is presized from the cursor's row count. An empty cursor gives an empty
            // list.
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
              // The arguments follow the constructor's parameter order, which here matches the
              // table's column order.
              _item = new InhabitantInfo(_tmpApplyId,_tmpRoomid,_tmpRoomname,_tmpGateid,_tmpGatename,_tmpAreaid,_tmpAreaname,_tmpUserId,_tmpUsername,_tmpUserphone,_tmpFamtype,_tmpApplytime,_tmpAgreetime,_tmpValuetime,_tmpUserImgUrl,_tmpState,_tmpRefusetime,_tmpRefuseContent);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public w2.d_2.b<Integer, InhabitantInfo> getRefuseStateData(int state, int areaid) {
    // IN with a single placeholder matches exactly one state value, the same as state = ?. Rows
    // are ordered by refusetime, newest first, and applytime breaks ties.
    final String _sql = "SELECT * FROM inhabitant_info WHERE state IN (?) And areaid = (?) ORDER BY refusetime desc,applytime desc";
    final k0_2 _statement = k0_2.b(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, state);
    _argIndex = 2;
    _statement.a(_argIndex, areaid);
    return new w2.d_2.b<Integer, InhabitantInfo>() {
      @Override
      public f3.a<InhabitantInfo> create() {
        return new f3.a<InhabitantInfo>(InhabitantInfoDao_Impl.this.__db, _statement, false, new String[]{"inhabitant_info"}) {
          @Override
          public List<InhabitantInfo> convertRows(Cursor cursor) {
            final int _cursorIndexOfApplyId = g3.b.b(cursor, "applyId");
            final int _cursorIndexOfRoomid = g3.b.b(cursor, "roomid");
            final int _cursorIndexOfRoomname = g3.b.b(cursor, "roomname");
            final int _cursorIndexOfGateid = g3.b.b(cursor, "gateid");
            final int _cursorIndexOfGatename = g3.b.b(cursor, "gatename");
            final int _cursorIndexOfAreaid = g3.b.b(cursor, "areaid");
            final int _cursorIndexOfAreaname = g3.b.b(cursor, "areaname");
            final int _cursorIndexOfUserId = g3.b.b(cursor, "userId");
            final int _cursorIndexOfUsername = g3.b.b(cursor, "username");
            final int _cursorIndexOfUserphone = g3.b.b(cursor, "userphone");
            final int _cursorIndexOfFamtype = g3.b.b(cursor, "famtype");
            final int _cursorIndexOfApplytime = g3.b.b(cursor, "applytime");
            final int _cursorIndexOfAgreetime = g3.b.b(cursor, "agreetime");
            final int _cursorIndexOfValuetime = g3.b.b(cursor, "valuetime");
            final int _cursorIndexOfUserImgUrl = g3.b.b(cursor, "userImgUrl");
            final int _cursorIndexOfState = g3.b.b(cursor, "state");
            final int _cursorIndexOfRefusetime = g3.b.b(cursor, "refusetime");
            final int _cursorIndexOfRefuseContent = g3.b.b(cursor, "refuseContent");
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

  @Override
  public w2.d_2.b<Integer, InhabitantInfo> getProcessStateData(int state, int areaid) {
    // Rows are ordered only by applytime, so rows with equal applytime come back in no defined
    // order.
    final String _sql = "SELECT * FROM inhabitant_info WHERE state = (?) And areaid = (?) ORDER BY applytime desc";
    final k0_2 _statement = k0_2.b(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, state);
    _argIndex = 2;
    _statement.a(_argIndex, areaid);
    return new w2.d_2.b<Integer, InhabitantInfo>() {
      @Override
      public f3.a<InhabitantInfo> create() {
        return new f3.a<InhabitantInfo>(InhabitantInfoDao_Impl.this.__db, _statement, false, new String[]{"inhabitant_info"}) {
          @Override
          public List<InhabitantInfo> convertRows(Cursor cursor) {
            final int _cursorIndexOfApplyId = g3.b.b(cursor, "applyId");
            final int _cursorIndexOfRoomid = g3.b.b(cursor, "roomid");
            final int _cursorIndexOfRoomname = g3.b.b(cursor, "roomname");
            final int _cursorIndexOfGateid = g3.b.b(cursor, "gateid");
            final int _cursorIndexOfGatename = g3.b.b(cursor, "gatename");
            final int _cursorIndexOfAreaid = g3.b.b(cursor, "areaid");
            final int _cursorIndexOfAreaname = g3.b.b(cursor, "areaname");
            final int _cursorIndexOfUserId = g3.b.b(cursor, "userId");
            final int _cursorIndexOfUsername = g3.b.b(cursor, "username");
            final int _cursorIndexOfUserphone = g3.b.b(cursor, "userphone");
            final int _cursorIndexOfFamtype = g3.b.b(cursor, "famtype");
            final int _cursorIndexOfApplytime = g3.b.b(cursor, "applytime");
            final int _cursorIndexOfAgreetime = g3.b.b(cursor, "agreetime");
            final int _cursorIndexOfValuetime = g3.b.b(cursor, "valuetime");
            final int _cursorIndexOfUserImgUrl = g3.b.b(cursor, "userImgUrl");
            final int _cursorIndexOfState = g3.b.b(cursor, "state");
            final int _cursorIndexOfRefusetime = g3.b.b(cursor, "refusetime");
            final int _cursorIndexOfRefuseContent = g3.b.b(cursor, "refuseContent");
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

  @Override
  public int getStateDataCount(int state, int areaid) {
    // Counts the same rows that getStateData and deleteAllStateData select when given the same
    // arguments.
    final String _sql = "SELECT Count(1) FROM inhabitant_info WHERE state = (?) And areaid = (?)";
    final k0_2 _statement = k0_2.b(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, state);
    _argIndex = 2;
    _statement.a(_argIndex, areaid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = g3.c_2.a(__db, _statement, false, null);
    try {
      final int _result;
      // A count query returns one row. The zero branch only covers a cursor that has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and the statement are released in finally, including when reading throws.
      _cursor.close();
      _statement.c();
    }
  }
}
