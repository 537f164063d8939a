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

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import adapter.EmployeeStateAdapter;

import app.manager.BaseFragment;

import callback.EmptyCallback;
import callback.ErrorCallback;
import callback.LoadingCallback;
import callback.TimeoutCallback;

import doormanager.app.ideling.com.bean.EmployeeInfo;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.exception.RetrofitException;
import doormanager.app.ideling.com.http.Status;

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

import doormanager.app.ideling.com.R;

import doormanager.app.ideling.com.viewmodels.management.employee.EmployeeBaseViewModel;
import app.employee.viewmodel.EmployeeUpdateDeleteViewModel;
import app.employee.viewmodel.TabStateViewModel;
import static doormanager.app.ideling.com.bean.EmployeeInfoKt.EmployeeState_Process;

@Metadata(bv = {1, 0, 3}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u001c2\u00020\u0001:\u0001\u001cB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0013H\u0014J\b\u0010\u0014\u001a\u00020\u0013H\u0014J\u0006\u0010\u0015\u001a\u00020\u0013J\b\u0010\u0016\u001a\u00020\u0013H\u0014J\u0010\u0010\u0017\u001a\u00020\u00132\u0006\u0010\u0018\u001a\u00020\u0019H\u0014J\u0010\u0010\u001a\u001a\u00020\u00132\u0006\u0010\u0018\u001a\u00020\u0019H\u0014J\u0006\u0010\u001b\u001a\u00020\u0013R\u001b\u0010\u0003\u001a\u00020\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0012\u0010\t\u001a\u0006\u0012\u0002\b\u00030\nX\u0082.\u00a2\u0006\u0002\n\0R\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\b\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u001d", d2 = {"Ldoormanager/app/ideling/com/ui/management/employee/EmployeeProcessStateFragment;", "Ldoormanager/app/ideling/com/base/BaseFragment;", "()V", "activityViewModel", "Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;", "getActivityViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;", "activityViewModel$delegate", "Lkotlin/Lazy;", "loadService", "Lcom/kingja/loadsir/core/LoadService;", "viewModel", "Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeProcessStateViewModel;", "getViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeProcessStateViewModel;", "viewModel$delegate", "getContentViewId", "", "initData", "", "initListener", "initLoadSir", "initObserver", "initTitle", "view", "Landroid/view/View;", "initView", "requestData", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class EmployeeProcessStateFragment extends BaseFragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmployeeProcessStateFragment.class), "activityViewModel",
            "getActivityViewModel()Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmployeeProcessStateFragment.class), "viewModel",
            "getViewModel()Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeProcessStateViewModel;"))};
    public static final EmployeeProcessStateFragment.Companion Companion = new EmployeeProcessStateFragment.Companion((DefaultConstructorMarker) null);
    public LoadService<?> loadService;
    public HashMap _$_findViewCache;
    public final Lazy activityViewModel$delegate;
    public final Lazy viewModel$delegate;

    public EmployeeProcessStateFragment() {
        // Lazily obtains the view model shared with the host activity
        final class ActivityViewModelInitializer extends Lambda<TabStateViewModel> implements Function0<TabStateViewModel> {
            @Override
            @NotNull
            public final TabStateViewModel invoke() {
                FragmentActivity activity = EmployeeProcessStateFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                return new ViewModelProvider(activity).get(TabStateViewModel.class);
            }

            public ActivityViewModelInitializer() {
                super(0);
            }
        }
        activityViewModel$delegate = LazyKt.lazy(new ActivityViewModelInitializer());
        // Lazily obtains this fragment's own view model
        final class ViewModelInitializer extends Lambda<EmployeeUpdateDeleteViewModel> implements Function0<EmployeeUpdateDeleteViewModel> {
            @Override
            @NotNull
            public final EmployeeUpdateDeleteViewModel invoke() {
                return new ViewModelProvider(EmployeeProcessStateFragment.this,
                        InjectorUtils.INSTANCE.provideEmployeeProcessStateViewModelFactory()).get(EmployeeUpdateDeleteViewModel.class);
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
    }

    public static final TabStateViewModel access$getActivityViewModel$p(EmployeeProcessStateFragment $this) {
        return $this.getActivityViewModel();
    }

    public static final LoadService access$getLoadService$p(EmployeeProcessStateFragment $this) {
        LoadService loadService = $this.loadService;
        if (loadService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadService");
        }
        return loadService;
    }

    public static final EmployeeUpdateDeleteViewModel access$getViewModel$p(EmployeeProcessStateFragment $this) {
        return $this.getViewModel();
    }

    public static final void access$hideLoadingDialog(EmployeeProcessStateFragment $this) {
        $this.hideLoadingDialog();
    }

    public static final void access$showLoadingDialog(EmployeeProcessStateFragment $this) {
        $this.showLoadingDialog();
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void initObserver() {
        this.getViewModel().getStateInfosResource().observe(this, new Observer<Resource<ArrayList<EmployeeInfo>>>() {
            @Override
            public final void onChanged(Resource<ArrayList<EmployeeInfo>> it) {
                int status = it.getStatus();
                switch (status) {
                    case Status.SUCCESS: {
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) EmployeeProcessStateFragment.this._$_findCachedViewById(R.id.processStateRefreshView);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        RecyclerView recyclerView = (RecyclerView) EmployeeProcessStateFragment.this._$_findCachedViewById(R.id.processStateRecyclerView);
                        if (recyclerView != null) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        EmployeeProcessStateFragment.access$getLoadService$p(EmployeeProcessStateFragment.this).showSuccess();
                        break;
                    }
                    case Status.ERROR: {
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) EmployeeProcessStateFragment.this._$_findCachedViewById(R.id.processStateRefreshView);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        Throwable throwable = it.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion.showErrorPage(responeThrowable,
                                    EmployeeProcessStateFragment.access$getLoadService$p(EmployeeProcessStateFragment.this));
                        }
                        break;
                    }
                    case Status.EMPTY: {
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) EmployeeProcessStateFragment.this._$_findCachedViewById(R.id.processStateRefreshView);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        EmployeeProcessStateFragment.access$getLoadService$p(EmployeeProcessStateFragment.this).showCallback(EmptyCallback.class);
                        break;
                    }
                    case Status.MESSAGE: {
                        String message = it.getMessage();
                        if (message != null) {
                            EmployeeProcessStateFragment.access$showMessage(EmployeeProcessStateFragment.this, message);
                        }
                        break;
                    }
                }
            }
        });
        this.getViewModel().getAuthStateResource().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public final void onChanged(Resource<Integer> it) {
                int status = it.getStatus();
                switch (status) {
                    case Status.SUCCESS: {
                        EmployeeProcessStateFragment.access$hideLoadingDialog(EmployeeProcessStateFragment.this);
                        Integer data = it.getData();
                        if (data != null) {
                            int position = data.intValue();
                            RecyclerView recyclerView = (RecyclerView) EmployeeProcessStateFragment.this._$_findCachedViewById(R.id.processStateRecyclerView);
                            if (recyclerView != null) {
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyItemRemoved(position);
                                }
                            }

                            Resource<ArrayList<EmployeeInfo>> stateInfos = EmployeeProcessStateFragment.access$getViewModel$p(EmployeeProcessStateFragment.this)
                                    .getStateInfosResource().getValue();
                            if (stateInfos != null) {
                                ArrayList<EmployeeInfo> employeeInfos = stateInfos.getData();
                                if (employeeInfos != null && employeeInfos.size() == 0) {
                                    EmployeeProcessStateFragment.access$getLoadService$p(EmployeeProcessStateFragment.this).showCallback(EmptyCallback.class);
                                }
                            }
                        }
                        break;
                    }
                    case Status.ERROR: {
                        EmployeeProcessStateFragment.access$hideLoadingDialog(EmployeeProcessStateFragment.this);
                        Throwable throwable = it.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                            FragmentActivity activity = EmployeeProcessStateFragment.this.getActivity();
                            if (activity == null) {
                                Intrinsics.throwNpe();
                            }
                            RetrofitException.Companion.handleException(activity, responeThrowable);
                        }
                        break;
                    }
                    case Status.LOADING:
                        EmployeeProcessStateFragment.access$showLoadingDialog(EmployeeProcessStateFragment.this);
                        break;
                    case Status.MESSAGE: {
                        EmployeeProcessStateFragment.access$hideLoadingDialog(EmployeeProcessStateFragment.this);
                        String message = it.getMessage();
                        if (message != null) {
                            EmployeeProcessStateFragment.access$showMessage(EmployeeProcessStateFragment.this, message);
                        }
                        break;
                    }
                }
            }
        });
        this.getViewModel().getRefreshStateResource().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                if (it != null) {
                    EmployeeProcessStateFragment.access$getActivityViewModel$p(EmployeeProcessStateFragment.this).getTabPosition().setValue(it);
                }
            }
        });
        this.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void onRefresh() {
                Boolean isRefresh = EmployeeProcessStateFragment.access$getActivityViewModel$p(EmployeeProcessStateFragment.this).getProcessSelected().getValue();
                if (isRefresh != null) {
                    if (isRefresh) {
                        EmployeeProcessStateFragment.access$getActivityViewModel$p(EmployeeProcessStateFragment.this).getProcessSelected().setValue(Boolean.valueOf(false));
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) EmployeeProcessStateFragment.this._$_findCachedViewById(R.id.processStateRefreshView);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(true);
                        }

                        EmployeeProcessStateFragment.this.requestData();
                        EmployeeProcessStateFragment.access$getLoadService$p(EmployeeProcessStateFragment.this).showSuccess();
                    }
                }
            }
        });
    }

    public final void initLoadSir() {
        LoadService loadService = new LoadSir.Builder().addCallback(new LoadingCallback()).addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback()).addCallback(new TimeoutCallback()).setDefaultCallback(LoadingCallback.class).build()
                .register((SwipeRefreshLayout) _$_findCachedViewById(R.id.processStateRefreshView), new Callback.OnReloadListener() {
            @Override
            public final void onReload(View it) {
                EmployeeProcessStateFragment.access$getLoadService$p(EmployeeProcessStateFragment.this).showCallback(LoadingCallback.class);
                EmployeeProcessStateFragment.this.requestData();
            }
        });
        this.loadService = loadService;
    }

    public final void requestData() {
        EmployeeBaseViewModel viewModel = this.getViewModel();
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        viewModel.requestStateInfoList(activity, EmployeeState_Process);
    }

    public static final void access$setLoadService$p(EmployeeProcessStateFragment $this, LoadService loadService) {
        $this.loadService = loadService;
    }

    @Override
    public void initView(@NotNull View view) {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this._$_findCachedViewById(R.id.processStateRefreshView);
        if (refreshLayout != null) {
            int[] colors = new int[1];
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            colors[0] = ContextCompat.getColor(activity, doormanager.app.ideling.com.R.color.mThemeColor);
            refreshLayout.setColorSchemeColors(colors);
        }

        SwipeRefreshLayout refreshLayout1 = (SwipeRefreshLayout) this._$_findCachedViewById(R.id.processStateRefreshView);
        if (refreshLayout1 != null) {
            refreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    EmployeeProcessStateFragment.this.requestData();
                }
            });
        }

        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.processStateRecyclerView);
        if (recyclerView != null) {
            FragmentActivity activity = this.getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        RecyclerView recyclerView1 = (RecyclerView) this._$_findCachedViewById(R.id.processStateRecyclerView);
        if (recyclerView1 != null) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            EmployeeUpdateDeleteViewModel viewModel = this.getViewModel();
            recyclerView1.setAdapter(new EmployeeStateAdapter(activity, viewModel));
        }

        this.initLoadSir();
    }

    public static final void access$showMessage(EmployeeProcessStateFragment $this, String message) {
        $this.showMessage(message);
    }

    private final TabStateViewModel getActivityViewModel() {
        Lazy delegate = this.activityViewModel$delegate;
        return (TabStateViewModel) delegate.getValue();
    }

    private final EmployeeUpdateDeleteViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        return (EmployeeUpdateDeleteViewModel) delegate.getValue();
    }

    @JvmStatic
    @NotNull
    public static final EmployeeProcessStateFragment newInstance() {
        return Companion.newInstance();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public int getContentViewId() {
        return doormanager.app.ideling.com.R.layout.employee_process_fragment;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initTitle(@NotNull View view) {
    }

    // Looks up views by id and caches them until the view is destroyed
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final EmployeeProcessStateFragment newInstance() {
            Bundle bundle = new Bundle();
            EmployeeProcessStateFragment fragment = new EmployeeProcessStateFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
