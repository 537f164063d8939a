/*
 * Sets up the app's local SQLite database through Room, with four tables: opendoor_record,
 * inhabitant_info, repair_info and recent_keyinfo. The open helper built in createOpenHelper
 * creates the tables on a new file, checks an existing file's columns against the expected ones,
 * and forwards the open events to any registered callbacks. createInvalidationTracker names the
 * same four tables for change notifications, and clearAllTables wipes their rows in one
 * transaction. Each DAO is built lazily on first request and cached in a volatile field, so later
 * calls on any thread return that same instance.
 */
package doormanager.app.ideling.com.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import doormanager.app.ideling.com.data.db.dao.InhabitantInfoDao;
import doormanager.app.ideling.com.data.db.dao.InhabitantInfoDao_Impl;
import doormanager.app.ideling.com.data.db.dao.OpenDoorRecordDao;
import doormanager.app.ideling.com.data.db.dao.OpenDoorRecordDao_Impl;
import doormanager.app.ideling.com.data.db.dao.RecentKeyInfoDao;
import doormanager.app.ideling.com.data.db.dao.RecentKeyInfoDao_Impl;
import doormanager.app.ideling.com.data.db.dao.RepairInfoDao;
import doormanager.app.ideling.com.data.db.dao.RepairInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAOs, null until first requested; volatile lets the unlocked first read in each
     * getter see an instance that another thread published inside the lock.
     */
    public volatile InhabitantInfoDao _inhabitantInfoDao;

    public volatile OpenDoorRecordDao _openDoorRecordDao;

    public volatile RecentKeyInfoDao _recentKeyInfoDao;

    public volatile RepairInfoDao _repairInfoDao;

    /**
     * Builds the open helper that Room uses for every connection; the delegate below decides how
     * tables are created, dropped, validated and prepared for migration.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 12, and a file at another version goes through
        // migration. The first hash passed after the delegate must equal the value that
        // createAllTables writes into room_master_table, or a freshly created file would be
        // reported as not matching this schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            // Runs on a brand-new file. Each CREATE uses IF NOT EXISTS, so if a table of that name
            // already exists it is left as it is, rows included.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only this table has an AUTOINCREMENT key, so SQLite assigns ids and never reuses
                // the id of a deleted row. Every column is NOT NULL, matching the all-true
                // not-null flags that onValidateSchema checks for this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `opendoor_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` INTEGER NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `opentime` TEXT NOT NULL, `pid` TEXT NOT NULL, `areaid` INTEGER NOT NULL, `gateid` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `msg` TEXT NOT NULL, `state` INTEGER NOT NULL, `rssi` INTEGER NOT NULL, `type` INTEGER NOT NULL, `version` TEXT NOT NULL)");
                // applyId is the primary key without AUTOINCREMENT, so its value comes from the
                // inserted row; a second row with an applyId already present violates the key
                // constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inhabitant_info` (`applyId` INTEGER NOT NULL, `roomid` INTEGER NOT NULL, `roomname` TEXT, `gateid` INTEGER NOT NULL, `gatename` TEXT, `areaid` INTEGER NOT NULL, `areaname` TEXT, `userId` INTEGER NOT NULL, `username` TEXT, `userphone` TEXT NOT NULL, `famtype` INTEGER NOT NULL, `applytime` TEXT NOT NULL, `agreetime` TEXT, `valuetime` TEXT, `userImgUrl` TEXT, `state` INTEGER NOT NULL, `refusetime` TEXT, `refuseContent` TEXT, PRIMARY KEY(`applyId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `repair_info` (`repairId` INTEGER NOT NULL, `userid` INTEGER NOT NULL, `roomid` INTEGER NOT NULL, `roomname` TEXT, `gatename` TEXT, `areaname` TEXT, `name` TEXT, `phone` TEXT NOT NULL, `message` TEXT, `state` INTEGER NOT NULL, `imgurlOne` TEXT, `imgurlTwo` TEXT, `imgurlThree` TEXT, `createtime` TEXT, PRIMARY KEY(`repairId`))");
                // Keyed by a TEXT pid, so the table holds at most one row per pid; the dl_ columns
                // sit flat in the same row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_keyinfo` (`pid` TEXT NOT NULL, `openDoorTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `dl_pid` TEXT, `dl_state` INTEGER NOT NULL, `dl_userphone` TEXT, `dl_valuetime` TEXT, `dl_gatetype` INTEGER NOT NULL, `dl_areaname` TEXT, `dl_gatename` TEXT, `dl_classifyid` INTEGER NOT NULL, `dl_classify` TEXT, `dl_model` TEXT, `dl_areaid` INTEGER NOT NULL, `dl_gateid` INTEGER NOT NULL, `dl_lock_id` TEXT, `dl_keyname` TEXT, PRIMARY KEY(`pid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the single row under this fixed id instead of
                // adding another, so room_master_table always holds exactly one identity hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c70be84aac2188c836a42f66ff4056d1')");
            }

            // Used when Room rebuilds the schema instead of migrating it. All four tables are
            // dropped with their rows, and then each registered callback is told through
            // onDestructiveMigration. room_master_table is not dropped here.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `opendoor_record`");
                _db.execSQL("DROP TABLE IF EXISTS `inhabitant_info`");
                _db.execSQL("DROP TABLE IF EXISTS `repair_info`");
                _db.execSQL("DROP TABLE IF EXISTS `recent_keyinfo`");
                // mCallbacks is null when no callbacks were registered, which is why every loop
                // over it in this delegate is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Fires once on a new file, after the tables exist; it only forwards the event to the
            // registered callbacks.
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
                // mDatabase is set and the invalidation tracker is initialised before the
                // callbacks run. A callback that queries or observes a table therefore already
                // finds a working database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before a migration step, removes any FTS sync triggers Room finds in the file; none
            // of the four tables here is an FTS table, so this changes the file only when such
            // triggers exist.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks opendoor_record, inhabitant_info, repair_info and recent_keyinfo in that
            // order and returns at the first mismatch, so the message names only one table even
            // when several differ.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsOpendoorRecord = new HashMap<String, TableInfo.Column>(14);
                // The arguments are column name, declared type, not-null flag, primary-key
                // position and default value. id takes position 1 and every other column 0,
                // meaning it is not part of the key.
                _columnsOpendoorRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOpendoorRecord.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0, null, 1));
                _columnsOpendoorRecord.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsOpendoorRecord.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                _columnsOpendoorRecord.put("opentime", new TableInfo.Column("opentime", "TEXT", true, 0, null, 1));
                _columnsOpendoorRecord.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, 1));
                _columnsOpendoorRecord.put("areaid", new TableInfo.Column("areaid", "INTEGER", true, 0, null, 1));
                _columnsOpendoorRecord.put("gateid", new TableInfo.Column("gateid", "INTEGER", true, 0, null, 1));
                _columnsOpendoorRecord.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
                _columnsOpendoorRecord.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
                _columnsOpendoorRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsOpendoorRecord.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, 1));
                _columnsOpendoorRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsOpendoorRecord.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                // No foreign keys or indices are expected for this table, so the expected
                // TableInfo carries empty sets.
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpendoorRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOpendoorRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOpendoorRecord = new TableInfo("opendoor_record", _columnsOpendoorRecord, _foreignKeysOpendoorRecord, _indicesOpendoorRecord);
                // TableInfo.read loads the named table's actual columns, foreign keys and indices
                // from the open file, to be compared with the expected structure just built.
                final TableInfo _existingOpendoorRecord = TableInfo.read(_db, "opendoor_record");
                // On a mismatch the result is marked invalid, and its message prints the expected
                // and the found structure side by side; Room reports that message when opening
                // fails.
                if (!_infoOpendoorRecord.equals(_existingOpendoorRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "opendoor_record(doormanager.app.ideling.com.data.db.entity.OpenDoorRecord).\n"
                            + " Expected:\n" + _infoOpendoorRecord + "\n"
                            + " Found:\n" + _existingOpendoorRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsInhabitantInfo = new HashMap<String, TableInfo.Column>(18);
                _columnsInhabitantInfo.put("applyId", new TableInfo.Column("applyId", "INTEGER", true, 1, null, 1));
                _columnsInhabitantInfo.put("roomid", new TableInfo.Column("roomid", "INTEGER", true, 0, null, 1));
                // These not-null flags must mirror the CREATE statement. For example, roomname is
                // declared TEXT without NOT NULL there, so its flag here is false; changing only
                // one side makes validation fail for every file created from the other.
                _columnsInhabitantInfo.put("roomname", new TableInfo.Column("roomname", "TEXT", false, 0, null, 1));
                _columnsInhabitantInfo.put("gateid", new TableInfo.Column("gateid", "INTEGER", true, 0, null, 1));
                _columnsInhabitantInfo.put("gatename", new TableInfo.Column("gatename", "TEXT", false, 0, null, 1));
                _columnsInhabitantInfo.put("areaid", new TableInfo.Column("areaid", "INTEGER", true, 0, null, 1));
                _columnsInhabitantInfo.put("areaname", new TableInfo.Column("areaname", "TEXT", false, 0, null, 1));
                _columnsInhabitantInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsInhabitantInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                _columnsInhabitantInfo.put("userphone", new TableInfo.Column("userphone", "TEXT", true, 0, null, 1));
                _columnsInhabitantInfo.put("famtype", new TableInfo.Column("famtype", "INTEGER", true, 0, null, 1));
                _columnsInhabitantInfo.put("applytime", new TableInfo.Column("applytime", "TEXT", true, 0, null, 1));
                _columnsInhabitantInfo.put("agreetime", new TableInfo.Column("agreetime", "TEXT", false, 0, null, 1));
                _columnsInhabitantInfo.put("valuetime", new TableInfo.Column("valuetime", "TEXT", false, 0, null, 1));
                _columnsInhabitantInfo.put("userImgUrl", new TableInfo.Column("userImgUrl", "TEXT", false, 0, null, 1));
                _columnsInhabitantInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsInhabitantInfo.put("refusetime", new TableInfo.Column("refusetime", "TEXT", false, 0, null, 1));
                _columnsInhabitantInfo.put("refuseContent", new TableInfo.Column("refuseContent", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInhabitantInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInhabitantInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInhabitantInfo = new TableInfo("inhabitant_info", _columnsInhabitantInfo, _foreignKeysInhabitantInfo, _indicesInhabitantInfo);
                final TableInfo _existingInhabitantInfo = TableInfo.read(_db, "inhabitant_info");
                if (!_infoInhabitantInfo.equals(_existingInhabitantInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "inhabitant_info(doormanager.app.ideling.com.data.db.entity.InhabitantInfo).\n"
                            + " Expected:\n" + _infoInhabitantInfo + "\n"
                            + " Found:\n" + _existingInhabitantInfo);
                }
                // repair_info expects 14 columns with repairId as the only key column. userid,
                // roomid, state and phone are not null, and every other TEXT column is nullable.
                final HashMap<String, TableInfo.Column> _columnsRepairInfo = new HashMap<String, TableInfo.Column>(14);
                _columnsRepairInfo.put("repairId", new TableInfo.Column("repairId", "INTEGER", true, 1, null, 1));
                _columnsRepairInfo.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0, null, 1));
                _columnsRepairInfo.put("roomid", new TableInfo.Column("roomid", "INTEGER", true, 0, null, 1));
                _columnsRepairInfo.put("roomname", new TableInfo.Column("roomname", "TEXT", false, 0, null, 1));
                _columnsRepairInfo.put("gatename", new TableInfo.Column("gatename", "TEXT", false, 0, null, 1));
                _columnsRepairInfo.put("areaname", new TableInfo.Column("areaname", "TEXT", false, 0, null, 1));
                _columnsRepairInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsRepairInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                _columnsRepairInfo.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsRepairInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsRepairInfo.put("imgurlOne", new TableInfo.Column("imgurlOne", "TEXT", false, 0, null, 1));
                _columnsRepairInfo.put("imgurlTwo", new TableInfo.Column("imgurlTwo", "TEXT", false, 0, null, 1));
                _columnsRepairInfo.put("imgurlThree", new TableInfo.Column("imgurlThree", "TEXT", false, 0, null, 1));
                _columnsRepairInfo.put("createtime", new TableInfo.Column("createtime", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRepairInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRepairInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRepairInfo = new TableInfo("repair_info", _columnsRepairInfo, _foreignKeysRepairInfo, _indicesRepairInfo);
                final TableInfo _existingRepairInfo = TableInfo.read(_db, "repair_info");
                if (!_infoRepairInfo.equals(_existingRepairInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "repair_info(doormanager.app.ideling.com.data.db.entity.RepairInfo).\n"
                            + " Expected:\n" + _infoRepairInfo + "\n"
                            + " Found:\n" + _existingRepairInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsRecentKeyinfo = new HashMap<String, TableInfo.Column>(17);
                // Unlike the other three tables, the key column here is TEXT. The expected entry
                // therefore holds type TEXT at key position 1, matching PRIMARY KEY(`pid`) in the
                // CREATE statement.
                _columnsRecentKeyinfo.put("pid", new TableInfo.Column("pid", "TEXT", true, 1, null, 1));
                _columnsRecentKeyinfo.put("openDoorTime", new TableInfo.Column("openDoorTime", "INTEGER", true, 0, null, 1));
                _columnsRecentKeyinfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_pid", new TableInfo.Column("dl_pid", "TEXT", false, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_state", new TableInfo.Column("dl_state", "INTEGER", true, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_userphone", new TableInfo.Column("dl_userphone", "TEXT", false, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_valuetime", new TableInfo.Column("dl_valuetime", "TEXT", false, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_gatetype", new TableInfo.Column("dl_gatetype", "INTEGER", true, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_areaname", new TableInfo.Column("dl_areaname", "TEXT", false, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_gatename", new TableInfo.Column("dl_gatename", "TEXT", false, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_classifyid", new TableInfo.Column("dl_classifyid", "INTEGER", true, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_classify", new TableInfo.Column("dl_classify", "TEXT", false, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_model", new TableInfo.Column("dl_model", "TEXT", false, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_areaid", new TableInfo.Column("dl_areaid", "INTEGER", true, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_gateid", new TableInfo.Column("dl_gateid", "INTEGER", true, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_lock_id", new TableInfo.Column("dl_lock_id", "TEXT", false, 0, null, 1));
                _columnsRecentKeyinfo.put("dl_keyname", new TableInfo.Column("dl_keyname", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentKeyinfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentKeyinfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentKeyinfo = new TableInfo("recent_keyinfo", _columnsRecentKeyinfo, _foreignKeysRecentKeyinfo, _indicesRecentKeyinfo);
                final TableInfo _existingRecentKeyinfo = TableInfo.read(_db, "recent_keyinfo");
                if (!_infoRecentKeyinfo.equals(_existingRecentKeyinfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_keyinfo(doormanager.app.ideling.com.data.db.entity.RecentKeyInfo).\n"
                            + " Expected:\n" + _infoRecentKeyinfo + "\n"
                            + " Found:\n" + _existingRecentKeyinfo);
                }
                // Reached only when all four tables matched; a null message goes with a valid
                // result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {}
        }, "c70be84aac2188c836a42f66ff4056d1", "9a45f35d6f0c1b9a3e5cc3c4dd907adf");
        // The file name and the open callback come from the configuration Room was built with. The
        // factory in that same configuration then picks the SQLite helper implementation that
        // opens the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Watches the four entity tables for changes; the empty maps mean there are no FTS shadow
     * tables and no views whose base tables need tracking.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "opendoor_record","inhabitant_info","repair_info","recent_keyinfo");
    }

    /**
     * Deletes every row from the four tables but keeps the tables. room_master_table is untouched,
     * so the stored identity hash stays valid for the next open.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and the VACUUM below can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the deletes
            // already run.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `opendoor_record`");
            _db.execSQL("DELETE FROM `inhabitant_info`");
            _db.execSQL("DELETE FROM `repair_info`");
            _db.execSQL("DELETE FROM `recent_keyinfo`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so that a failed DELETE still closes the transaction
            // before the cleanup below runs.
            super.endTransaction();
            // Forces a full checkpoint of the write-ahead log, and closes the returned cursor at
            // once so it is not left open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If a caller's outer transaction is still
            // open after endTransaction, the file is not compacted and the freed pages remain
            // until a later VACUUM.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy setup. The unlocked read returns the cached DAO on most calls, and only
     * early callers take the lock. The second null check inside the lock stops two threads that
     * both saw null from building two instances.
     */
    @Override
    public InhabitantInfoDao inhabitantInfoDao() {
        if (_inhabitantInfoDao != null) {
            return _inhabitantInfoDao;
        } else {
            synchronized(this) {
                if(_inhabitantInfoDao == null) {
                    _inhabitantInfoDao = new InhabitantInfoDao_Impl(this);
                }
                return _inhabitantInfoDao;
            }
        }
    }

    /**
     * Same once-only construction as inhabitantInfoDao; the lock is this database object, so all
     * four getters contend on one monitor during first use.
     */
    @Override
    public OpenDoorRecordDao openDoorRecordDao() {
        if (_openDoorRecordDao != null) {
            return _openDoorRecordDao;
        } else {
            synchronized(this) {
                if(_openDoorRecordDao == null) {
                    _openDoorRecordDao = new OpenDoorRecordDao_Impl(this);
                }
                return _openDoorRecordDao;
            }
        }
    }

    /**
     * Built on first request and cached in _recentKeyInfoDao; the recheck inside the lock keeps a
     * single instance even under concurrent first calls.
     */
    @Override
    public RecentKeyInfoDao recentKeyInfoDao() {
        if (_recentKeyInfoDao != null) {
            return _recentKeyInfoDao;
        } else {
            synchronized(this) {
                if(_recentKeyInfoDao == null) {
                    _recentKeyInfoDao = new RecentKeyInfoDao_Impl(this);
                }
                return _recentKeyInfoDao;
            }
        }
    }

    /**
     * Same lazy pattern for the repair_info DAO; after the first successful call the lock is never
     * taken again.
     */
    @Override
    public RepairInfoDao repairInfoDao() {
        if (_repairInfoDao != null) {
            return _repairInfoDao;
        } else {
            synchronized(this) {
                if(_repairInfoDao == null) {
                    _repairInfoDao = new RepairInfoDao_Impl(this);
                }
                return _repairInfoDao;
            }
        }
    }
}
