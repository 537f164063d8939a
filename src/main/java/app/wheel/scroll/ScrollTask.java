/*
 * Eases a WheelView through a set pixel distance, one step per timer run. Each step moves one
 * tenth of the distance that remains, at least one pixel, and posts MSG_INVALIDATE. When one pixel
 * or less remains, or a non-looping wheel reaches an end, it cancels the future and posts
 * MSG_SCROLL_END so the handler selects the item.
 */
package app.wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {
    public int step = 0;

    public final WheelView wheel;
    public int startDistance;
    // Integer.MAX_VALUE marks that the distance has not been taken from startDistance yet
    public  int remaining =  Integer.MAX_VALUE;

    public  ScrollTask(WheelView wheel, int distance) {
        this.wheel = wheel;
        this.startDistance = distance;
    }

    @Override
    public final void run() {


        if(remaining == Integer.MAX_VALUE) {
            remaining = startDistance;
         }
        // Worked values: remaining 35 gives step 3, then 32 gives 3; at 9 the tenth truncates to
        // 0, so the step becomes 1; -7 gives -1.
        step = (int) (remaining * 0.1F);
        if(step == 0) {
            if(remaining < 0) {

                step = -1;

            } else {

                 step = 1;
            }
        }


          // Stops once abs(remaining) is 1 or less, so that last pixel is never applied.
          if(Math.abs(remaining) <= 1) {

            this.wheel.cancelFuture();
            this.wheel.getHandler().sendEmptyMessage(ScrollHandler.MSG_SCROLL_END);

        }
         else {

            wheel.setTotalScrollY(this.wheel.getTotalScrollY() + step);

              if (!wheel.isLoop())
            {
                float itemHeight = this.wheel.getItemHeight();

                float lowerLimit = (-this.wheel.getInitPosition()) * itemHeight;
                float upperLimit =  (this.wheel.getItemsCount() - 1 - this.wheel.getInitPosition()) * itemHeight;

                // At either limit the step just taken is reversed before stopping.
                if (wheel.getTotalScrollY() <= lowerLimit || wheel.getTotalScrollY() >= upperLimit)
                {
                    this.wheel.setTotalScrollY(this.wheel.getTotalScrollY() -step);
                    this.wheel.cancelFuture();
                    this.wheel.getHandler().sendEmptyMessage(ScrollHandler.MSG_SCROLL_END);
                    return;
                }
            }
            this.wheel.getHandler().sendEmptyMessage(ScrollHandler.MSG_INVALIDATE);
            // remaining is reduced only after a move, so it always equals the distance not yet
            // scrolled.
            remaining = remaining - step;
        }
    }
}
