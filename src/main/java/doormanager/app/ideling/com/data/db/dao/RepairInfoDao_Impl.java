/*
 * Implements RepairInfoDao on a Room database for the repair_info table. Writes
 * (insert-or-replace, delete by repairId, update by repairId, clear all, clear by state) each run
 * in their own transaction. The two bulk deletes reuse pooled statements that are acquired before
 * and released after each call. Reads filter by state: a paged DataSource.Factory sorted newest
 * createtime first, and a blocking row count.
 */
package doormanager.app.ideling.com.data.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import doormanager.app.ideling.com.data.db.entity.RepairInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * All DAO methods funnel through __db; the adapters and shared statements built in the constructor
 * are created once and reused by every call on this instance.
 */
public final class RepairInfoDao_Impl implements RepairInfoDao {
    /**
     * The database that every adapter and shared statement is bound to, and whose transactions
     * wrap each write below.
     */
    public final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so inserting a RepairInfo whose repairId already exists overwrites
     * that row instead of failing on the key.
     */
    public final EntityInsertionAdapter<RepairInfo> __insertionAdapterOfRepairInfo;

    /**
     * Deletes by repairId alone; the other fields of the passed entity are ignored when matching.
     */
    public final EntityDeletionOrUpdateAdapter<RepairInfo> __deletionAdapterOfRepairInfo;

    /**
     * Rewrites all fourteen columns of the row matching repairId; OR ABORT makes a constraint
     * conflict fail the statement rather than replace another row.
     */
    public final EntityDeletionOrUpdateAdapter<RepairInfo> __updateAdapterOfRepairInfo;

