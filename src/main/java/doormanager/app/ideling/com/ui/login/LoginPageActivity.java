package doormanager.app.ideling.com.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import doormanager.app.ideling.com.base.update.UpdateVersionViewModel;

import doormanager.app.ideling.com.base.update.BaseUpdateActivity;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.CommonParam;
import doormanager.app.ideling.com.http.Resource;
import doormanager.app.ideling.com.http.callback.NetState;
import doormanager.app.ideling.com.http.callback.NetworkObserver;
import doormanager.app.ideling.com.http.exception.RetrofitException;
import doormanager.app.ideling.com.http.Status;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.crypto.StatusBarUtil;

import login.LoginPageViewModel;
import android.graphics.Color;

@Metadata(bv = {1, 0, 3}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\t\u0018\0 \u001a2\u00020\u0001:\u0001\u001aB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0011\u001a\u00020\u0012H\u0014J\b\u0010\u0013\u001a\u00020\u0012H\u0014J\b\u0010\u0014\u001a\u00020\u0012H\u0014J\b\u0010\u0015\u001a\u00020\u0012H\u0014J\b\u0010\u0016\u001a\u00020\u0012H\u0014J\b\u0010\u0017\u001a\u00020\u0012H\u0014J\b\u0010\u0018\u001a\u00020\u0012H\u0014J\b\u0010\u0019\u001a\u00020\u0012H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\u00020\b8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\nR\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u001b", d2 = {"Ldoormanager/app/ideling/com/ui/login/LoginPageActivity;",
        "Ldoormanager/app/ideling/com/base/update/BaseUpdateActivity;", "()V", "TAG", "", "mAnimator",
        "Landroid/animation/ValueAnimator;", "updateViewMode",
        "Ldoormanager/app/ideling/com/base/update/UpdateVersionViewModel;", "getUpdateViewMode",
        "()Ldoormanager/app/ideling/com/base/update/UpdateVersionViewModel;", "viewModel",
        "Ldoormanager/app/ideling/com/viewmodels/login/LoginPageViewModel;", "getViewModel",
        "()Ldoormanager/app/ideling/com/viewmodels/login/LoginPageViewModel;", "viewModel$delegate", "Lkotlin/Lazy;",
        "initData", "", "initListener", "initObserver", "initTitle", "initView", "onDestroy", "setContentView",
        "startAnimator", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class LoginPageActivity extends BaseUpdateActivity {
    public android.animation.ValueAnimator mAnimator;
    public final kotlin.Lazy viewModel$delegate;
    public final java.lang.String TAG;
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String EXTRA_SYSTEM_PARAMS = "SystemParams";
    public static final doormanager.app.ideling.com.ui.login.LoginPageActivity.Companion companion = new doormanager.app.ideling.com.ui.login.LoginPageActivity.Companion();
    public java.util.HashMap _$_findViewCache;
    
    private final login.LoginPageViewModel getViewModel() {
        return (LoginPageViewModel) viewModel$delegate.getValue();
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public UpdateVersionViewModel getUpdateViewMode() {
        return getViewModel();
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        ValueAnimator animator = mAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }
    
    @java.lang.Override()
    public void setContentView() {
        setContentView(doormanager.app.ideling.com.R.layout.login_page_activity);
    }
    
    @java.lang.Override()
    public void initObserver() {
        getViewModel().getParamsResource().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                if (message != null && message.length() != 0) {
                    LoginPageActivity.this.showToast(message);
                    LoginPageActivity.this.getViewModel().getParamsResource().setValue("");
                }
            }
        });
        getViewModel().getPhone().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String phone) {
                EditText phoneEdit = (EditText) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.phoneEdit);
                if (!String.valueOf(phoneEdit != null ? phoneEdit.getText() : null).equals(phone)) {
                    EditText editText = (EditText) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.phoneEdit);
                    if (editText != null) {
                        editText.setText(phone);
                    }
                }
            }
        });
        getViewModel().getClearBtnVisibility().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer visibility) {
                FrameLayout layout = (FrameLayout) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.clearPhoneStrBtn);
                layout.setVisibility(visibility);
            }
        });
        getViewModel().getSmscodeResource().observe(this, new Observer<Resource<Unit>>() {
            @Override
            public final void onChanged(Resource<Unit> resource) {
                int status = resource.getStatus();
                if (status != Status.SUCCESS) {
                    if (status != Status.ERROR) {
                        if (status == Status.MESSAGE) {
                            String message = resource.getMessage();
                            if (message != null) {
                                LoginPageActivity.this.showToast(message);
                            }
                        }
                    } else {
                        Throwable throwable = resource.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion.handleException(LoginPageActivity.this, responeThrowable);
                        }
                    }
                } else {
                    LoginPageActivity.this.showToast(LoginPageActivity.this.getString(doormanager.app.ideling.com.R.string.sendSuccessText));
                }
            }
        });
        getViewModel().isCountdown().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean start) {
                if (start != null ? start.booleanValue() : false) {
                    LoginPageActivity.this.startAnimator();
                } else {
                    ValueAnimator animator = LoginPageActivity.this.mAnimator;
                    if (animator != null) {
                        animator.cancel();
                    }
                }
            }
        });
        getViewModel().getLoginResource().observe(this, new Observer<Resource<Unit>>() {
            @Override
            public final void onChanged(Resource<Unit> resource) {
                int status = resource.getStatus();
                if (status != Status.SUCCESS) {
                    if (status != Status.ERROR) {
                        if (status != Status.LOADING) {
                            if (status == Status.MESSAGE) {
                                LoginPageActivity.this.hideLoading();
                                String message = resource.getMessage();
                                if (message != null) {
                                    LoginPageActivity.this.showToast(message);
                                }
                            }
                        } else {
                            LoginPageActivity.this.showLoading();
                        }
                    } else {
                        LoginPageActivity.this.hideLoading();
                        Throwable throwable = resource.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion.handleException(LoginPageActivity.this, responeThrowable);
                        }
                    }
                }
            }
        });
        getViewModel().getPropertyResource().observe(this, new Observer<Resource<Unit>>() {
            @Override
            public final void onChanged(Resource<Unit> resource) {
                int status = resource.getStatus();
                if (status != Status.SUCCESS) {
                    if (status != Status.ERROR) {
                        if (status == Status.MESSAGE) {
                            LoginPageActivity.this.hideLoading();
                            String message = resource.getMessage();
                            if (message != null) {
                                LoginPageActivity.this.showToast(message);
                            }
                        }
                    } else {
                        LoginPageActivity.this.hideLoading();
                        Throwable throwable = resource.getThrowable();
                        if (throwable != null) {
                            RetrofitException.ResponeThrowable responeThrowable = RetrofitException.Companion.retrofitException(throwable);
                            RetrofitException.Companion.handleException(LoginPageActivity.this, responeThrowable);
                        }
                    }
                } else {
                    LoginPageActivity.this.hideLoading();
                }
            }
        });
        getLifecycle().addObserver(NetworkObserver.Companion.getInstance());
        NetworkObserver.Companion.getInstance().getNetworkState().observe(this, new Observer<NetState>() {
            @Override
            public final void onChanged(NetState state) {
                if (NetworkObserver.Companion.isAvailable()) {
                    LoginPageActivity.this.getViewModel().handleNetState(LoginPageActivity.this);
                }
            }
        });
    }
    
    @java.lang.Override()
    public void initData() {
        String versionInfo = CommonParam.Companion.getVersionInfo(this);
        TextView view = (TextView) _$_findCachedViewById(doormanager.app.ideling.com.R.id.versionText);
        if (view != null) {
            view.setText(!versionInfo.equals("") ? "V " + versionInfo
                    : "V " + getString(doormanager.app.ideling.com.R.string.versionText));
        }
    }
    
    @java.lang.Override()
    public void initListener() {
        TextView smsCodeButton = (TextView) _$_findCachedViewById(doormanager.app.ideling.com.R.id.smscodeBtn);
        if (smsCodeButton != null) {
            smsCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditText phoneEdit = (EditText) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.phoneEdit);
                    Editable editable;
                    String phone;
                    if (phoneEdit == null || (editable = phoneEdit.getText()) == null || (phone = editable.toString()) == null) {
                        phone = "";
                    }
                    LoginPageActivity.this.getViewModel().getSMSCode(LoginPageActivity.this, phone);
                }
            });
        }
        Button button = (Button) _$_findCachedViewById(doormanager.app.ideling.com.R.id.loginBtn);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditText phoneEdit = (EditText) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.phoneEdit);
                    String smsCode = "";
                    Editable editable;
                    String phone;
                    if (phoneEdit == null || (editable = phoneEdit.getText()) == null || (phone = editable.toString()) == null) {
                        phone = "";
                    }
                    EditText smsCodeEdit = (EditText) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.smscodeEdit);
                    if (smsCodeEdit != null) {
                        Editable codeText = smsCodeEdit.getText();
                        if (codeText != null) {
                            String code = codeText.toString();
                            if (code != null) {
                                smsCode = code;
                            }
                        }
                    }
                    LoginPageActivity.this.getViewModel().login(LoginPageActivity.this, phone, smsCode);
                }
            });
        }
        FrameLayout layout = (FrameLayout) _$_findCachedViewById(doormanager.app.ideling.com.R.id.clearPhoneStrBtn);
        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ((EditText) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.phoneEdit)).setText("");
                }
            });
        }
        ((EditText) _$_findCachedViewById(doormanager.app.ideling.com.R.id.phoneEdit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
                MutableLiveData<String> phoneText = LoginPageActivity.this.getViewModel().getPhone();
                String text;
                if (sequence == null || (text = sequence.toString()) == null) {
                    text = "";
                }
                phoneText.setValue(text);
            }

            @Override
            public void afterTextChanged(@Nullable Editable editable) {}

            @Override
            public void beforeTextChanged(@Nullable CharSequence sequence, int start, int count, int after) {}
        });
    }
    
    // 59-second countdown shown on the SMS code button, which stays disabled until it ends
    private final void startAnimator() {
        ValueAnimator animator = ValueAnimator.ofInt(59, 0);
        animator.setDuration(59000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                Object animatedValue = animator.getAnimatedValue();
                Integer seconds = (Integer) (!(animatedValue instanceof Integer) ? null : animatedValue);
                if (seconds != null) {
                    int intValue = seconds;
                    TextView view = (TextView) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.smscodeBtn);
                    if (view != null) {
                        view.setText(String.valueOf(intValue));
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animator) {
                super.onAnimationEnd(animator);
                TextView view = (TextView) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.smscodeBtn);
                if (view != null) {
                    view.setEnabled(true);
                }
                TextView textView = (TextView) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.smscodeBtn);
                if (textView != null) {
                    textView.setText(LoginPageActivity.this.getString(doormanager.app.ideling.com.R.string.getSMSCodeStr));
                }
            }

            @Override
            public void onAnimationStart(@Nullable Animator animator, boolean isReverse) {
                super.onAnimationStart(animator, isReverse);
                TextView view = (TextView) LoginPageActivity.this._$_findCachedViewById(doormanager.app.ideling.com.R.id.smscodeBtn);
                if (view != null) {
                    view.setEnabled(false);
                }
            }
        });
        animator.start();
        mAnimator = animator;
    }
    
    @java.lang.Override()
    public void initTitle() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarLightMode(this, true);
    }
    
    @java.lang.Override()
    public void initView() {
    }
    
    public LoginPageActivity() {
        super();
        TAG = LoginPageActivity.class.getSimpleName();
        viewModel$delegate = LazyKt.lazy(new Function0<LoginPageViewModel>() {
            @Override
            @NotNull
            public final LoginPageViewModel invoke() {
                return new ViewModelProvider(LoginPageActivity.this, InjectorUtils.INSTANCE.provideLoginPageViewModelFactory())
                        .get(LoginPageViewModel.class);
            }
        });
    }
    
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final android.content.Intent createIntent(@org.jetbrains.annotations.NotNull()
        android.content.Context context, boolean systemParams) {
            Intent intent = new Intent(context, LoginPageActivity.class);
            intent.putExtra(EXTRA_SYSTEM_PARAMS, systemParams);
            return intent;
        }
        
        public Companion() {
            super();
        }
    }
}
