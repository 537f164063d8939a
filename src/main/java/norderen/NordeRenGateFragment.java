package norderen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectItemAdapter;

import app.manager.BaseFragment;

import d2.b0_2;
import d2.q0_2;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.bean.GateInfo;
import doormanager.app.ideling.com.bean.ItemBean;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.exception.RetrofitException;
import doormanager.app.ideling.com.weight.LetterSideBar;

import factories.InhabitantSelectGateViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import listener.LetterTouchListener;

import app.util.c1_2;
import app.util.h1_2;
import app.util.i0_2;

import res.ViewIds.IdHolder;

import t7.s_2;
import t7.v_2;
import t7.y_2;

import viewmodels.InhabitantRoomViewModel;
import app.inhabitant.viewmodel.NordeRenGateViewModel;

import reflect.m_2;

@y_2(bv = {1, 0, 3}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00182\u00020\u0001:\u0001\u0018B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000e\u001a\u00020\u000fH\u0014J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0011H\u0014J\b\u0010\u0013\u001a\u00020\u0011H\u0014J\u0010\u0010\u0014\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0014J\u0010\u0010\u0017\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0014R\u001b\u0010\u0003\u001a\u00020\u00048FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u001b\u0010\t\u001a\u00020\n8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\b\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0019"}, d2 = {"Ldoormanager/app/ideling/com/ui/management/inhabitant/NordeRenGateFragment;",
        "Ldoormanager/app/ideling/com/base/BaseFragment;", "()V", "activityViewModel",
        "Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/InhabitantRoomViewModel;",
        "getActivityViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/InhabitantRoomViewModel;",
        "activityViewModel$delegate", "Lkotlin/Lazy;", "viewModel",
        "Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/NordeRenGateViewModel;",
        "getViewModel", "()Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/NordeRenGateViewModel;",
        "viewModel$delegate", "getContentViewId", "", "initData", "", "initListener", "initObserver", "initTitle", "view", "Landroid/view/View;", "initView", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class NordeRenGateFragment extends BaseFragment {
    public static final m_2[] $$delegatedProperties = {h1_2.a(new c1_2(h1_2.b(NordeRenGateFragment.class), "activityViewModel",
            "getActivityViewModel()Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/InhabitantRoomViewModel;")),
            h1_2.a(new c1_2(h1_2.b(NordeRenGateFragment.class), "viewModel",
            "getViewModel()Ldoormanager/app/ideling/com/viewmodels/management/inhabitant/NordeRenGateViewModel;"))};
    @v9.d_2
    public final s_2 activityViewModel$delegate;
    @v9.d_2
    public final s_2 viewModel$delegate;
    public HashMap _$_findViewCache37;
    public static final Companion Companion = new Companion();

    public NordeRenGateFragment() {
        activityViewModel$delegate = v_2.a(new o8.a<InhabitantRoomViewModel>() {
            @Override
            @v9.d_2
            public final InhabitantRoomViewModel invoke() {
                FragmentActivity activity = NordeRenGateFragment.this.g();
                if (activity == null) {
                    i0_2.f();
                }
                return new q0_2(activity).a(InhabitantRoomViewModel.class);
            }
        });
        viewModel$delegate = v_2.a(new o8.a<NordeRenGateViewModel>() {
            @Override
            @v9.d_2
            public final NordeRenGateViewModel invoke() {
                FragmentActivity activity = NordeRenGateFragment.this.g();
                if (activity == null) {
                    i0_2.f();
                }
                InhabitantSelectGateViewModelFactory factory = InjectorUtils.INSTANCE.provideNordeRenGateViewModelFactory();
                return new q0_2(activity, factory).a(NordeRenGateViewModel.class);
            }
        });
    }

    @v9.d_2
    public final InhabitantRoomViewModel getActivityViewModel() {
        s_2 lazy = this.activityViewModel$delegate;
        m_2 property = $$delegatedProperties[0];
        return (InhabitantRoomViewModel) lazy.getValue();
    }

    @v9.d_2
    public final NordeRenGateViewModel getViewModel() {
        s_2 lazy = this.viewModel$delegate;
        m_2 property = $$delegatedProperties[1];
        return (NordeRenGateViewModel) lazy.getValue();
    }

    @Override
    public int getContentViewId() {
        return R.layout.inhabitant_gate_fragment;
    }

    @Override
    public void initData() {
        NordeRenGateViewModel viewModel = this.getViewModel();
        FragmentActivity activity = this.g();
        if (activity == null) {
            i0_2.f();
        }

        i0_2.a(activity, "activity!!");
        viewModel.loadGateInfos(activity);
    }

    @Override
    public void initListener() {
        LetterSideBar sideBar = (LetterSideBar) this._$_findCachedViewById(IdHolder.letterSideBar);
        if (sideBar != null) {
            sideBar.setOnLetterTouchListener(new LetterTouchListener() {
                @Override
                public void onLetterTouched(@v9.d_2 String letter, boolean touching) {
                    i0_2.f(letter, "letter");
                    if (touching) {
                        TextView letterView = (TextView) NordeRenGateFragment.this._$_findCachedViewById(IdHolder.letterView);
                        if (letterView != null) {
                            letterView.setText(letter);
                        }

                        TextView shownLetterView = (TextView) NordeRenGateFragment.this._$_findCachedViewById(IdHolder.letterView);
                        if (shownLetterView != null) {
                            shownLetterView.setVisibility(0);
                        }

                        Resource<ArrayList<ItemBean>> resource = (Resource) NordeRenGateFragment.this.getViewModel().getGateItemListResource().a();
                        ItemBean found = null;
                        ArrayList<ItemBean> gates;
                        if (resource != null) {
                            gates = resource.getData();
                        } else {
                            gates = null;
                        }
                        if (gates != null) {
                            // first gate whose initial matches the touched letter
                            Iterator<ItemBean> iterator = gates.iterator();
                            while (iterator.hasNext()) {
                                ItemBean item = iterator.next();
                                if (i0_2.a((Object) item.getInitialChar(), (Object) letter)) {
                                    found = item;
                                    break;
                                }
                            }
                        }

                        if (found != null) {
                            int pos = gates.indexOf(found);
                            RecyclerView recyclerView = (RecyclerView) NordeRenGateFragment.this._$_findCachedViewById(IdHolder.selectGateRecyclerView);
                            if (recyclerView != null) {
                                recyclerView.m(pos);
                            }
                        }
                    } else {
                        TextView letterView = (TextView) NordeRenGateFragment.this._$_findCachedViewById(IdHolder.letterView);
                        if (letterView != null) {
                            letterView.setVisibility(8);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void initObserver() {
        this.getViewModel().getCurrentGate().a(this, new b0_2<GateInfo>() {
            @Override
            public final void a(GateInfo gateInfo) {
                NordeRenGateFragment.this.getActivityViewModel().getSelectedGate().b(gateInfo);
            }
        });
        this.getViewModel().getGateItemListResource().a(this, new b0_2<Resource<ArrayList<ItemBean>>>() {
            @Override
            public final void a(Resource<ArrayList<ItemBean>> it) {
                String message;
                switch (it.getStatus()) {
                    case 0:
                        RecyclerView recyclerView = (RecyclerView) NordeRenGateFragment.this._$_findCachedViewById(IdHolder.selectGateRecyclerView);
                        if (recyclerView != null) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.d();
                            }
                        }
                        break;
                    case 1:
                        Throwable throwable = it.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable error = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion companion = RetrofitException.Companion;
                            FragmentActivity activity = NordeRenGateFragment.this.g();
                            if (activity == null) {
                                i0_2.f();
                            }

                            i0_2.a(activity, "activity!!");
                            companion.handleException(activity, error);
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        message = it.getMessage();
                        if (message != null) {
                            NordeRenGateFragment.this.showToast(message);
                        }
                }

            }
        });
    }

    @Override
    public void initTitle(@v9.d_2 View view) {
        i0_2.f(view, "view");
    }

    @Override
    public void initView(@v9.d_2 View view) {
        i0_2.f(view, "view");
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(IdHolder.selectGateRecyclerView);
        if (recyclerView != null) {
            FragmentActivity activity = this.g();
            if (activity == null) {
                i0_2.f();
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        RecyclerView gateRecyclerView = (RecyclerView) this._$_findCachedViewById(IdHolder.selectGateRecyclerView);
        if (gateRecyclerView != null) {
            FragmentActivity activity = this.g();
            if (activity == null) {
                i0_2.f();
            }

            i0_2.a(activity, "activity!!");
            NordeRenGateViewModel viewModel = this.getViewModel();
            gateRecyclerView.setAdapter(new SelectItemAdapter(activity, viewModel));
        }

    }

    @n8.h_2
    @v9.d_2
    public static final NordeRenGateFragment newInstance() {
        return Companion.newInstance();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache37 == null) {
            this._$_findViewCache37 = new HashMap();
        }

        View view = (View) this._$_findViewCache37.get(id);
        if (view == null) {
            View rootView = this.M();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache37.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache37;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void h0() {
        super.h0();
        this.clearViewCache();
    }

    public static final class Companion {
        @n8.h_2
        @v9.d_2
        public final NordeRenGateFragment newInstance() {
            Bundle args = new Bundle();
            NordeRenGateFragment fragment = new NordeRenGateFragment();
            fragment.m(args);
            return fragment;
        }

        public Companion() {
        }
    }
}
