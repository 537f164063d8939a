package adapter;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;



import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.bean.PropertyInfo;

import androidx.core.content.ContextCompat;

import app.manager.UserInfoManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.propertykeys.MyPropertyViewModel;

import kotlin.Metadata;

import doormanager.app.ideling.com.weight.DefaultDialogFragment;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00132\u00020\u0001:\u0001\u0013B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eJ\u0018\u0010\u000f\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u00072\u0006\u0010\u0011\u001a\u00020\u0012H\u0002R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Ldoormanager/app/ideling/com/ui/property/adapter/MyPropertyViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "viewModel", "Ldoormanager/app/ideling/com/viewmodels/property/MyPropertyViewModel;", "mContext", "Landroid/content/Context;", "(Landroid/view/View;Ldoormanager/app/ideling/com/viewmodels/property/MyPropertyViewModel;Landroid/content/Context;)V", "dialog", "Ldoormanager/app/ideling/com/weight/DefaultDialogFragment;", "bindData", "", "position", "", "showConfirmDefaultDialog", "context", "propertyInfo", "Ldoormanager/app/ideling/com/bean/PropertyInfo;", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class PropertyViewHolder extends RecyclerView.ViewHolder {
    public final MyPropertyViewModel viewModel;
    public final Context mContext;
    public DefaultDialogFragment dialog;
    public static final PropertyViewHolder.Companion Companion = new PropertyViewHolder.Companion((DefaultConstructorMarker)null);
    public static String TAG="ConfirmDialog";

    public PropertyViewHolder(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull MyPropertyViewModel viewModel, @org.jetbrains.annotations.NotNull Context mContext) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");

        this.viewModel = viewModel;
        this.mContext = mContext;
    }

    public final void bindData(int position) {
        final PropertyInfo propertyInfo= viewModel.getPropertyInfos().getValue()!=null&&viewModel.getPropertyInfos().getValue().getData()!=null?viewModel.getPropertyInfos().getValue().getData().get(position):null;
        if (propertyInfo == null) {
            return;
        }
        //姓名
        TextView nameText = (TextView)this.itemView.findViewById(R.id.nameText);
        if(nameText!=null){
            String name="";
            if(propertyInfo.getUsername() != null)
                name = propertyInfo.getUsername();
            nameText.setText("姓名："+name);
        }
        //职位
        String identityStr = "";
        switch (propertyInfo.getIdentity()){
            case 1:
                identityStr = mContext.getString(R.string.propertyManagerText);
                break;
            case 0:
                identityStr = mContext.getString(R.string.propertyEmployeeText);
                break;
        }
        //物业地址
        String areaName = "";
        if(propertyInfo.getAreaName() != null){
            areaName = propertyInfo.getAreaName();
        }

        //认证有效期
        String valueTime = propertyInfo.getValuetime();
        //具体物业信息
        TextView propertyInfoText = (TextView)this.itemView.findViewById(R.id.propertyInfoText);
        if(propertyInfoText!=null){
            propertyInfoText.setText(StringsKt.trimIndent("\n            职称："+identityStr+"\n            认证物业："+areaName+"\n            认证有效期："+valueTime+"\n        "));
        }
        //默认物业
        Integer defaultedBool = propertyInfo.getDefaulted();
        if(defaultedBool==null || defaultedBool != 1){
            TextView defaultPropertyText = (TextView)this.itemView.findViewById(R.id.defaultPropertyText);
            if(defaultPropertyText!=null){
                defaultPropertyText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_default_property_n),null,null,null);
            }
        }else {
            TextView defaultPropertyText = (TextView)this.itemView.findViewById(R.id.defaultPropertyText);
            if(defaultPropertyText!=null){
                defaultPropertyText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_default_property_s),null,null,null);
            }
        }
        //头像
        String headImgUrl = propertyInfo.getUserImgUrl();
        // without an image of its own, the item falls back to the user info's image
        if(headImgUrl==null || Glide.with(mContext)
                .load(headImgUrl).placeholder(R.drawable.ic_property_img)
                .error(R.drawable.ic_property_img).into((ImageView) this.itemView.findViewById(R.id.headImg)) == null){
            headImgUrl = UserInfoManager.companion.getUserInfo().getImgurl();

            if(headImgUrl!=null) {
                Glide.with(mContext).load(headImgUrl).error(R.drawable.ic_property_img).into((ImageView) this.itemView.findViewById(R.id.headImg));
            }
        }
        //设置默认物业
        FrameLayout defaultPropertyBtn = (FrameLayout)this.itemView.findViewById(R.id.defaultPropertyBtn);
        if(defaultPropertyBtn!=null){
            defaultPropertyBtn.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Integer defaulted = propertyInfo.getDefaulted();
                    if (defaulted == null || defaulted != 1) {
                        showConfirmDefaultDialog(mContext, propertyInfo);
                    }

                }
            }));
        }

        //钥匙列表
        TextView keyListBtn = (TextView)this.itemView.findViewById(R.id.keyListBtn);
        if(keyListBtn!=null){
            keyListBtn.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    viewModel.openKeyListPage(mContext, propertyInfo.getAreaid());
                }
            }));
        }



    }

    private void showConfirmDefaultDialog(Context mContext,PropertyInfo propertyInfo) {

        DefaultDialogFragment.DefaultDialogFragmentBuilder builder = new DefaultDialogFragment.DefaultDialogFragmentBuilder(this.mContext).setLayout(
                R.layout.property_default_dialog).setClickListener(R.id.positiveBtn, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                viewModel.setDefaultProperty(mContext, propertyInfo);
                DefaultDialogFragment currentDialog = dialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }

            }
        }).setClickListener(R.id.negativeBtn, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DefaultDialogFragment currentDialog = dialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }

            }
        }).setCancelable(true);
        Context context = this.mContext;
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity)context : null;

        dialog = builder.show(activity !=null?activity.getSupportFragmentManager():null , TAG);
    }

    public static final class Companion {

        public Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

    }
}
