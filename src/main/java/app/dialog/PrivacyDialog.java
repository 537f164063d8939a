/*
 * A consent dialog that cannot be cancelled. It inflates the privacy layout and builds a message
 * with two fixed ranges that act as links: one opens the user agreement screen and the other opens
 * the privacy policy screen. It records the user's answer on a StartPageViewModel that it shares
 * with the host activity. The back key, a touch outside and the cancel mechanism are all blocked,
 * so the accept button is the only way out that this class offers; it stores true and dismisses.
 * The decline control stores false and leaves the dialog open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.ui.other.UserAgreementActivity;
import doormanager.app.ideling.com.ui.other.UserPrivacyActivity;

import app.viewmodel.factory.StartPageViewModelFactory;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.startpage.StartPageViewModel;

public final class PrivacyDialog extends DialogFragment {
    /**
     * A one-entry array that holds the reflective reference for the mActivityViewModel property;
     * getMActivityViewModel indexes element 0 of it.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(PrivacyDialog.class), "mActivityViewModel",
            "getMActivityViewModel()Ldoormanager/app/ideling/com/viewmodels/StartPageViewModel;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view id to View. It stays null until the first findCachedView call creates it, and
     * onDestroyView empties it.
     */
    public HashMap _$_findViewCache;
    @NotNull
    public final Lazy mActivityViewModel$delegate;

    public PrivacyDialog() {
        // The view model is resolved lazily, on the first getMActivityViewModel call, because the
        // fragment is not yet attached to an activity while the constructor runs.
        mActivityViewModel$delegate = LazyKt.lazy(new Function0<StartPageViewModel>() {
            @Override
            @NotNull
            public StartPageViewModel invoke() {
                FragmentActivity activity = PrivacyDialog.this.getActivity();
                StartPageViewModelFactory viewModelFactory = InjectorUtils.INSTANCE.provideStartPageViewModelFactory();
                // The provider is scoped to the activity rather than to this fragment, so the
                // dialog gets the same StartPageViewModel instance as the host activity and the
                // answer written here is visible there. The factory is used only when no instance
                // exists yet.
                return new ViewModelProvider(activity, viewModelFactory).get(StartPageViewModel.class);
            }
        });
    }

    /**
     * 设置文字显示
     */
    private final void setPrivacyText() {
        // Each link span builds its intent through the target activity's companion, using this
        // fragment's context, and starts that activity through the fragment.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                UserPrivacyActivity.Companion companion = UserPrivacyActivity.Companion;
                Context context = PrivacyDialog.this.getContext();
                Intent intent = companion.createIntent(context);
                PrivacyDialog.this.startActivity(intent);
            }
        };
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                UserAgreementActivity.Companion companion = UserAgreementActivity.Companion;
                Context context = PrivacyDialog.this.getContext();
                Intent intent = companion.createIntent(context);
                PrivacyDialog.this.startActivity(intent);
            }
        };
        // The message is built from five appended pieces. The span offsets below are fixed
        // character positions in the result, so editing the text of any piece before or inside the
        // linked ranges means those numbers must change too.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("\u4f9d\u636e\u6700\u65b0\u6cd5\u5f8b\u8981\u6c42\uff0c\u6211\u4eec\u66f4\u65b0\u4e86");
        builder.append("\u300a\u7528\u6237\u534f\u8bae\u300b");
        builder.append("\u548c");
        builder.append("\u300a\u9690\u79c1\u653f\u7b56\u300b");
        builder.append("\uff0c\u8bf7\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u524d\uff0c\u52a1\u5fc5\u5ba1\u614e\u9605\u8bfb\u3001\u5145\u5206\u7406\u89e3\u76f8\u5173\u6761\u6b3e\u5185\u5bb9\u3002");
        Context context = getContext();
        int color = ContextCompat.getColor(context, doormanager.app.ideling.com.R.color.mThemeColor);
        // A span object can sit on a Spannable only once, and setting it again just moves it. For
        // that reason the second range gets its own new ForegroundColorSpan instead of reusing
        // this one.
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // 《用户协议》位于 14-20，《隐私政策》位于 21-27
        builder.setSpan(agreementSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The builder is set on the TextView again after each span is added, so the text shown
        // carries all four spans after the last setText. getView() already returns the root here
        // because this method runs from onViewCreated. The null checks turn the method into a
        // no-op when there is no view.
        View agreementLinkRoot = getView();
        if (agreementLinkRoot != null) {
            TextView privacyText = (TextView) agreementLinkRoot.findViewById(doormanager.app.ideling.com.R.id.privacyText2);
            if (privacyText != null) {
                privacyText.setText(builder);
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span, so the
        // color and the link cover exactly the same characters.
        builder.setSpan(span, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View agreementColorRoot = getView();
        if (agreementColorRoot != null) {
            TextView privacyText = (TextView) agreementColorRoot.findViewById(doormanager.app.ideling.com.R.id.privacyText2);
            if (privacyText != null) {
                privacyText.setText(builder);
            }
        }
        // The second range begins at 21, one past where the first ends at 20. The character
        // between the two links is therefore neither colored nor clickable.
        builder.setSpan(privacySpan, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View privacyLinkRoot = getView();
        if (privacyLinkRoot != null) {
            TextView privacyText = (TextView) privacyLinkRoot.findViewById(doormanager.app.ideling.com.R.id.privacyText2);
            if (privacyText != null) {
                privacyText.setText(builder);
            }
        }
        builder.setSpan(new ForegroundColorSpan(color), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View privacyColorRoot = getView();
        if (privacyColorRoot != null) {
            TextView privacyText = (TextView) privacyColorRoot.findViewById(doormanager.app.ideling.com.R.id.privacyText2);
            if (privacyText != null) {
                privacyText.setText(builder);
            }
        }
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // the links would be drawn but would not respond.
        View movementRoot = getView();
        if (movementRoot != null) {
            TextView privacyText = (TextView) movementRoot.findViewById(doormanager.app.ideling.com.R.id.privacyText2);
            if (privacyText != null) {
                privacyText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // A transparent highlight color hides the background that LinkMovementMethod paints over a
        // link while it is pressed.
        View highlightRoot = getView();
        if (highlightRoot != null) {
            TextView privacyText = (TextView) highlightRoot.findViewById(doormanager.app.ideling.com.R.id.privacyText2);
            if (privacyText != null) {
                privacyText.setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the DialogFragment puts the
        // returned view into the dialog itself.
        return LayoutInflater.from(getContext()).inflate(doormanager.app.ideling.com.R.layout.privacy_dialog, container, false);
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Cancel and outside touch are switched off, and BackKeyListener returns true for
        // KEYCODE_BACK so the back event is consumed. With all three in place, only a dismiss call
        // in code closes the dialog.
        Dialog dialog = new Dialog(requireContext(), doormanager.app.ideling.com.R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener());
        return dialog;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs here rather than in onCreateView because setPrivacyText finds its TextView
        // through getView(), which is set only once onCreateView has returned.
        setPrivacyText();
        Button positiveBtn = (Button) view.findViewById(doormanager.app.ideling.com.R.id.positiveBtn);
        if (positiveBtn != null) {
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The answer is written before dismiss so the shared view model still holds it
                    // after this fragment is gone. The first access also creates the view model if
                    // nothing has done so yet.
                    PrivacyDialog.this.getMActivityViewModel().setPrivacyAccepted(true);
                    PrivacyDialog.this.dismiss();
                }
            });
        }
        TextView negativeBtn = (TextView) view.findViewById(doormanager.app.ideling.com.R.id.negativeBtn);
        if (negativeBtn != null) {
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Declining only records false. The dialog is not dismissed and, since it
                    // cannot be cancelled, it stays on screen.
                    PrivacyDialog.this.getMActivityViewModel().setPrivacyAccepted(false);
                }
            });
        }
    }

    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @NotNull
    public final StartPageViewModel getMActivityViewModel() {
        // lazy.getValue() runs the initializer from the constructor once and returns the stored
        // instance on every later call.
        Lazy lazy = mActivityViewModel$delegate;
        KProperty property = delegatedProperties[0];
        return (StartPageViewModel) lazy.getValue();
    }

    /**
     * Looks up a view by id under the fragment's root and caches it. While there is no view it
     * returns null and caches nothing. A lookup that finds nothing stores null, which the next
     * call treats as a miss and repeats.
     */
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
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
        // Emptying the cache once the hierarchy is destroyed stops findCachedView from handing out
        // views of the old hierarchy after the view is created again.
        clearViewCache();
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final PrivacyDialog create() {
            return new PrivacyDialog();
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
