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

import app.manager.LazyBaseFragment;

import callback.EmptyCallback;
import callback.ErrorCallback;
import callback.LoadingCallback;
import callback.TimeoutCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import doormanager.app.ideling.com.R;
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
import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;



import app.employee.viewmodel.EmployeeCrudViewModel;
import doormanager.app.ideling.com.viewmodels.management.employee.EmployeeBaseViewModel;
import app.employee.viewmodel.TabStateViewModel;
import static doormanager.app.ideling.com.bean.EmployeeInfoKt.EmployeeState_Effective;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u001e2\u00020\u0001:\u0001\u001eB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0011H\u0016J\b\u0010\u0013\u001a\u00020\u0014H\u0014J\b\u0010\u0015\u001a\u00020\u0014H\u0014J\u0006\u0010\u0016\u001a\u00020\u0014J\b\u0010\u0017\u001a\u00020\u0014H\u0014J\u0010\u0010\u0018\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u001aH\u0014J\u0010\u0010\u001b\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u001aH\u0014J\u0006\u0010\u001c\u001a\u00020\u0014J\u0006\u0010\u001d\u001a\u00020\u0014R\u001b\u0010\u0003\u001a\u00020\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0012\u0010\t\u001a\u0006\u0012\u0002\b\u00030\nX\u0082.\u00a2\u0006\u0002\n\0R\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\b\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u001f", d2 = {"Ldoormanager/app/ideling/com/ui/management/employee/EmployeeEffectiveStateFragment;", "Ldoormanager/app/ideling/com/base/LazyBaseFragment;", "()V", "activityViewModel", "Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;", "getActivityViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;", "activityViewModel$delegate", "Lkotlin/Lazy;", "loadService", "Lcom/kingja/loadsir/core/LoadService;", "viewModel", "Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeCrudViewModel;", "getViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeCrudViewModel;", "viewModel$delegate", "getContentViewId", "", "getRootViewBackgroundColorRes", "initData", "", "initListener", "initLoadSir", "initObserver", "initTitle", "view", "Landroid/view/View;", "initView", "refreshView", "requestData", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class EmployeeEffectiveStateFragment extends LazyBaseFragment {
    public static final EmployeeEffectiveStateFragment.Companion Companion = new EmployeeEffectiveStateFragment.Companion(null);
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmployeeEffectiveStateFragment.class), "activityViewModel", "getActivityViewModel()Ldoormanager/app/ideling/com/viewmodels/management/employee/TabStateViewModel;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmployeeEffectiveStateFragment.class), "viewModel", "getViewModel()Ldoormanager/app/ideling/com/viewmodels/management/employee/EmployeeCrudViewModel;"))};
    public HashMap _$_findViewCache;
    public final Lazy activityViewModel = LazyKt.lazy(new Function0<TabStateViewModel>() {
        @Override
        @NotNull
        public final TabStateViewModel invoke() {
            FragmentActivity activity = EmployeeEffectiveStateFragment.this.getActivity();
            return new ViewModelProvider(activity).get(TabStateViewModel.class);
        }
    });
    public LoadService<?> loadService;
    public final Lazy viewModel = LazyKt.lazy(new Function0<EmployeeCrudViewModel>() {
        @Override
        @NotNull
        public final EmployeeCrudViewModel invoke() {
            return new ViewModelProvider(EmployeeEffectiveStateFragment.this,
                    InjectorUtils.INSTANCE.provideEmployeeCrudViewModelFactory()).get(EmployeeCrudViewModel.class);
        }
    });

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final EmployeeEffectiveStateFragment newInstance() {
            Bundle bundle = new Bundle();
            EmployeeEffectiveStateFragment fragment = new EmployeeEffectiveStateFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class EmployeeListObserver implements Observer<Resource<ArrayList<EmployeeInfo>>> {

        final EmployeeEffectiveStateFragment fragment;

        EmployeeListObserver(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @Override
        public final void onChanged(Resource<ArrayList<EmployeeInfo>> resource) {
            switch (resource.getStatus()) {
                case Status.SUCCESS:
                    SwipeRefreshLayout successLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.effectiveStateRefreshView);
                    if (successLayout != null) {
                        successLayout.setRefreshing(false);
                    }
                    RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.effectiveStateRecyclerView);
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    EmployeeEffectiveStateFragment.access$getLoadService$p(this.fragment).showSuccess();
                    return;
                case Status.ERROR:
                    SwipeRefreshLayout errorLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.effectiveStateRefreshView);
                    if (errorLayout != null) {
                        errorLayout.setRefreshing(false);
                    }
                    Throwable throwable = resource.getThrowable();
                    if (throwable != null) {
                        RetrofitException.ResponeThrowable retrofitException = RetrofitException.Companion.retrofitException(throwable);
                        RetrofitException.Companion.showErrorPage(retrofitException, EmployeeEffectiveStateFragment.access$getLoadService$p(this.fragment));
                        return;
                    }
                    return;
                case Status.LOADING:
                    return;
                case Status.EMPTY:
                    SwipeRefreshLayout emptyLayout = (SwipeRefreshLayout) this.fragment.findCachedView(R.id.effectiveStateRefreshView);
                    if (emptyLayout != null) {
                        emptyLayout.setRefreshing(false);
                    }
                    EmployeeEffectiveStateFragment.access$getLoadService$p(this.fragment).showCallback(EmptyCallback.class);
                    return;
                case Status.MESSAGE:
                    String message = resource.getMessage();
                    if (message != null) {
                        EmployeeEffectiveStateFragment.access$showErrorMessage(this.fragment, message);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public static final class AuthStateObserver implements Observer<Resource<Integer>> {

        final EmployeeEffectiveStateFragment fragment;

        AuthStateObserver(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @Override
        public final void onChanged(Resource<Integer> resource) {
            switch (resource.getStatus()) {
                case Status.ERROR:
                    EmployeeEffectiveStateFragment.access$hideLoading(this.fragment);
                    Throwable throwable = resource.getThrowable();
                    if (throwable != null) {
                        RetrofitException.ResponeThrowable retrofitException = RetrofitException.Companion.retrofitException(throwable);
                        RetrofitException.Companion.handleException(this.fragment.getActivity(), retrofitException);
                        return;
                    }
                    return;
                case Status.LOADING:
                    EmployeeEffectiveStateFragment.access$showLoading(this.fragment);
                    return;
                case Status.EMPTY:
                    return;
                case Status.MESSAGE:
                    EmployeeEffectiveStateFragment.access$hideLoading(this.fragment);
                    String message = resource.getMessage();
                    if (message != null) {
                        EmployeeEffectiveStateFragment.access$showErrorMessage(this.fragment, message);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public static final class UpdateObserver implements Observer<Integer> {

        final EmployeeEffectiveStateFragment fragment;

        UpdateObserver(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @Override
        public final void onChanged(Integer num) {
            if (num != null) {
                int intValue = num.intValue();
                RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.effectiveStateRecyclerView);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(intValue);
                }
            }
            EmployeeEffectiveStateFragment.access$hideLoading(this.fragment);
        }
    }

    public static final class RemoveObserver implements Observer<Integer> {

        final EmployeeEffectiveStateFragment fragment;

        RemoveObserver(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @Override
        public final void onChanged(Integer num) {
            EmployeeEffectiveStateFragment.access$hideLoading(this.fragment);
            if (num != null) {
                int intValue = num.intValue();
                RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.effectiveStateRecyclerView);
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemRemoved(intValue);
                    }
                }
                Resource<ArrayList<EmployeeInfo>> resource = EmployeeEffectiveStateFragment.access$getViewModel(this.fragment).getStateInfosResource().getValue();
                ArrayList<EmployeeInfo> data;
                int size;
                if (resource != null && (data = resource.getData()) != null) {
                    size = data.size();
                } else {
                    size = 0;
                }
                if (size == 0) {
                    EmployeeEffectiveStateFragment.access$getLoadService$p(this.fragment).showCallback(EmptyCallback.class);
                }
            }
        }
    }

    public static final class RefreshStateObserver implements Observer<Integer> {

        final EmployeeEffectiveStateFragment fragment;

        RefreshStateObserver(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @Override
        public final void onChanged(Integer num) {
            if (num != null) {
                int intValue = num.intValue();
                EmployeeEffectiveStateFragment.access$getActivityViewModel(this.fragment).getTabPosition().setValue(Integer.valueOf(intValue));
            }
        }
    }

    public static final class NavigationObserver implements Observer<Unit> {

        final EmployeeEffectiveStateFragment fragment;

        NavigationObserver(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @Override
        public final void onChanged(Unit unit) {
            this.fragment.refreshView();
        }
    }

    public static final class ResumeRefreshObserver implements LifecycleObserver {

        final EmployeeEffectiveStateFragment fragment;

        ResumeRefreshObserver(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public final void onRefresh() {
            Boolean selected = EmployeeEffectiveStateFragment.access$getActivityViewModel(this.fragment).getEffectiveSelected().getValue();
            if (selected != null) {
                if (selected.booleanValue()) {
                    EmployeeEffectiveStateFragment.access$getActivityViewModel(this.fragment).getEffectiveSelected().setValue(Boolean.valueOf(false));
                    this.fragment.refreshView();
                }
            }
        }
    }

    public static final class ReloadListener implements Callback.OnReloadListener {

        final EmployeeEffectiveStateFragment fragment;

        ReloadListener(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @Override
        public final void onReload(View view) {
            EmployeeEffectiveStateFragment.access$getLoadService$p(this.fragment).showCallback(LoadingCallback.class);
            this.fragment.requestData();
        }
    }

    public static final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        final EmployeeEffectiveStateFragment fragment;

        RefreshListener(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
            this.fragment = employeeEffectiveStateFragment;
        }

        @Override
        public final void onRefresh() {
            this.fragment.requestData();
        }
    }

    public static final TabStateViewModel access$getActivityViewModel(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
        return employeeEffectiveStateFragment.getActivityViewModel();
    }

    public static final LoadService access$getLoadService$p(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
        LoadService<?> loadService = employeeEffectiveStateFragment.loadService;
        return loadService;
    }

    public static final EmployeeCrudViewModel access$getViewModel(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
        return employeeEffectiveStateFragment.getViewModel();
    }

    public static final void access$hideLoading(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
        employeeEffectiveStateFragment.hideLoadingDialog();
    }

    public static final void access$setLoadService$p(EmployeeEffectiveStateFragment employeeEffectiveStateFragment, LoadService loadService) {
        employeeEffectiveStateFragment.loadService = loadService;
    }

    public static final void access$showErrorMessage(EmployeeEffectiveStateFragment employeeEffectiveStateFragment, String message) {
        employeeEffectiveStateFragment.showToast(message);
    }

    public static final void access$showLoading(EmployeeEffectiveStateFragment employeeEffectiveStateFragment) {
        employeeEffectiveStateFragment.showLoadingDialog();
    }

    private final TabStateViewModel getActivityViewModel() {
        Lazy lazy = this.activityViewModel;
        return (TabStateViewModel) lazy.getValue();
    }

    private final EmployeeCrudViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        return (EmployeeCrudViewModel) lazy.getValue();
    }

    public final void initLoadSir() {
        LoadService register = new LoadSir.Builder().addCallback(new LoadingCallback()).addCallback(new ErrorCallback()).addCallback(new EmptyCallback()).addCallback(new TimeoutCallback()).setDefaultCallback(LoadingCallback.class).build().register(findCachedView(R.id.effectiveStateRefreshView), new ReloadListener(this));
        this.loadService = register;
    }

    public final void refreshView() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedView(R.id.effectiveStateRefreshView);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        requestData();
        this.loadService.showSuccess();
    }

    public final void requestData() {
        EmployeeBaseViewModel baseViewModel = getViewModel();
        FragmentActivity activity = getActivity();
        baseViewModel.requestStateInfoList(activity, EmployeeState_Effective);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.employee_effective_fragment;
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
    public void initListener() {
        getViewModel().getStateInfosResource().observe(this, new EmployeeListObserver(this));
        getViewModel().getAuthStateResource().observe(this, new AuthStateObserver(this));
        getViewModel().getUpdateEvents().observe(this, new UpdateObserver(this));
        getViewModel().getRemoveEvents().observe(this, new RemoveObserver(this));
        getViewModel().getRefreshStateResource().observe(this, new RefreshStateObserver(this));
        getActivityViewModel().getNavigationEvents().observe(this, new NavigationObserver(this));
        getLifecycle().addObserver(new ResumeRefreshObserver(this));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void initTitle(@NotNull View view) {
    }

    @Override
    public void initView(@NotNull View view) {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedView(R.id.effectiveStateRefreshView);
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.mThemeColor));
        }
        SwipeRefreshLayout refreshLayout2 = (SwipeRefreshLayout) findCachedView(R.id.effectiveStateRefreshView);
        if (refreshLayout2 != null) {
            refreshLayout2.setOnRefreshListener(new RefreshListener(this));
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.effectiveStateRecyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.effectiveStateRecyclerView);
        if (recyclerView2 != null) {
            FragmentActivity activity = getActivity();
            recyclerView2.setAdapter(new EmployeeStateAdapter(activity, getViewModel()));
        }
        initLoadSir();
    }

    // Looks views up once per id and keeps them until the view is destroyed.
    @Override
    public View findCachedView(int id) {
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
        _$_clearFindViewByIdCache();
    }

    @JvmStatic
    @NotNull
    public static final EmployeeEffectiveStateFragment newInstance() {
        return Companion.newInstance();
    }
}
