package doormanager.app.ideling.com.data.db.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;
import androidx.room.OnConflictStrategy;

import doormanager.app.ideling.com.data.db.entity.RepairInfo;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import java.util.List;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H'J\b\u0010\u0006\u001a\u00020\u0003H'J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\tH'J\u001c\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\u00050\u000b2\u0006\u0010\b\u001a\u00020\tH'J\u0010\u0010\f\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\tH'J\u0010\u0010\r\u001a\u00020\u00032\u0006\u0010\u000e\u001a\u00020\u0005H'J\u0016\u0010\u000f\u001a\u00020\u00032\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00050\u0011H'J\u0010\u0010\u0012\u001a\u00020\u00032\u0006\u0010\u000e\u001a\u00020\u0005H'\u00a8\u0006\u0013"},
        d2 = {"Ldoormanager/app/ideling/com/data/db/dao/RepairInfoDao;", "", "delete", "", "repairInfo", "Ldoormanager/app/ideling/com/data/db/entity/RepairInfo;", "deleteAll", "deleteAllStateData", "state", "", "getStateData", "Landroidx/paging/DataSource$Factory;", "getStateDataCount", "insert", "data", "insertAll", "datas", "", "updateAll", "app_release"},
        k = 1,
        mv = {1, 1, 15}
)
@Dao
public interface RepairInfoDao {
    @Query("SELECT * FROM repair_info WHERE state = (:state)ORDER BY createtime desc")
    @NotNull
    DataSource.Factory<Integer, RepairInfo> getStateData(int state);

    @Query("SELECT Count(1) FROM repair_info WHERE state = (:state)")
    int getStateDataCount(int state);

    @Insert(
            onConflict = OnConflictStrategy.REPLACE
    )
    void insert(@NotNull RepairInfo data);

    @Insert(
            onConflict = OnConflictStrategy.REPLACE
    )
    void insertAll(@NotNull List<RepairInfo> datas);

    @Delete
    void delete(@NotNull RepairInfo repairInfo);

    @Update
    void updateAll(@NotNull RepairInfo data);

    @Query("DELETE FROM repair_info WHERE state = (:state)")
    void deleteAllStateData(int state);

    @Query("DELETE FROM repair_info")
    void deleteAll();
}
