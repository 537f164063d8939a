package app.ui.propertyselect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectItemAdapter;
import app.manager.BaseFragment;
import doormanager.app.ideling.com.weight.LetterTouchListener;
import doormanager.app.ideling.com.viewmodels.property.PropertySelectCityViewModel;
import doormanager.app.ideling.com.viewmodels.property.PropertySelectViewModel;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.bean.ItemBean;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.Status;
import doormanager.app.ideling.com.http.exception.RetrofitException;
import doormanager.app.ideling.com.weight.LetterSideBar;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00182\u00020\u0001:\u0001\u0018B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000e\u001a\u00020\u000fH\u0014J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0011H\u0014J\b\u0010\u0013\u001a\u00020\u0011H\u0014J\u0010\u0010\u0014\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0014J\u0010\u0010\u0017\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0014R\u001b\u0010\u0003\u001a\u00020\u00048FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u001b\u0010\t\u001a\u00020\n8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\b\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0019", d2 = {"Ldoormanager/app/ideling/com/ui/property/PropertySelectCityFragment;", "Ldoormanager/app/ideling/com/base/BaseFragment;", "()V", "activityViewModel", "Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectViewModel;", "getActivityViewModel", "()Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectViewModel;", "activityViewModel$delegate", "Lkotlin/Lazy;", "viewModel", "Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectCityViewModel;", "getViewModel", "()Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectCityViewModel;", "viewModel$delegate", "getContentViewId", "", "initData", "", "initListener", "initObserver", "initTitle", "view", "Landroid/view/View;", "initView", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class PropertySelectCityFragment extends BaseFragment {
    @NotNull
    public static final Companion Companion = new Companion();
    public HashMap _$_findViewCache;
    @NotNull
    public final Lazy activityViewModel$delegate;
    @NotNull
    public final Lazy viewModel$delegate;

    public PropertySelectCityFragment() {
        super();
        activityViewModel$delegate = LazyKt.lazy(() -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            return new ViewModelProvider(activity).get(PropertySelectViewModel.class);
        });
        viewModel$delegate = LazyKt.lazy(() -> new ViewModelProvider(this,
                InjectorUtils.INSTANCE.providePropertySelectCityViewModelFactory())
                .get(PropertySelectCityViewModel.class));
    }

    @NotNull
    public final PropertySelectViewModel getActivityViewModel() {
        return (PropertySelectViewModel) activityViewModel$delegate.getValue();
    }

    @NotNull
    public final PropertySelectCityViewModel getViewModel() {
        return (PropertySelectCityViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void initView(@NotNull View view) {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.selectCityRecyclerView);
        if (recyclerView != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        RecyclerView cityRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.selectCityRecyclerView);
        if (cityRecyclerView != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            PropertySelectCityViewModel viewModel = getViewModel();
            cityRecyclerView.setAdapter(new SelectItemAdapter(activity, viewModel));
        }
    }

    @Override
    public void initTitle(@NotNull View view) {
    }

    @Override
    public void initListener() {
        ((EditText) _$_findCachedViewById(R.id.citySearchView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                PropertySelectCityViewModel viewModel = getViewModel();
                String text = String.valueOf(s);
                viewModel.search(text == null ? "" : text);
            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
            }
        });
        LetterSideBar letterSideBar = (LetterSideBar) _$_findCachedViewById(R.id.letterSideBar);
        if (letterSideBar != null) {
            letterSideBar.setOnLetterTouchListener(new LetterTouchListener() {
                @Override
                public void onLetterTouch(@NotNull String letter, boolean touching) {
                    if (touching) {
                        ((TextView) _$_findCachedViewById(R.id.letterView)).setText(letter);
                        ((TextView) _$_findCachedViewById(R.id.letterView)).setVisibility(View.VISIBLE);
                        // Scroll to the first city whose initial matches the touched letter
                        Resource<ArrayList<ItemBean>> resource = getViewModel().getCityList().getValue();
                        if (resource != null) {
                            ArrayList<ItemBean> data = resource.getData();
                            if (data != null) {
                                ItemBean match = null;
                                for (ItemBean item : data) {
                                    if (Intrinsics.areEqual(item.getInitialChar(), letter)) {
                                        match = item;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    int index = data.indexOf(match);
                                    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.selectCityRecyclerView);
                                    if (recyclerView != null) {
                                        recyclerView.scrollToPosition(index);
                                    }
                                }
                            }
                        }
                    } else {
                        ((TextView) _$_findCachedViewById(R.id.letterView)).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void initObserver() {
        getViewModel().getSelectedCity().observe(this, cityInfo -> getActivityViewModel().getCityInfo().setValue(cityInfo));
        getViewModel().getCityList().observe(this, resource -> {
            // 0 refreshes the list, 1 handles the request error, 4 shows the message
            int status = resource.getStatus();
            if (status != Status.SUCCESS) {
                if (status != Status.ERROR) {
                    if (status == Status.MESSAGE) {
                        String message = resource.getMessage();
                        if (message != null) {
                            showMessage(message);
                        }
                    }
                } else {
                    Throwable throwable = resource.getThrowable();
                    if (throwable != null) {
                        RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                        }
                        RetrofitException.Companion.handleException(activity, responeThrowable);
                    }
                }
            } else {
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.selectCityRecyclerView);
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        PropertySelectCityViewModel viewModel = getViewModel();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        viewModel.loadCities(activity);
    }

    @Override
    public int getContentViewId() {
        return R.layout.property_selectcity_fragment;
    }

    @JvmStatic
    @NotNull
    public static final PropertySelectCityFragment newInstance() {
        return Companion.newInstance();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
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
        public final PropertySelectCityFragment newInstance() {
            Bundle bundle = new Bundle();
            PropertySelectCityFragment fragment = new PropertySelectCityFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
