package doormanager.app.ideling.com.ui.management.employee;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.bean.EmployeeInfo;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.exception.RetrofitException;
import doormanager.app.ideling.com.http.Status;

import app.employee.viewmodel.TabStateViewModel;
import app.employee.viewmodel.EmployeeEditViewModel;

import androidx.core.content.ContextCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.functions.Function0;



import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.manager.LazyBaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import callback.EmptyCallback;
import callback.ErrorCallback;
import callback.LoadingCallback;
import callback.TimeoutCallback;

import adapter.EmployeeStateAdapter;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import static doormanager.app.ideling.com.bean.EmployeeInfoKt.EmployeeState_Refuse;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u001d2\u00020\u0001:\u0001\u001dB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0011H\u0016J\b\u0010\u0013\u001a\u00020\u0014H\u0014J\b\u0010\u0015\u001a\u00020\u0014H\u0014J\u0006\u0010\u0016\u001a\u00020\u0014J\b\u0010\u0017\u001a\u00020\u0014H\u0014J\u0010\u0010\u0018\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u001aH\u0014J\u0010\u0010\u001b\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u001aH\u0014J\u0006\u0010\u001c\u001a\u00020\u0014R\u001b\u0010\u0003\u001a\u00020\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0012\u0010\t\u001a\u0006\u0012\u0002\b\u00030\nX\u0082.\u00a2\u0006\u0002\n\0R\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\b\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u001e", d2 = {"Ldoormanager/app/ideling/com/ui/management/employee/EmployeeRefuseStateFragment;", "Ldoormanager/app/ideling/com/base/LazyBaseFragment;", "()V", "activityViewModel", "Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;", "getActivityViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;", "activityViewModel$delegate", "Lkotlin/Lazy;", "loadService", "Lcom/kingja/loadsir/core/LoadService;", "viewModel", "Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeEditViewModel;", "getViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeEditViewModel;", "viewModel$delegate", "getContentViewId", "", "getRootViewBackgroundColorRes", "initData", "", "initListener", "initLoadSir", "initObserver", "initTitle", "view", "Landroid/view/View;", "initView", "requestData", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class EmployeeRefuseStateFragment extends LazyBaseFragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmployeeRefuseStateFragment.class), "activityViewModel", "getActivityViewModel()Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmployeeRefuseStateFragment.class), "viewModel", "getViewModel()Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeEditViewModel;"))};
    public static final Companion Companion = new Companion();
    public HashMap _$_findViewCache;
    public final Lazy activityViewModel$delegate = LazyKt.lazy(new Function0<TabStateViewModel>() {
        @Override
        @NotNull
        public final TabStateViewModel invoke() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            return new ViewModelProvider(activity).get(TabStateViewModel.class);
        }
    });
    public LoadService<?> loadService;
    public final Lazy viewModel$delegate = LazyKt.lazy(new Function0<EmployeeEditViewModel>() {
        @Override
        @NotNull
        public final EmployeeEditViewModel invoke() {
            return new ViewModelProvider(EmployeeRefuseStateFragment.this,
                    InjectorUtils.INSTANCE.provideEmployeeEditViewModelFactory()).get(EmployeeEditViewModel.class);
        }
    });

    @JvmStatic
    @NotNull
    public static final EmployeeRefuseStateFragment newInstance() {
        return Companion.newInstance();
    }

    private final TabStateViewModel getActivityViewModel() {
        Lazy lazy = this.activityViewModel$delegate;
        return (TabStateViewModel) lazy.getValue();
    }

    private final EmployeeEditViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        return (EmployeeEditViewModel) lazy.getValue();
    }

    // loadService is set in initLoadSir(); reading it earlier is an error
    private LoadService<?> requireLoadService() {
        LoadService<?> service = this.loadService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadService");
        }
        return service;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.employee_refuse_fragment;
    }

    @Override
    public int getRootViewBackgroundColorRes() {
        return R.color.homePageBG;
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void initObserver() {
        getViewModel().getStateInfosResource().observe(this, new Observer<Resource<ArrayList<EmployeeInfo>>>() {
            @Override
            public final void onChanged(Resource<ArrayList<EmployeeInfo>> resource) {
                switch (resource.getStatus()) {
                    case Status.SUCCESS: {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refuseStateRefreshView);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.refuseStateRecyclerView);
                        if (recyclerView != null) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        requireLoadService().showSuccess();
                        break;
                    }
                    case Status.ERROR: {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refuseStateRefreshView);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Throwable throwable = resource.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion.showErrorPage(responeThrowable, requireLoadService());
                        }
                        break;
                    }
                    case Status.EMPTY: {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refuseStateRefreshView);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        requireLoadService().showCallback(EmptyCallback.class);
                        break;
                    }
                    case Status.MESSAGE: {
                        String message = resource.getMessage();
                        if (message != null) {
                            showToast(message);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        getViewModel().getAuthStateResource().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public final void onChanged(Resource<Integer> resource) {
                switch (resource.getStatus()) {
                    case Status.SUCCESS: {
                        hideLoading();
                        Integer position = resource.getData();
                        if (position != null) {
                            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.refuseStateRecyclerView);
                            if (recyclerView != null) {
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyItemRemoved(position.intValue());
                                }
                            }
                            Resource<ArrayList<EmployeeInfo>> stateInfos = getViewModel().getStateInfosResource().getValue();
                            if (stateInfos != null) {
                                ArrayList<EmployeeInfo> infoList = stateInfos.getData();
                                if (infoList != null && infoList.size() == 0) {
                                    requireLoadService().showCallback(EmptyCallback.class);
                                }
                            }
                        }
                        break;
                    }
                    case Status.ERROR: {
                        hideLoading();
                        Throwable throwable = resource.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                Intrinsics.throwNpe();
                            }
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            RetrofitException.Companion.handleException(activity, responeThrowable);
                        }
                        break;
                    }
                    case Status.LOADING:
                        showLoading();
                        break;
                    case Status.MESSAGE: {
                        hideLoading();
                        String message = resource.getMessage();
                        if (message != null) {
                            showToast(message);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        getViewModel().getRefreshStateResource().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer refreshState) {
                if (refreshState != null) {
                    getActivityViewModel().getTabPosition().setValue(refreshState);
                }
            }
        });
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void onRefresh() {
                Boolean isRefresh = getActivityViewModel().getRefuseSelected().getValue();
                if (isRefresh != null && isRefresh) {
                    getActivityViewModel().getRefuseSelected().setValue(Boolean.valueOf(false));
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refuseStateRefreshView);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    requestData();
                    requireLoadService().showSuccess();
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initTitle(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public void initView(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refuseStateRefreshView);
        if (swipeRefreshLayout != null) {
            FragmentActivity context = getActivity();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.mThemeColor));
        }
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refuseStateRefreshView);
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    requestData();
                }
            });
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.refuseStateRecyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.refuseStateRecyclerView);
        if (recyclerView2 != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            recyclerView2.setAdapter(new EmployeeStateAdapter(activity, getViewModel()));
        }
        initLoadSir();
    }

    public final void initLoadSir() {
        LoadService service = new LoadSir.Builder().addCallback(new LoadingCallback()).addCallback(new ErrorCallback()).addCallback(new EmptyCallback()).addCallback(new TimeoutCallback()).setDefaultCallback(LoadingCallback.class).build().register((SwipeRefreshLayout) _$_findCachedViewById(R.id.refuseStateRefreshView), new Callback.OnReloadListener() {
            @Override
            public final void onReload(View view) {
                requireLoadService().showCallback(LoadingCallback.class);
                requestData();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(service, "loadSir.register(refuseS\u2026  requestData()\n        }");
        this.loadService = service;
    }

    public final void requestData() {
        EmployeeEditViewModel viewModel = getViewModel();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        viewModel.requestStateInfoList(activity, EmployeeState_Refuse);
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final EmployeeRefuseStateFragment newInstance() {
            Bundle bundle = new Bundle();
            EmployeeRefuseStateFragment employeeRefuseStateFragment = new EmployeeRefuseStateFragment();
            employeeRefuseStateFragment.setArguments(bundle);
            return employeeRefuseStateFragment;
        }
    }
}
