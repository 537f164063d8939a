package doormanager.app.ideling.com.ui.management.employee;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.EmployeeStateAdapter;

import callback.EmptyCallback;
import callback.ErrorCallback;
import callback.LoadingCallback;
import callback.TimeoutCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import doormanager.app.ideling.com.R;
import app.manager.LazyBaseFragment;
import doormanager.app.ideling.com.bean.EmployeeInfo;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.exception.RetrofitException;
import doormanager.app.ideling.com.http.Status;
import app.employee.viewmodel.EmployeeUpdateViewModel;
import app.employee.viewmodel.TabStateViewModel;
import doormanager.app.ideling.com.viewmodels.management.employee.EmployeeBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import static doormanager.app.ideling.com.bean.EmployeeInfoKt.EmployeeState_Invalid;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u0000 \u001d2\u00020\u0001:\u0001\u001dB\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0011H\u0016J\b\u0010\u0013\u001a\u00020\u0014H\u0014J\b\u0010\u0015\u001a\u00020\u0014H\u0014J\u0006\u0010\u0016\u001a\u00020\u0014J\b\u0010\u0017\u001a\u00020\u0014H\u0014J\u0010\u0010\u0018\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u001aH\u0014J\u0010\u0010\u001b\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u001aH\u0014J\u0006\u0010\u001c\u001a\u00020\u0014R\u001b\u0010\u0003\u001a\u00020\u00048BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0012\u0010\t\u001a\u0006\u0012\u0002\b\u00030\nX\u0082.¢\u0006\u0002\n\u0000R\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u000f\u0010\b\u001a\u0004\b\r\u0010\u000e¨\u0006\u001e"}, d2 = {"Ldoormanager/app/ideling/com/ui/management/employee/EmployeeInvalidStateFragment;", "Ldoormanager/app/ideling/com/base/LazyBaseFragment;", "()V", "activityViewModel", "Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;", "getActivityViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;", "activityViewModel$delegate", "Lkotlin/Lazy;", "loadService", "Lcom/kingja/loadsir/core/LoadService;", "viewModel", "Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeUpdateViewModel;", "getViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeUpdateViewModel;", "viewModel$delegate", "getContentViewId", "", "getRootViewBackgroundColorRes", "initData", "", "initListener", "initLoadSir", "initObserver", "initTitle", "view", "Landroid/view/View;", "initView", "requestData", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class EmployeeInvalidStateFragment extends LazyBaseFragment {
    public static final Companion Companion = new Companion(null);
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmployeeInvalidStateFragment.class), "activityViewModel", "getActivityViewModel()Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmployeeInvalidStateFragment.class), "viewModel", "getViewModel()Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeUpdateViewModel;"))};
    public HashMap _$_findViewCache;
    public LoadService<?> loadService;
    public final Lazy activityViewModel$delegate;
    public final Lazy viewModel$delegate;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final EmployeeInvalidStateFragment newInstance() {
            Bundle args = new Bundle();
            EmployeeInvalidStateFragment fragment = new EmployeeInvalidStateFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public EmployeeInvalidStateFragment() {
        // Shared with the hosting activity.
        final class ActivityViewModelLambda extends Lambda<TabStateViewModel> implements Function0<TabStateViewModel> {
            public ActivityViewModelLambda() {
                super(0);
            }

            @Override
            @NotNull
            public final TabStateViewModel invoke() {
                FragmentActivity fragmentActivity = EmployeeInvalidStateFragment.this.getActivity();
                if (fragmentActivity == null) {
                    Intrinsics.throwNpe();
                }
                return new ViewModelProvider(fragmentActivity).get(TabStateViewModel.class);
            }
        }
        this.activityViewModel$delegate = LazyKt.lazy(new ActivityViewModelLambda());
        final class ViewModelLambda extends Lambda<EmployeeUpdateViewModel> implements Function0<EmployeeUpdateViewModel> {
            public ViewModelLambda() {
                super(0);
            }

            @Override
            @NotNull
            public final EmployeeUpdateViewModel invoke() {
                return new ViewModelProvider(EmployeeInvalidStateFragment.this,
                        InjectorUtils.INSTANCE.provideEmployeeUpdateViewModelFactory()).get(EmployeeUpdateViewModel.class);
            }
        }
        this.viewModel$delegate = LazyKt.lazy(new ViewModelLambda());
    }

    // Accessors used by the anonymous listeners below.
    public static final TabStateViewModel access$getActivityViewModel$p(EmployeeInvalidStateFragment fragment) {
        return fragment.getActivityViewModel();
    }

    public static final LoadService access$getLoadService$p(EmployeeInvalidStateFragment fragment) {
        LoadService loadService = fragment.loadService;
        if (loadService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadService");
        }
        return loadService;
    }

    public static final EmployeeUpdateViewModel access$getViewModel$p(EmployeeInvalidStateFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$hideLoading(EmployeeInvalidStateFragment fragment) {
        fragment.hideLoading();
    }

    public static final void access$showLoading(EmployeeInvalidStateFragment fragment) {
        fragment.showLoading();
    }

    public static final void access$setLoadService$p(EmployeeInvalidStateFragment fragment, LoadService loadService) {
        fragment.loadService = loadService;
    }

    public static final void access$showToast(EmployeeInvalidStateFragment fragment, String message) {
        fragment.showToast(message);
    }

    private final TabStateViewModel getActivityViewModel() {
        Lazy lazy = this.activityViewModel$delegate;
        return (TabStateViewModel) lazy.getValue();
    }

    private final EmployeeUpdateViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        return (EmployeeUpdateViewModel) lazy.getValue();
    }

    @Override
    public int getContentViewId() {
        return R.layout.employee_invalid_fragment;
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
    public void initView(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.invalidStateRefreshView);
        if (swipeRefreshLayout != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.mThemeColor));
        }
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) _$_findCachedViewById(R.id.invalidStateRefreshView);
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    EmployeeInvalidStateFragment.this.requestData();
                }
            });
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.invalidStateRecyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.invalidStateRecyclerView);
        if (recyclerView2 != null) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
            recyclerView2.setAdapter(new EmployeeStateAdapter(fragmentActivity, getViewModel()));
        }
        initLoadSir();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initObserver() {
        getViewModel().getStateInfosResource().observe(this, new Observer<Resource<ArrayList<EmployeeInfo>>>() {
            @Override
            public final void onChanged(Resource<ArrayList<EmployeeInfo>> resource) {
                int status = resource.getStatus();
                if (status == Status.SUCCESS) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) EmployeeInvalidStateFragment.this._$_findCachedViewById(R.id.invalidStateRefreshView);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    RecyclerView recyclerView = (RecyclerView) EmployeeInvalidStateFragment.this._$_findCachedViewById(R.id.invalidStateRecyclerView);
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    EmployeeInvalidStateFragment.access$getLoadService$p(EmployeeInvalidStateFragment.this).showSuccess();
                } else if (status == Status.ERROR) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) EmployeeInvalidStateFragment.this._$_findCachedViewById(R.id.invalidStateRefreshView);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    Throwable throwable = resource.getThrowable();
                    if (throwable != null) {
                        RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                        RetrofitException.Companion.showErrorPage(responeThrowable,
                                EmployeeInvalidStateFragment.access$getLoadService$p(EmployeeInvalidStateFragment.this));
                    }
                } else if (status == Status.EMPTY) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) EmployeeInvalidStateFragment.this._$_findCachedViewById(R.id.invalidStateRefreshView);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    EmployeeInvalidStateFragment.access$getLoadService$p(EmployeeInvalidStateFragment.this).showCallback(EmptyCallback.class);
                } else if (status == Status.MESSAGE) {
                    String message = resource.getMessage();
                    if (message != null) {
                        EmployeeInvalidStateFragment.access$showToast(EmployeeInvalidStateFragment.this, message);
                    }
                }
            }
        });
        getViewModel().getAuthStateResource().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public final void onChanged(Resource<Integer> resource) {
                int status = resource.getStatus();
                if (status == Status.SUCCESS) {
                    EmployeeInvalidStateFragment.access$hideLoading(EmployeeInvalidStateFragment.this);
                    Integer data = resource.getData();
                    if (data != null) {
                        int position = data.intValue();
                        RecyclerView recyclerView = (RecyclerView) EmployeeInvalidStateFragment.this._$_findCachedViewById(R.id.invalidStateRecyclerView);
                        if (recyclerView != null) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemRemoved(position);
                            }
                        }
                        Resource<ArrayList<EmployeeInfo>> stateInfos = EmployeeInvalidStateFragment.access$getViewModel$p(EmployeeInvalidStateFragment.this)
                                .getStateInfosResource().getValue();
                        if (stateInfos != null) {
                            ArrayList<EmployeeInfo> employees = stateInfos.getData();
                            if (employees != null && employees.size() == 0) {
                                EmployeeInvalidStateFragment.access$getLoadService$p(EmployeeInvalidStateFragment.this).showCallback(EmptyCallback.class);
                            }
                        }
                    }
                } else if (status == Status.ERROR) {
                    EmployeeInvalidStateFragment.access$hideLoading(EmployeeInvalidStateFragment.this);
                    Throwable throwable = resource.getThrowable();
                    if (throwable != null) {
                        RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                        FragmentActivity activity = EmployeeInvalidStateFragment.this.getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        RetrofitException.Companion.handleException(activity, responeThrowable);
                    }
                } else if (status == Status.LOADING) {
                    EmployeeInvalidStateFragment.access$showLoading(EmployeeInvalidStateFragment.this);
                } else if (status == Status.MESSAGE) {
                    EmployeeInvalidStateFragment.access$hideLoading(EmployeeInvalidStateFragment.this);
                    String message = resource.getMessage();
                    if (message != null) {
                        EmployeeInvalidStateFragment.access$showToast(EmployeeInvalidStateFragment.this, message);
                    }
                }
            }
        });
        getViewModel().getRefreshStateResource().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer integer) {
                if (integer != null) {
                    EmployeeInvalidStateFragment.access$getActivityViewModel$p(EmployeeInvalidStateFragment.this).getTabPosition().setValue(integer);
                }
            }
        });
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void onRefresh() {
                Boolean isRefresh = EmployeeInvalidStateFragment.access$getActivityViewModel$p(EmployeeInvalidStateFragment.this).getInvalidSelected().getValue();
                if (isRefresh != null) {
                    Intrinsics.checkExpressionValueIsNotNull(isRefresh, "isRefresh");
                    if (isRefresh) {
                        EmployeeInvalidStateFragment.access$getActivityViewModel$p(EmployeeInvalidStateFragment.this).getInvalidSelected().setValue(Boolean.valueOf(false));
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) EmployeeInvalidStateFragment.this._$_findCachedViewById(R.id.invalidStateRefreshView);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                        EmployeeInvalidStateFragment.this.requestData();
                        EmployeeInvalidStateFragment.access$getLoadService$p(EmployeeInvalidStateFragment.this).showSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void initTitle(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final void initLoadSir() {
        LoadSir loadSir = new LoadSir.Builder().addCallback(new LoadingCallback()).addCallback(new ErrorCallback()).addCallback(new EmptyCallback()).addCallback(new TimeoutCallback()).setDefaultCallback(LoadingCallback.class).build();
        LoadService register = loadSir.register((SwipeRefreshLayout) _$_findCachedViewById(R.id.invalidStateRefreshView), new Callback.OnReloadListener() {
            @Override
            public final void onReload(View view) {
                EmployeeInvalidStateFragment.access$getLoadService$p(EmployeeInvalidStateFragment.this).showCallback(LoadingCallback.class);
                EmployeeInvalidStateFragment.this.requestData();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(register, "loadSir.register(invalid\u2026  requestData()\n        }");
        this.loadService = register;
    }

    public final void requestData() {
        EmployeeBaseViewModel viewModel = getViewModel();
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
        viewModel.requestStateInfoList(fragmentActivity, EmployeeState_Invalid);
    }

    @JvmStatic
    @NotNull
    public static final EmployeeInvalidStateFragment newInstance() {
        return Companion.newInstance();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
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
}
