/*
 * Feeds a RecyclerView with application records kept in the view model. The row count is the size
 * of the data list inside the view model's current apply-record resource. Each row is inflated
 * from the record item layout and wrapped in an ApplyRecordViewHolder that receives the same
 * context and view model. Binding hands over only the position, so the holder reads its record
 * from that same list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.bean.PropertyInfo;
import doormanager.app.ideling.com.http.Resource;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.propertykeys.PropertyApplyRecordViewModel;

public final class ApplyRecordAdapter extends RecyclerView.Adapter<ApplyRecordViewHolder> {
    @org.jetbrains.annotations.NotNull
    public final Context mContext;
    @org.jetbrains.annotations.NotNull
    public final PropertyApplyRecordViewModel viewModel;

    public ApplyRecordAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull PropertyApplyRecordViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.mContext = context;
        this.viewModel = viewModel;
    }

    @org.jetbrains.annotations.NotNull
    public final Context getContext() {
        return this.mContext;
    }

    @org.jetbrains.annotations.NotNull
    public final PropertyApplyRecordViewModel getViewModel() {
        return this.viewModel;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public ApplyRecordViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflating with the parent but without attaching lets the layout's size parameters apply
        // while RecyclerView adds the row itself.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.property_applyrecord_recycle_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…ycle_item, parent, false)");
        return new ApplyRecordViewHolder(view, this.mContext, this.viewModel);
    }

    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull ApplyRecordViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // With no resource yet, or a resource whose data is null, the count is 0 and no rows are
        // bound; otherwise it is the list size, e.g. 3 records give 3 rows.
        Resource<ArrayList<PropertyInfo>> resource = this.viewModel.getApplyRecordList().getValue();
        if (resource != null) {
            ArrayList<PropertyInfo> data = resource.getData();
            if (data != null) {
                return data.size();
            }
        }
        return 0;
    }
}
