/*
 * Steps a bar goes through: give a layout id, attach the inflated view, then fill it.
 */
package app.navigationbar;

import android.view.View;
import android.view.ViewGroup;

public abstract interface BarContract {
    public int getLayoutId();

    public void attachView(View view, ViewGroup parentLayout);

    public void initView();

    public void bindData();
}
