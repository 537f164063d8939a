/*
 * Runs the start screen, which gates entry on privacy consent before loading user system data.
 * initObserver reads the stored consent flag and either posts the privacy dialog or asks the view
 * model to load the user's system. initListener subscribes to four view-model LiveData streams.
 * Three of them route request errors to RetrofitException handling, and two of those also toast
 * server messages. The fourth takes the agreement answer, storing consent and continuing, or
 * closing the screen. The view model is built lazily once and also serves the base class as its
 * update view model.
 */
package doormanager.app.ideling.com.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.base.update.BaseUpdateActivity;
import doormanager.app.ideling.com.base.update.UpdateVersionViewModel;
import doormanager.app.ideling.com.bean.SystemInfo;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.data.SpConstant;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.exception.RetrofitException;
import doormanager.app.ideling.com.http.Status;
import app.startpage.StartPageViewModel;
import app.dialog.PrivacyDialog;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.crypto.StatusBarUtil;

/**
 * @ClassName StartPageActivity
 */
public final class StartPageActivity extends BaseUpdateActivity {

    public final String TAG = StartPageActivity.class.getSimpleName();
    /**
     * Key under which the dialog is added to the fragment manager; the static block assigns it the
     * same value again.
     */
    public static String privacyDialogTag = "Privacy_Dialog";
    /**
     * Null until the first showPrivacyDialog call, then reused, so later calls show the same
     * dialog instance.
     */
    public PrivacyDialog privacyDialog;
    /**
     * Defers building the view model until the first getViewModel call; LazyKt.lazy's default mode
     * synchronizes that first build.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
    /**
     * Kotlin reflection descriptor naming the viewModel property and its getter signature.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StartPageActivity.class), "viewModel", "getViewModel()Ldoormanager/app/ideling/com/viewmodels/StartPageViewModel;"))};

    /**
     * Stateless holder; its marker constructor just delegates to the no-argument one.
     */
    public static final StartPageActivity.Companion Companion = new StartPageActivity.Companion((DefaultConstructorMarker)null);

    /**
     * Creates the dialog only on first use; the null check covers PrivacyDialog.Companion.create()
     * returning null, in which case nothing is shown.
     */
    public final void showPrivacyDialog() {
        if (this.privacyDialog == null) {
            this.privacyDialog = PrivacyDialog.Companion.create();
        }

        PrivacyDialog dialog = this.privacyDialog;
        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), privacyDialogTag);
        }

    }

    @Override
    public void initObserver() {

        // False means the user has not yet agreed, so the dialog must be shown before any data is
        // loaded.
        boolean privacyAgreed = SpConstant.Companion.getPrivacyConfig();

        if (!privacyAgreed) {

                // getCachedView yields null if start_layout is not in the current layout; then no
                // dialog is posted.
                LinearLayout startLayout = (LinearLayout) this.getCachedView(R.id.start_layout);
                if (startLayout != null) {
                    // Show the privacy dialog once the layout has been posted
                    startLayout.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            StartPageActivity.this.showPrivacyDialog();
                        }
                    }, 200L);
                }

        } else {
            // Consent already stored, so loading starts at once without the dialog.
            this.getViewModel().getUserSystem(this);
        }

    }

    @Override
    public void initListener() {
        // System-info results: an ERROR with a throwable is converted to a ResponeThrowable and
        // handled with this activity as context; an ERROR without one, LOADING and EMPTY do
        // nothing.
        this.getViewModel().getSystemInfoResource().observe(this, new Observer<Resource<SystemInfo>>() {
            @Override
            public final void onChanged(Resource<SystemInfo> resource) {
                switch(resource.getStatus()) {
                    case Status.ERROR:
                        Throwable throwable = resource.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable ex = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion.handleException(StartPageActivity.this, ex);
                        }
                        break;

                    case Status.LOADING:
                        break;

                    case Status.EMPTY:

                }


            }
        });
        // Login results: same error handling as above, plus a MESSAGE status toasts its text when
        // non-null.
        this.getViewModel().getLoginResource().observe(this, new Observer<Resource<Unit>>() {
            @Override
            public final void onChanged(Resource<Unit> resource) {
                switch(resource.getStatus()) {
                    case Status.ERROR:
                        Throwable throwable = resource.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable ex = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion.handleException(StartPageActivity.this, ex);
                        }
                        break;

                    case Status.LOADING:
                        break;

                    case Status.EMPTY:
                        break;

                    case Status.MESSAGE:
                        String msg = resource.getMessage();
                        if (msg != null) {
                            showMessage(StartPageActivity.this, msg);
                        }
                }

            }
        });
        // Property results are handled exactly like login results.
        this.getViewModel().getPropertyResource().observe(this, new Observer<Resource<Unit>>() {
            @Override
            public final void onChanged(Resource<Unit> resource) {
                switch(resource.getStatus()) {
                    case Status.ERROR:
                        Throwable throwable = resource.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable ex = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion.handleException(StartPageActivity.this, ex);
                        }
                        break;

                    case Status.LOADING:
                        break;

                    case Status.EMPTY:
                        break;

                    case Status.MESSAGE:
                        String msg = resource.getMessage();
                        if (msg != null) {
                            showMessage(StartPageActivity.this, msg);
                        }
                }

            }
        });
        // On true, the flag is saved so the next initObserver skips the dialog, then loading
        // starts; on false the screen closes. A null value would throw when unboxed.
        this.getViewModel().isAgreeAgreement().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isAgree) {
                if (isAgree.booleanValue()) {
                    SpConstant.Companion.setPrivacyConfig(isAgree.booleanValue());
                    StartPageActivity.this.getViewModel().getUserSystem(StartPageActivity.this);
                } else {
                    StartPageActivity.this.finish();
                }

            }
        });
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void setContentView() {
        // This layout must contain start_layout for the dialog to be posted.
        this.setContentView(R.layout.start_page_activity);
    }

    @Override
    @NonNull
    public UpdateVersionViewModel getUpdateViewMode() {
        // Hands the same lazily built instance to the base class, so update checks and start-page
        // requests share one view model.
        return this.getViewModel();
    }

    /**
     * Static helper that shows content as a toast through the given activity.
     */
    public static final void showMessage(StartPageActivity $this$showMessage, String content) {
        $this$showMessage.toast(content);
    }

    /**
     * Static route to the lazily built view model, returning the same instance as getViewModel.
     */
    public static final StartPageViewModel access$getViewModel$p(StartPageActivity $this) {
            return $this.getViewModel();
    }

    /**
     * The first call runs ViewModelInitializer; later calls return the cached result.
     */
    private final StartPageViewModel getViewModel() {
        Lazy lazy = viewModel$delegate;
        return (StartPageViewModel)lazy.getValue();
    }

    /**
     * Maps boxed view ids to views; created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public View getCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null stored for an id missing from the layout reads back as null, so findViewById is
        // repeated on every later lookup.
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // After clearing, each id is looked up in the view hierarchy again.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    static{
        privacyDialogTag = "Privacy_Dialog";

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }


    /**
     * Supplier that the lazy delegate calls once; super(0) declares a zero-argument function.
     */
    private final class ViewModelInitializer extends Lambda<StartPageViewModel> implements Function0<StartPageViewModel> {
        @Override
        @NonNull
        public final StartPageViewModel invoke() {
            // ViewModelProvider returns the instance already held for this activity, if any;
            // otherwise it builds one with the injected factory.
            return new ViewModelProvider(StartPageActivity.this, InjectorUtils.INSTANCE.provideStartPageViewModelFactory()).get(StartPageViewModel.class);
        }

        ViewModelInitializer() {
            super(0);
        }
    }
}
