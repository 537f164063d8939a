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

import app.util.i0_2;

import app.propertykeys.PropertyApplyRecordViewModel;

/**
 * Lists the property applications held by the view model. Each holder reads its row from the same
 * list by position.
 */
public final class ApplyRecordAdapter extends RecyclerView.Adapter<ApplyRecordViewHolder> {
    @v9.d_2
    public final Context mContext;
    @v9.d_2
    public final PropertyApplyRecordViewModel viewModel;

    public ApplyRecordAdapter(@v9.d_2 Context context, @v9.d_2 PropertyApplyRecordViewModel viewModel) {
        i0_2.f(context, "context");
        i0_2.f(viewModel, "viewModel");
        this.mContext = context;
        this.viewModel = viewModel;
    }

    @v9.d_2
    public final Context getContext() {
        return this.mContext;
    }

    @v9.d_2
    public final PropertyApplyRecordViewModel getViewModel() {
        return this.viewModel;
    }

    @v9.d_2
    @Override
    public ApplyRecordViewHolder onCreateViewHolder(@v9.d_2 ViewGroup parent, int viewType) {
        i0_2.f(parent, "parent");
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.property_applyrecord_recycle_item, parent, false);
        i0_2.a(view, "LayoutInflater.from(cont…ycle_item, parent, false)");
        return new ApplyRecordViewHolder(view, this.mContext, this.viewModel);
    }

    @Override
    public void onBindViewHolder(@v9.d_2 ApplyRecordViewHolder holder, int position) {
        i0_2.f(holder, "holder");
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null resource or null data gives an empty list. bindData indexes this same list, so it
        // must not change size without a notify call.
        Resource<ArrayList<PropertyInfo>> resource = this.viewModel.getApplyRecordList().a();
        if (resource != null) {
            ArrayList<PropertyInfo> data = resource.getData();
            if (data != null) {
                return data.size();
            }
        }
        return 0;
    }
}