    /**
     * Pooled statement shared across calls; each acquire must be paired with a release, which
     * deleteAll does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Pooled statement whose single parameter is the state value, rebound on every
     * deleteAllStateData call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllStateData;

    public RepairInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRepairInfo = new EntityInsertionAdapter<RepairInfo>(__db) {
            @Override
            public String createQuery() {
                // The fourteen placeholders follow this column order exactly, and bind() below
                // fills them by position 1 to 14, so adding or reordering a column means changing
                // both together.
                return "INSERT OR REPLACE INTO `repair_info` (`repairId`,`userid`,`roomid`,`roomname`,`gatename`,`areaname`,`name`,`phone`,`message`,`state`,`imgurlOne`,`imgurlTwo`,`imgurlThree`,`createtime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RepairInfo value) {
                // repairId, userid and roomid are read as primitives and bound as long without a
                // null check.
                stmt.bindLong(1, value.getRepairId());
                stmt.bindLong(2, value.getUserid());
                stmt.bindLong(3, value.getRoomid());
                // Each nullable string column is written with bindNull when its getter returns
                // null, so the row stores SQL NULL rather than passing null to bindString.
                if (value.getRoomname() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRoomname());
                }
                if (value.getGatename() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGatename());
                }
                if (value.getAreaname() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAreaname());
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPhone());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMessage());
                }
                // state is a primitive int, bound without a null branch; it is the column that
                // getStateData, getStateDataCount and deleteAllStateData filter on.
                stmt.bindLong(10, value.getState());
                if (value.getImgurlOne() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImgurlOne());
                }
                if (value.getImgurlTwo() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImgurlTwo());
                }
                if (value.getImgurlThree() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getImgurlThree());
                }
                if (value.getCreatetime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCreatetime());
                }
            }
        };
        this.__deletionAdapterOfRepairInfo = new EntityDeletionOrUpdateAdapter<RepairInfo>(__db) {
            @Override
            public String createQuery() {
                // If no row has this repairId, the statement affects zero rows and raises no
                // error.
                return "DELETE FROM `repair_info` WHERE `repairId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RepairInfo value) {
                stmt.bindLong(1, value.getRepairId());
            }
        };
        this.__updateAdapterOfRepairInfo = new EntityDeletionOrUpdateAdapter<RepairInfo>(__db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders: positions 1 to 14 are the SET values in insert order, and
                // position 15 is the WHERE key.
                return "UPDATE OR ABORT `repair_info` SET `repairId` = ?,`userid` = ?,`roomid` = ?,`roomname` = ?,`gatename` = ?,`areaname` = ?,`name` = ?,`phone` = ?,`message` = ?,`state` = ?,`imgurlOne` = ?,`imgurlTwo` = ?,`imgurlThree` = ?,`createtime` = ? WHERE `repairId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RepairInfo value) {
                // Binding mirrors the insertion adapter for positions 1 to 14, so both adapters
                // must change in step when the entity gains or loses a field.
                stmt.bindLong(1, value.getRepairId());
                stmt.bindLong(2, value.getUserid());
                stmt.bindLong(3, value.getRoomid());
                if (value.getRoomname() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRoomname());
                }
                if (value.getGatename() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGatename());
                }
                if (value.getAreaname() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAreaname());
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPhone());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMessage());
                }
                stmt.bindLong(10, value.getState());
                if (value.getImgurlOne() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImgurlOne());
                }
                if (value.getImgurlTwo() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImgurlTwo());
                }
                if (value.getImgurlThree() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getImgurlThree());
                }
                if (value.getCreatetime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCreatetime());
                }
                // The WHERE key is the same getRepairId() as position 1. For repairId 7, both slot
                // 1 and slot 15 get 7, so an update rewrites row 7 in place and cannot move it to
                // another id.
                stmt.bindLong(15, value.getRepairId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every repair_info row is removed regardless of state.
                String _query = "DELETE FROM repair_info";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllStateData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The state is bound as a parameter instead of being joined into the SQL text, so
                // the one cached statement serves every state value.
                String _query = "DELETE FROM repair_info WHERE state = (?)";
                return _query;
            }
        };
    }

    @Override
    public void insert(RepairInfo repairInfo) {
        // Room's guard that this blocking call is not being made inside a suspending transaction;
        // it runs before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        // endTransaction in the finally commits only if setTransactionSuccessful was reached; if
        // insert throws, the write is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRepairInfo.insert(repairInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<RepairInfo> repairInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted inside one transaction, so either every element is stored
            // or, on an exception, none is; an empty list commits with no change.
            __insertionAdapterOfRepairInfo.insert(repairInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(RepairInfo repairInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() runs the DELETE for this one entity; the affected-row count it produces is
            // not used here.
            __deletionAdapterOfRepairInfo.handle(repairInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(RepairInfo repairInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates exactly one entity; a row that does not exist is left absent, since UPDATE
            // does not insert.
            __updateAdapterOfRepairInfo.handle(repairInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken from the pool before the transaction starts and is returned after
        // endTransaction, so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // runs the prepared DELETE statement
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteAllStateData(int state) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStateData.acquire();
        int _argIndex = 1;
        // The state is bound before beginTransaction; the binding stays on the pooled statement
        // until the next acquire rebinds it.
        _stmt.bindLong(_argIndex, state);
        __db.beginTransaction();
        try {
            // runs the prepared DELETE statement
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllStateData.release(_stmt);
        }
    }

    @Override
    public DataSource.Factory<Integer, RepairInfo> getStateData(int state) {
        // Rows with the given state, newest first. createtime is stored as a string, so desc here
        // means descending text order of those strings.
        final String _sql = "SELECT * FROM repair_info WHERE state = (?)ORDER BY createtime desc";
        // Acquired with one argument slot; the bound query is captured by the factory and reused
        // by every data source it creates, and this method does not release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, state);
        return new DataSource.Factory<Integer, RepairInfo>() {
            @Override
            public LimitOffsetDataSource<RepairInfo> create() {
                // LimitOffsetDataSource pages through the query with LIMIT/OFFSET. The
                // "repair_info" name lets it invalidate itself when that table changes, which
                // makes the paging layer build a fresh source from create().
                return new LimitOffsetDataSource<RepairInfo>(__db, _statement, false, "repair_info") {
                    @Override
                    public List<RepairInfo> convertRows(Cursor cursor) {
                        // Column indices are resolved by name once per page rather than per row; a
                        // missing column throws, which keeps the SELECT * result tied to these
                        // names.
                        final int _cursorIndexOfRepairId = CursorUtil.getColumnIndexOrThrow(cursor, "repairId");
                        final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(cursor, "userid");
                        final int _cursorIndexOfRoomid = CursorUtil.getColumnIndexOrThrow(cursor, "roomid");
                        final int _cursorIndexOfRoomname = CursorUtil.getColumnIndexOrThrow(cursor, "roomname");
                        final int _cursorIndexOfGatename = CursorUtil.getColumnIndexOrThrow(cursor, "gatename");
                        final int _cursorIndexOfAreaname = CursorUtil.getColumnIndexOrThrow(cursor, "areaname");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                        final int _cursorIndexOfImgurlOne = CursorUtil.getColumnIndexOrThrow(cursor, "imgurlOne");
                        final int _cursorIndexOfImgurlTwo = CursorUtil.getColumnIndexOrThrow(cursor, "imgurlTwo");
                        final int _cursorIndexOfImgurlThree = CursorUtil.getColumnIndexOrThrow(cursor, "imgurlThree");
                        final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(cursor, "createtime");
                        // Pre-sized to the cursor's row count, which is at most one page.
                        final List<RepairInfo> _result = new ArrayList<RepairInfo>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final RepairInfo _item;
                            final long _tmpRepairId;
                            _tmpRepairId = cursor.getLong(_cursorIndexOfRepairId);
                            final int _tmpUserid;
                            _tmpUserid = cursor.getInt(_cursorIndexOfUserid);
                            final int _tmpRoomid;
                            _tmpRoomid = cursor.getInt(_cursorIndexOfRoomid);
                            final String _tmpRoomname;
                            _tmpRoomname = cursor.getString(_cursorIndexOfRoomname);
                            final String _tmpGatename;
                            _tmpGatename = cursor.getString(_cursorIndexOfGatename);
                            final String _tmpAreaname;
                            _tmpAreaname = cursor.getString(_cursorIndexOfAreaname);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpPhone;
                            _tmpPhone = cursor.getString(_cursorIndexOfPhone);
                            final String _tmpMessage;
                            _tmpMessage = cursor.getString(_cursorIndexOfMessage);
                            final int _tmpState;
                            _tmpState = cursor.getInt(_cursorIndexOfState);
                            final String _tmpImgurlOne;
                            _tmpImgurlOne = cursor.getString(_cursorIndexOfImgurlOne);
                            final String _tmpImgurlTwo;
                            _tmpImgurlTwo = cursor.getString(_cursorIndexOfImgurlTwo);
                            final String _tmpImgurlThree;
                            _tmpImgurlThree = cursor.getString(_cursorIndexOfImgurlThree);
                            final String _tmpCreatetime;
                            _tmpCreatetime = cursor.getString(_cursorIndexOfCreatetime);
                            // Constructor arguments follow the table's column order, the same
                            // order used by the insert and update bindings.
                            _item = new RepairInfo(_tmpRepairId,_tmpUserid,_tmpRoomid,_tmpRoomname,_tmpGatename,_tmpAreaname,_tmpName,_tmpPhone,_tmpMessage,_tmpState,_tmpImgurlOne,_tmpImgurlTwo,_tmpImgurlThree,_tmpCreatetime);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public int getStateDataCount(int state) {
        // An aggregate COUNT returns one row even when no row matches, giving 0 in that case.
        final String _sql = "SELECT Count(1) FROM repair_info WHERE state = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, state);
        __db.assertNotSuspendingTransaction();
        // Blocking query on the calling thread; false asks for no copied cursor and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // The else branch returns 0 if the cursor somehow has no row, so callers always get a
            // number.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the per-call statement released in finally, so neither
            // leaks when reading the count throws.
            _cursor.close();
            _statement.release();
        }
    }
}
