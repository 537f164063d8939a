/*
 * Performs one step of a WheelView fling each time the timer runs it. Each run moves the wheel's
 * total scroll by velocity/100, slows the velocity by 20 toward zero and posts MSG_INVALIDATE.
 * Once the speed reaches 20 or less, it cancels the future and posts MSG_FLING so the handler
 * calls smoothScroll. On a non-looping wheel, passing either end clamps the scroll there and
 * reverses the velocity with speed 40.
 */
package app.wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    // Integer.MAX_VALUE marks that the velocity has not been taken from startVelocity yet
    public float velocity = Integer.MAX_VALUE;
    public final float startVelocity;
    public final WheelView wheel;
    public FlingTask(WheelView wheel, float velocityY) {
        this.wheel = wheel;
        this.startVelocity = velocityY;
    }

    @Override
    public final void run() {

        // On the first run only, the start velocity is capped at ±2000: 3500 becomes 2000, and
        // -500 stays -500.
        if (2147483647 == this.velocity)
        {

           if (Math.abs(this.startVelocity) > 2000F)

           {
              this.velocity = startVelocity  > 0.0F ? 2000F : -2000F;

           } else {
               this.velocity = this.startVelocity;
           }

        }
        // Because abs is never negative, this tests whether abs(velocity) is at most 20.
        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20F)
        {

            this.wheel.cancelFuture();
            this.wheel.getHandler().sendEmptyMessage(ScrollHandler.MSG_FLING);
            return;

        }
        // The cast truncates toward zero, so velocity 2000 moves 20 and 150 moves 1; a positive
        // velocity lowers the total scroll.
        int y = (int) ((this.velocity / 100.0F));
        this.wheel.setTotalScrollY(this.wheel.getTotalScrollY()-y) ;


        if(!this.wheel.isLoop()) {

            float itemHeight = wheel.getItemHeight();
            float top = (-this.wheel.getInitPosition()) * itemHeight;
            float bottom = (this.wheel.getItemsCount() - 1 - this.wheel.getInitPosition()) * itemHeight;

            // Within a quarter item of an end, that limit is moved to the position before this
            // step (total + y undoes the subtraction), so any further move past it triggers the
            // bounce below.
            if( this.wheel.getTotalScrollY() - itemHeight * 0.25 < top) {

                top = this.wheel.getTotalScrollY() + y;

            } else if(this.wheel.getTotalScrollY() + itemHeight * 0.25 > bottom) {

                bottom = this.wheel.getTotalScrollY() + y;

            }

            // bounce back when the scroll runs past either end
            if(this.wheel.getTotalScrollY() <= top) {
                this.velocity = 40F;
                this.wheel.setTotalScrollY ((int) top);

            } else if(this.wheel.getTotalScrollY() >= bottom) {
                this.wheel.setTotalScrollY ((int) bottom);
                this.velocity = -40F;
            }
        }


         // Speed drops by 20 per run; after a bounce, 40 falls to 20, and the next run stops.
         if (velocity < 0.0F) {
             velocity = velocity + 20F;
         } else {
             velocity = velocity - 20F;
         }

        this.wheel.getHandler().sendEmptyMessage(ScrollHandler.MSG_INVALIDATE);
    }
}
