/*
 * Feeds a RecyclerView with the user's property records from MyPropertyViewModel. The count is the
 * size of the data list in the view model's current property resource, and rows are inflated from
 * the property item layout. Each PropertyViewHolder gets the view model and context and reads its
 * own record by position.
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

import app.propertykeys.MyPropertyViewModel;

public final class MyPropertyAdapter extends RecyclerView.Adapter<PropertyViewHolder> {
    public final MyPropertyViewModel viewModel;
    public final Context mContext;

    public MyPropertyAdapter(@org.jetbrains.annotations.NotNull Context mContext, @org.jetbrains.annotations.NotNull MyPropertyViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.mContext = mContext;
        this.viewModel = viewModel;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public PropertyViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(mContext).inflate(R.layout.property_infolist_recycle_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(mCon…ecycle_item,parent,false)");


        // PropertyViewHolder takes the view model before the context, the reverse of the record
        // holder's argument order.
        return new PropertyViewHolder(view, viewModel, mContext);
    }

    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull PropertyViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A missing resource or null data gives 0 rows; otherwise the list size is the count, e.g.
        // 5 properties give 5 rows.
        Resource<ArrayList<PropertyInfo>> resource = viewModel.getPropertyInfos().getValue();
        if (resource != null) {
            ArrayList<PropertyInfo> data = resource.getData();
            if (data != null) {
                return data.size();
            }
        }
        return 0;
    }
}
