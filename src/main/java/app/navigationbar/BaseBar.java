/*
 * Inflates a bar layout into a parent group and fills it from params gathered by a builder. A
 * concrete Builder creates its own Params subclass, and setText and setClickListener record values
 * keyed by view id. build hands those params to the bar constructor, where initView inflates
 * getLayoutId, attaches the view at index 0 and binds data. bindData looks up each recorded id in
 * the inflated view.
 */
package app.navigationbar;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.crypto.LogUtils;

public
abstract
class BaseBar<Param extends BaseBar.Builder.Params> implements BarContract {
    public static final String TAG = "a";

    public Param params;
    public View view;

    /**
     * params is assigned first because initView and bindData, including subclass overrides, read
     * it during construction.
     */
    public BaseBar(Param params) {
        this.params = params;
        initView();
        bindData();
    }

    public static abstract class Builder<B extends Builder, Param extends Builder.Params> {
        public Param params;

        public Builder(Context context, ViewGroup group) {
            this.params = createParams(context, group);
        }

        public B setText(int textId, String text) {
            params.texts.put(textId, text);
            // The unchecked cast returns the concrete builder type, so chained calls keep the
            // subclass's methods.
            return (B) this;
        }

        public B setClickListener(int viewId, View.OnClickListener clickListener) {
            params.clickListeners.put(viewId, clickListener);
            return (B) this;
        }

        public abstract Param createParams(Context context, ViewGroup group);

        public abstract BaseBar build();

        /**
         * 具体参数类
         */
        public static class Params {
            public SparseArray<CharSequence> texts = new SparseArray<>();
            public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

            public Context context;
            public ViewGroup group;

            public Params(Context context, ViewGroup group) {
                this.context = context;
                this.group = group;
            }
        }
    }

    /**
     * 初始化View并自动添加到Parent中，子类可重写实现特定的逻辑
     *
     * @param view         初始化的View
     * @param parentLayout 要添加到Parent中
     */
    @Override
    public void attachView(View view, ViewGroup parentLayout) {
        parentLayout.addView(view, 0);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        int layoutId = getLayoutId();
        // A layout id of 0 means none was given, so construction stops here with
        // IllegalArgumentException.
        if (getLayoutId() == 0) {
            LogUtils.error(TAG, "导航栏的布局id不能为空");
            throw new IllegalArgumentException("请设置布局setContentView()");
        }
        // attachToRoot is false, so the group only supplies layout params and attachView does the
        // adding.
        view = LayoutInflater.from(params.context).inflate(layoutId, params.group, false);
        attachView(view, params.group);
        bindData();
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindData() {
        int textSize = params.texts.size();
        for (int i = 0; i < textSize; i++) {
            // Each recorded key must name a TextView in the inflated layout, and its text is cast
            // back to String as setText stored it.
            TextView view = findView(params.texts.keyAt(i));
            view.setText((String) params.texts.valueAt(i));
        }
        int clickSize = params.clickListeners.size();
        for (int i = 0; i < clickSize; i++) {
            View view = findView(params.clickListeners.keyAt(i));
            view.setOnClickListener(params.clickListeners.valueAt(i));
        }
    }

    public <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }
}
