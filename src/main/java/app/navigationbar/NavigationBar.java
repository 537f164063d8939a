/*
 * Builds the default title bar. A fluent builder records title, back and right-side text or image,
 * colours and click listeners into BarParams, and build hands them to the bar, which inflates its
 * fixed layout. After the shared text and listener binding, bindData applies the
 * navigation-specific settings. Each setting is guarded, so a default of 0, null or GONE leaves
 * the layout as inflated. Once the bar is built, a few methods change the title, back listener and
 * right button in place.
 */
package app.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import doormanager.app.ideling.com.R;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class NavigationBar extends BaseBar<NavigationBar.NavigationBarBuilder.BarParams> {

    /**
     * Construction runs the whole inflate-and-bind sequence from the base class, so the bar is
     * already in its parent when this returns.
     */
    public NavigationBar(NavigationBarBuilder.BarParams params) {
        super(params);
    }

    @Override
    public void bindData() {
        // Base binding runs first, so text and listeners recorded by id are in place before
        // visibility and colours are applied.
        super.bindData();

        // 设置返回按钮
        if (params.backVisibility == View.VISIBLE) {
            View backView = findView(R.id.navigationbar_back);
            // The default back action finishes the host, so the builder's context must be an
            // Activity for this click to work.
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity)params.context).finish();
                }
            });
            backView.setVisibility(View.VISIBLE);
        }

        // 设置右边按钮
        if (params.rightVisibility == View.VISIBLE) {
            View view;
            // A non-zero rightImage picks the image view and hides the text view; otherwise the
            // text view is used and the image is hidden. Example: setRightText("Save") then
            // setRightImage(icon) leaves rightImage non-zero, so only the image shows. In the
            // reverse order setRightText resets it to 0, so only the text shows.
            if (params.rightImage != 0) {
                view = findView(R.id.navigationbar_right_img);
                view.setBackgroundResource(params.rightImage);
                // Size is applied only from a two-element array, read as width then height in
                // pixels; any other length keeps the layout's own size.
                if (params.rightImageSize != null && params.rightImageSize.length == 2) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = params.rightImageSize[0];
                    layoutParams.height = params.rightImageSize[1];
                    view.setLayoutParams(layoutParams);
                }
                findView(R.id.navigationbar_right).setVisibility(View.GONE);
            } else {
                view = findView(R.id.navigationbar_right);
                findView(R.id.navigationbar_right_img).setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        }

        // 设置导航栏背景色
        if (params.backgroundColor != 0) {
            View view = findView(R.id.navigation_layout);
            // The stored value is a colour resource id, resolved to a colour int here against the
            // view's context.
            int backgroundColor = ContextCompat.getColor(view.getContext(), params.backgroundColor);
            view.setBackgroundColor(backgroundColor);
        }

        // 设置标题样式
        if (params.titleColor != 0) {
            View view = findView(R.id.navigationbar_title);
            int titleColor = ContextCompat.getColor(view.getContext(), params.titleColor);
            ((TextView)view).setTextColor(titleColor);
        }

        // 设置右边文字颜色
        if (params.rightTextColor != 0) {
            View view = findView(R.id.navigationbar_right);
            int rightTextColor = ContextCompat.getColor(view.getContext(), params.rightTextColor);
            ((TextView)view).setTextColor(rightTextColor);
        }
    }

    public View getView() {
        return view;
    }

    /**
     * 隐藏导航栏的右边按钮
     */
    public void hideRightButton() {
        findView(R.id.navigationbar_right).setVisibility(View.GONE);
    }

    /**
     * 显示导航栏的右边按钮
     */
    public void showRightButton() {
        findView(R.id.navigationbar_right).setVisibility(View.VISIBLE);
    }

    /**
     * 设置导航栏标题
     */
    public void setTitle(String title) {
        TextView titleView = findView(R.id.navigationbar_title);
        // A null or empty title leaves the current text and visibility untouched.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * 手动设置返回按钮监听
     *
     * @param listener 返回按钮监听器
     */
    public void setBackClickListener(View.OnClickListener listener) {
        // Replaces the default finishing listener set during binding, whether or not the back
        // button was made visible.
        findView(R.id.navigationbar_back).setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navigationbar_default;
    }

    public static class NavigationBarBuilder extends Builder<NavigationBarBuilder, NavigationBarBuilder.BarParams> {

        public NavigationBarBuilder(Context context, ViewGroup group) {
            super(context, group);
        }

        public NavigationBarBuilder setTitle(String title) {
            // Stored by view id, so the base binding writes it into the title TextView.
            setText(R.id.navigationbar_title, title);
            return this;
        }

        /**
         * 设置标题颜色
         */
        public NavigationBarBuilder setTitleColor(@ColorRes int titleColor) {
            this.params.titleColor = titleColor;
            return this;
        }

        public NavigationBarBuilder setBackText(String backName) {
            setText(R.id.navigationbar_back, backName);
            this.params.backVisibility = View.VISIBLE;
            return this;
        }

        public NavigationBarBuilder setRightText(String rightName) {
            setText(R.id.navigationbar_right, rightName);
            // Resetting rightImage to 0 makes bindData choose the text view over the image.
            this.params.rightImage=0;
            this.params.rightVisibility = View.VISIBLE;
            return this;
        }

        public NavigationBarBuilder setRightTextColor(@ColorRes int rightTextColor) {
            this.params.rightTextColor = rightTextColor;
            return this;
        }

        public NavigationBarBuilder setRightImage(int imageId) {
            this.params.rightImage=imageId;
            this.params.rightVisibility = View.VISIBLE;
            return this;
        }


        /**
         * 设置右边图片的尺寸，如：需要设置图片尺寸 width = 10 , height = 20
         *
         * @param imageSize new int[]{10, 20}
         */
        public NavigationBarBuilder setRightImageSize(int[] imageSize) {
            this.params.rightImageSize = imageSize;
            return this;
        }

        public NavigationBarBuilder setRightClickListener(View.OnClickListener rightClickListener) {
            setClickListener(R.id.navigationbar_right, rightClickListener);
            return this;
        }

        public NavigationBarBuilder setRightImageClickListener(View.OnClickListener imageClickListener) {
            setClickListener(R.id.navigationbar_right_img, imageClickListener);
            return this;
        }

        public NavigationBarBuilder setTitleClickListener(View.OnClickListener titleClickListener) {
            setClickListener(R.id.navigationbar_title, titleClickListener);
            return this;
        }

        /**
         * Shows the back button without setting its text, keeping whatever the layout defines.
         */
        public NavigationBarBuilder showBack() {
            this.params.backVisibility = View.VISIBLE;
            return this;
        }

        public NavigationBarBuilder setBackgroundColor(@ColorRes int backgroundColor) {
            this.params.backgroundColor = backgroundColor;
            return this;
        }

        @Override
        public BarParams createParams(Context context, ViewGroup group) {
            return new BarParams(context, group);
        }

        @Override
        public NavigationBar build() {
            // The bar uses this builder's params object directly, so building twice gives two bars
            // that share one set of params.
            return new NavigationBar(this.params);
        }

        public static class BarParams extends Builder.Params {
            /**
             * Colour and image fields hold resource ids where 0 means unset. The visibility fields
             * start as GONE, so the back and right parts stay hidden unless a builder method turns
             * them on.
             */
            public int backgroundColor = 0;
            public int titleColor = 0;
            public int rightTextColor = 0;
            public int rightImage = 0;
            public int[] rightImageSize = null;
            public int backVisibility = View.GONE;
            public int rightVisibility = View.GONE;

            public BarParams(Context context, ViewGroup group) {
                super(context, group);
            }
        }
    }
}
