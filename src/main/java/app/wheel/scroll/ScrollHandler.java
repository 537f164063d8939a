/*
 * Turns the three codes posted by the scroll and fling tasks into WheelView calls on this
 * handler's thread: a redraw, a smooth scroll after a fling, or item selection when a scroll ends.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class ScrollHandler extends Handler
{

    public static final int MSG_INVALIDATE = 1000;

    public static final int MSG_FLING      = 2000;

    public static final int MSG_SCROLL_END = 3000;

    public final WheelView wheel;

    public ScrollHandler(WheelView wheel)
    {
        this.wheel = wheel;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Any other code is ignored.
        switch (msg.what)
        {
            case MSG_INVALIDATE:

                wheel.invalidate();

                break;

            case MSG_FLING:
                wheel.smoothScroll(WheelView.ACTION.FLING);
                break;

            case MSG_SCROLL_END:
                wheel.onItemSelected();
                break;
            default:
                break;
        }
    }

}
