package norderen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectItemAdapter;

import app.manager.BaseFragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.bean.GateInfo;
import doormanager.app.ideling.com.bean.ItemBean;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.Status;
import doormanager.app.ideling.com.http.exception.RetrofitException;

import app.viewmodel.factory.NordeRenRoomViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantRoomViewModel;
import app.inhabitant.viewmodel.NordeRenRoomViewModel;

import kotlin.reflect.KProperty;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00182\u00020\u0001:\u0001\u0018B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000e\u001a\u00020\u000fH\u0014J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0011H\u0014J\b\u0010\u0013\u001a\u00020\u0011H\u0014J\u0010\u0010\u0014\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0014J\u0010\u0010\u0017\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0014R\u001b\u0010\u0003\u001a\u00020\u00048FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u001b\u0010\t\u001a\u00020\n8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\b\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0019"}, d2 = {"Ldoormanager/app/ideling/com/ui/management/inhabitant/NordeRenRoomFragment;",
        "Ldoormanager/app/ideling/com/base/BaseFragment;", "()V", "activityViewModel",
        "Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/InhabitantRoomViewModel;",
        "getActivityViewModel",
        "()Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/InhabitantRoomViewModel;",
        "activityViewModel$delegate", "Lkotlin/Lazy;", "viewModel",
        "Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/NordeRenRoomViewModel;",
        "getViewModel",
        "()Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/NordeRenRoomViewModel;",
        "viewModel$delegate", "getContentViewId", "", "initData", "", "initListener", "initObserver", "initTitle", "view", "Landroid/view/View;", "initView", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class NordeRenRoomFragment extends BaseFragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NordeRenRoomFragment.class), "activityViewModel",
            "getActivityViewModel()Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/InhabitantRoomViewModel;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NordeRenRoomFragment.class), "viewModel",
            "getViewModel()Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/NordeRenRoomViewModel;"))};
    @NotNull
    public final Lazy activityViewModel$delegate;
    @NotNull
    public final Lazy viewModel$delegate;
    public HashMap _$_findViewCache;
    public static final Companion Companion = new Companion();

    public NordeRenRoomFragment() {
        activityViewModel$delegate = LazyKt.lazy(new Function0<InhabitantRoomViewModel>() {
            @Override
            @NotNull
            public final InhabitantRoomViewModel invoke() {
                FragmentActivity activity = NordeRenRoomFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                return new ViewModelProvider(activity).get(InhabitantRoomViewModel.class);
            }
        });
        viewModel$delegate = LazyKt.lazy(new Function0<NordeRenRoomViewModel>() {
            @Override
            @NotNull
            public final NordeRenRoomViewModel invoke() {
                FragmentActivity activity = NordeRenRoomFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                NordeRenRoomViewModelFactory factory = InjectorUtils.INSTANCE.provideNordeRenRoomViewModelFactory();
                return new ViewModelProvider(activity, factory).get(NordeRenRoomViewModel.class);
            }
        });
    }

    @NotNull
    public final InhabitantRoomViewModel getActivityViewModel() {
        Lazy lazy = this.activityViewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (InhabitantRoomViewModel) lazy.getValue();
    }

    @NotNull
    public final NordeRenRoomViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[1];
        return (NordeRenRoomViewModel) lazy.getValue();
    }

    @Override
    public int getContentViewId() {
        return R.layout.inhabitant_room_fragment;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObserver() {
        this.getActivityViewModel().getSelectedGate().observe(this, new Observer<GateInfo>() {
            @Override
            public final void onChanged(GateInfo it) {
                if (it != null) {
                    NordeRenRoomViewModel viewModel = NordeRenRoomFragment.this.getViewModel();
                    FragmentActivity activity = NordeRenRoomFragment.this.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    viewModel.loadRoomInfos(activity, it.getGateId());
                }

            }
        });
        this.getViewModel().getRoomItemListResource().observe(this, new Observer<Resource<ArrayList<ItemBean>>>() {
            @Override
            public final void onChanged(Resource<ArrayList<ItemBean>> it) {
                String message;
                switch (it.getStatus()) {
                    case Status.SUCCESS:
                        RecyclerView recyclerView = (RecyclerView) NordeRenRoomFragment.this._$_findCachedViewById(R.id.selectRoomRecyclerView);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "selectRoomRecyclerView");
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case Status.ERROR:
                        Throwable throwable = it.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable error = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion companion = RetrofitException.Companion;
                            FragmentActivity activity = NordeRenRoomFragment.this.getActivity();
                            if (activity == null) {
                                Intrinsics.throwNpe();
                            }

                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            companion.handleException(activity, error);
                        }
                        break;
                    case Status.LOADING:
                        break;
                    case Status.EMPTY:
                        break;
                    case Status.MESSAGE:
                        message = it.getMessage();
                        if (message != null) {
                            NordeRenRoomFragment.this.showToast(message);
                        }
                }

            }
        });
    }

    @Override
    public void initTitle(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public void initView(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.selectRoomRecyclerView);
        if (recyclerView != null) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        RecyclerView roomRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.selectRoomRecyclerView);
        if (roomRecyclerView != null) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            NordeRenRoomViewModel viewModel = this.getViewModel();
            roomRecyclerView.setAdapter(new SelectItemAdapter(activity, viewModel));
        }

    }

    @JvmStatic
    @NotNull
    public static final NordeRenRoomFragment newInstance() {
        return Companion.newInstance();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class Companion {
        @JvmStatic
        @NotNull
        public final NordeRenRoomFragment newInstance() {
            Bundle args = new Bundle();
            NordeRenRoomFragment fragment = new NordeRenRoomFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }
    }
}
