package app.ui.propertyselect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import doormanager.app.ideling.com.bean.CityInfo;
import doormanager.app.ideling.com.bean.ItemBean;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.Status;
import doormanager.app.ideling.com.http.exception.RetrofitException;
import doormanager.app.ideling.com.weight.LetterSideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.propertykeys.PropertySelectAreaViewModel;
import doormanager.app.ideling.com.viewmodels.property.PropertySelectViewModel;

import kotlin.jvm.JvmStatic;

import doormanager.app.ideling.com.weight.LetterTouchListener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import adapter.SelectItemAdapter;

import app.manager.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import kotlin.reflect.KProperty;

import doormanager.app.ideling.com.R;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00182\u00020\u0001:\u0001\u0018B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000e\u001a\u00020\u000fH\u0014J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0011H\u0014J\b\u0010\u0013\u001a\u00020\u0011H\u0014J\u0010\u0010\u0014\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0014J\u0010\u0010\u0017\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0014R\u001b\u0010\u0003\u001a\u00020\u00048FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u001b\u0010\t\u001a\u00020\n8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\b\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0019", d2 = {"Ldoormanager/app/ideling/com/ui/property/PropertySelectAreaFragment;",
		"Ldoormanager/app/ideling/com/base/BaseFragment;", "()V", "activityViewModel",
		"Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectViewModel;", "getActivityViewModel",
		"()Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectViewModel;", "activityViewModel$delegate",
		"Lkotlin/Lazy;", "viewModel", "Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectAreaViewModel;",
		"getViewModel", "()Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectAreaViewModel;",
		"viewModel$delegate", "getContentViewId", "", "initData", "", "initListener", "initObserver", "initTitle",
		"view", "Landroid/view/View;", "initView", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class PropertySelectAreaFragment extends BaseFragment {

	public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PropertySelectAreaFragment.class), "activityViewModel",
			"getActivityViewModel()Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectViewModel;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PropertySelectAreaFragment.class), "viewModel",
			"getViewModel()Ldoormanager/app/ideling/com/viewmodels/property/PropertySelectAreaViewModel;"))};

	public static final PropertySelectAreaFragment.Companion Companion = new PropertySelectAreaFragment.Companion((DefaultConstructorMarker) null);

	public HashMap _$_findViewCache;

	@NotNull
	public final Lazy activityViewModel$delegate;
	@NotNull
	public final Lazy viewModel$delegate;

	public PropertySelectAreaFragment() {
		final class ActivityViewModelInitializer extends Lambda<PropertySelectViewModel> implements Function0<PropertySelectViewModel> {
			@Override
			@NotNull
			public final PropertySelectViewModel invoke() {
				FragmentActivity activity = PropertySelectAreaFragment.this.getActivity();
				if (activity == null) {
					Intrinsics.throwNpe();
				}
				return new ViewModelProvider(activity).get(PropertySelectViewModel.class);
			}

			public ActivityViewModelInitializer() {
				super(0);
			}
		}
		this.activityViewModel$delegate = LazyKt.lazy(new ActivityViewModelInitializer());

		final class ViewModelInitializer extends Lambda<PropertySelectAreaViewModel> implements Function0<PropertySelectAreaViewModel> {
			@Override
			@NotNull
			public final PropertySelectAreaViewModel invoke() {
				return new ViewModelProvider(PropertySelectAreaFragment.this, InjectorUtils.INSTANCE.providePropertySelectAreaViewModelFactory())
						.get(PropertySelectAreaViewModel.class);
			}

			public ViewModelInitializer() {
				super(0);
			}
		}
		this.viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
	}

	public static final void access$showMessage(PropertySelectAreaFragment fragment, String message) {
		fragment.showMessage(message);
	}

	@Override
	public void initListener() {
		((EditText) _$_findCachedViewById(R.id.areaSearchView)).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
				PropertySelectAreaFragment.this.getViewModel().handleFilterStr(String.valueOf(s));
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
					Intrinsics.checkParameterIsNotNull(letter, "letter");
					if (touching) {
						TextView letterView = (TextView) PropertySelectAreaFragment.this._$_findCachedViewById(R.id.letterView);
						Intrinsics.checkExpressionValueIsNotNull(letterView, "letterView");
						letterView.setText(letter);
						TextView shownLetterView = (TextView) PropertySelectAreaFragment.this._$_findCachedViewById(R.id.letterView);
						Intrinsics.checkExpressionValueIsNotNull(shownLetterView, "letterView");
						shownLetterView.setVisibility(View.VISIBLE);
						Resource<ArrayList<ItemBean>> resource = PropertySelectAreaFragment.this.getViewModel().getAreaItemListResource().getValue();
						if (resource != null) {
							ArrayList<ItemBean> data = resource.getData();
							if (data != null) {
								// First item whose initial matches the touched letter
								Iterator<ItemBean> iterator = data.iterator();
								Object found;
								do {
									if (!iterator.hasNext()) {
										found = null;
										break;
									}
									found = iterator.next();
								} while (!Intrinsics.areEqual((Object) ((ItemBean) found).getInitialChar(), (Object) letter));
								ItemBean bean = (ItemBean) found;
								if (bean != null) {
									int index = data.indexOf(bean);
									RecyclerView recyclerView = (RecyclerView) PropertySelectAreaFragment.this._$_findCachedViewById(R.id.selectAreaRecyclerView);
									if (recyclerView != null) {
										recyclerView.scrollToPosition(index);
										return;
									}
								}
								return;
							}
						}
					} else {
						TextView letterView = (TextView) PropertySelectAreaFragment.this._$_findCachedViewById(R.id.letterView);
						Intrinsics.checkExpressionValueIsNotNull(letterView, "letterView");
						letterView.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	@Override
	public void initObserver() {
		getActivityViewModel().getCityInfo().observe(this, new Observer<CityInfo>() {
			@Override
			public final void onChanged(CityInfo info) {
				if (info != null) {
					PropertySelectAreaViewModel viewModel = PropertySelectAreaFragment.this.getViewModel();
					FragmentActivity activity = PropertySelectAreaFragment.this.getActivity();
					if (activity == null) {
						Intrinsics.throwNpe();
					}
					Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
					viewModel.requestAreaInfoList(activity, info);
				}
			}
		});
		getViewModel().getAreaItemListResource().observe(this, new Observer<Resource<ArrayList<ItemBean>>>() {
			@Override
			public final void onChanged(Resource<ArrayList<ItemBean>> resource) {
				int status = resource.getStatus();
				if (status != Status.SUCCESS) {
					if (status != Status.ERROR) {
						if (status == Status.MESSAGE) {
							String message = resource.getMessage();
							if (message != null) {
								PropertySelectAreaFragment.access$showMessage(PropertySelectAreaFragment.this, message);
							}
						}
					} else {
						Throwable throwable = resource.getThrowable();
						if (throwable != null) {
							RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
							RetrofitException.Companion companion = RetrofitException.Companion;
							FragmentActivity activity = PropertySelectAreaFragment.this.getActivity();
							if (activity == null) {
								Intrinsics.throwNpe();
							}
							Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
							companion.handleException(activity, responeThrowable);
						}
					}
				} else {
					RecyclerView recyclerView = (RecyclerView) PropertySelectAreaFragment.this._$_findCachedViewById(R.id.selectAreaRecyclerView);
					if (recyclerView != null) {
						RecyclerView.Adapter adapter = recyclerView.getAdapter();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}

	@Override
	public void initView(@NotNull View view) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.selectAreaRecyclerView);
		if (recyclerView != null) {
			FragmentActivity activity = getActivity();
			recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		}
		RecyclerView areaRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.selectAreaRecyclerView);
		if (areaRecyclerView != null) {
			FragmentActivity activity = getActivity();
			if (activity == null) {
				Intrinsics.throwNpe();
			}
			Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
			PropertySelectAreaViewModel viewModel = getViewModel();
			areaRecyclerView.setAdapter(new SelectItemAdapter(activity, viewModel));
		}
	}

	@JvmStatic
	@NotNull
	public static final PropertySelectAreaFragment newInstance() {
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
		return R.layout.property_selectarea_fragment;
	}

	@Override
	public void initData() {
	}

	@NotNull
	public final PropertySelectViewModel getActivityViewModel() {
		Lazy delegate = this.activityViewModel$delegate;
		KProperty property = $$delegatedProperties[0];
		return (PropertySelectViewModel) delegate.getValue();
	}

	@NotNull
	public final PropertySelectAreaViewModel getViewModel() {
		Lazy delegate = this.viewModel$delegate;
		KProperty property = $$delegatedProperties[1];
		return (PropertySelectAreaViewModel) delegate.getValue();
	}

	@Override
	public void initTitle(@NotNull View view) {
		Intrinsics.checkParameterIsNotNull(view, "view");
	}

	@Override
	public View _$_findCachedViewById(int id) {
		if (_$_findViewCache == null) {
			_$_findViewCache = new HashMap<>();
		}
		View view = (View) _$_findViewCache.get(id);
		if (view == null) {
			View rootView = getView();
			if (rootView == null) {
				return null;
			}
			view = rootView.findViewById(id);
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
		public final PropertySelectAreaFragment newInstance() {
			Bundle bundle = new Bundle();
			PropertySelectAreaFragment fragment = new PropertySelectAreaFragment();
			fragment.setArguments(bundle);
			return fragment;
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
