/*
 * Fills one row of the application-record list from the record at its position in the view model's
 * apply-record list. Each field's text is a string-resource title followed by the record's value,
 * or the title alone when the value is null. The identity code picks a manager or employee label,
 * and the state code picks the color, text and icon of the state views. Every view is found by id
 * on each bind and skipped if the layout lacks it, so the holder keeps no state beyond the context
 * and view model it was built with.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.bean.PropertyInfo;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.propertykeys.PropertyApplyRecordViewModel;

public final class ApplyRecordViewHolder extends RecyclerView.ViewHolder {
    @org.jetbrains.annotations.NotNull
    public final Context context;
    @org.jetbrains.annotations.NotNull
    public final PropertyApplyRecordViewModel viewModel;

    public ApplyRecordViewHolder(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull PropertyApplyRecordViewModel viewModel) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.context = context;
        this.viewModel = viewModel;
    }

    @org.jetbrains.annotations.NotNull
    public final Context getContext() {
        return this.context;
    }

    @org.jetbrains.annotations.NotNull
    public final PropertyApplyRecordViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The adapter calls this on each bind. The position must lie within the current list, whose
     * size is also what the adapter reports as its count.
     */
    public final void bindData(int position) {
        // The view model's resource is read again at bind time. If the resource or its data is
        // null, the method returns before touching any view, and the row keeps whatever it showed
        // before.
        PropertyInfo propertyInfo = viewModel.getApplyRecordList().getValue()!=null && viewModel.getApplyRecordList().getValue().getData()!=null?viewModel.getApplyRecordList().getValue().getData().get(position):null;
        if (propertyInfo == null) {
            return;
        }

        //申请人
        TextView applicantText = (TextView)this.itemView.findViewById(R.id.applicantText);
        // Views are looked up with findViewById on every bind rather than cached in the holder, so
        // a missing view only skips its own field.
        if(applicantText!=null){
            // A null name shows the title alone, not the text "null".
            applicantText.setText(context.getString(R.string.applicantTitleText)+ (propertyInfo.getUsername() != null ? propertyInfo.getUsername() : ""));
        }
        //申请物业信息
        TextView applyPropertyInfoText = (TextView)this.itemView.findViewById(R.id.applyPropertyInfoText);
        if(applyPropertyInfoText!=null){
            // A null area name shows the property-info title alone.
            if(propertyInfo.getAreaName() != null)
                applyPropertyInfoText.setText(context.getString(R.string.applyPropertyInfoTitleText)+ propertyInfo.getAreaName() );
            else
                applyPropertyInfoText.setText(context.getString(R.string.applyPropertyInfoTitleText) );
        }
        //申请职务
        TextView applyIdentityText = (TextView)this.itemView.findViewById(R.id.applyIdentityText);
        if(applyIdentityText!=null){
            String s ;
            // Identity 1 appends the manager label and 0 the employee label; any other code, e.g.
            // 2, leaves only the title.
            switch (propertyInfo.getIdentity()){
                case 1:
                    s =context.getString(R.string.applyIdentityTitleText) + context.getString(R.string.propertyManagerText);
                    break;
                case 0:
                    s =context.getString(R.string.applyIdentityTitleText) + context.getString(R.string.propertyEmployeeText);
                    break;
                default:
                    s = context.getString(R.string.applyIdentityTitleText) ;
                    break;
            }
            // The built string replaces any text left from an earlier bind of this reused row.
            applyIdentityText.setText(s);
        }
        //申请时间
        TextView applyTimeText = (TextView)this.itemView.findViewById(R.id.applyTimeText);
        if(applyTimeText!=null){
            // A null apply time shows the title alone; otherwise the time text is appended as the
            // record holds it.
            if(propertyInfo.getApplytime() != null)
                applyTimeText.setText(context.getString(R.string.applyTimeTitleText) + propertyInfo.getApplytime());
            else
                applyTimeText.setText(context.getString(R.string.applyTimeTitleText));
        }
        //结束时间
        TextView valuetimeText = (TextView)this.itemView.findViewById(R.id.valuetimeText);
        if(valuetimeText!=null){
            // The value time follows the same rule: the title alone when it is null.
            if(propertyInfo.getValuetime() != null)
                valuetimeText.setText(context.getString(R.string.valueTimeTitleText) + propertyInfo.getValuetime());
            else
                valuetimeText.setText(context.getString(R.string.valueTimeTitleText));
        }
        //申请状态
        switch (propertyInfo.getState()){
            // State 0 is applying: the state text turns orange with the applying label, and the
            // icon becomes the in-progress image. Both text lookups resolve to the same
            // recordStateText view.
            case 0:
                TextView recordStateText = (TextView)this.itemView.findViewById(R.id.recordStateText);
                if(recordStateText!=null){
                    recordStateText.setTextColor(ContextCompat.getColor(context,R.color.applyingOrange));
                }
                TextView recordStateText1 = (TextView)this.itemView.findViewById(R.id.recordStateText);
                if(recordStateText1!=null){
                    recordStateText1.setText(context.getString(R.string.applyingText));
                }
                ImageView recordStateImg = (ImageView)this.itemView.findViewById(R.id.recordStateImg);
                // Every state branch sets color, text and icon, so once a state is bound a reused
                // row never keeps another state's look.
                if(recordStateImg!=null){
                    recordStateImg.setImageResource(R.drawable.ic_apply_ing);
                }
                break;
            // State 1 is success: theme-colored success text with the success icon.
            case 1:
                TextView successStateText = (TextView)this.itemView.findViewById(R.id.recordStateText);
                if(successStateText!=null){
                    successStateText.setTextColor(ContextCompat.getColor(context,R.color.mThemeColor));
                }
                TextView successStateText1 = (TextView)this.itemView.findViewById(R.id.recordStateText);
                if(successStateText1!=null){
                    successStateText1.setText(context.getString(R.string.applySuccessText));
                }
                ImageView successStateImg = (ImageView)this.itemView.findViewById(R.id.recordStateImg);
                if(successStateImg!=null){
                    successStateImg.setImageResource(R.drawable.ic_apply_success);
                }
                break;
            // State 2 is failed: red failure text with the failure icon.
            case 2:
                TextView recordStateText2 = (TextView)this.itemView.findViewById(R.id.recordStateText);
                if(recordStateText2!=null){
                    recordStateText2.setTextColor(ContextCompat.getColor(context,R.color.applyFailRed));
                }
                TextView recordtext1 = (TextView)this.itemView.findViewById(R.id.recordStateText);
                if(recordtext1!=null){
                    recordtext1.setText(context.getString(R.string.applyFailText));
                }
                ImageView recordImg = (ImageView)this.itemView.findViewById(R.id.recordStateImg);
                if(recordImg!=null){
                    recordImg.setImageResource(R.drawable.ic_apply_fail);
                }
                break;
            default:
                // any other state is shown as a success
                TextView otherStateText = (TextView)this.itemView.findViewById(R.id.recordStateText);
                if(otherStateText!=null){
                    otherStateText.setTextColor(ContextCompat.getColor(context,R.color.mThemeColor));
                }
                TextView otherStateText1 = (TextView)this.itemView.findViewById(R.id.recordStateText);
                if(otherStateText1!=null){
                    otherStateText1.setText(context.getString(R.string.applySuccessText));
                }
                ImageView otherStateImg = (ImageView)this.itemView.findViewById(R.id.recordStateImg);
                if(otherStateImg!=null){
                    otherStateImg.setImageResource(R.drawable.ic_apply_success);
                }
                break;
        }
    }
}
