/*
 * Coordinates timed, dismissible items so that at most one record is current and one is waiting.
 * show either refreshes the current callback's duration or records the caller as next and asks the
 * current one to dismiss. The waiting record is promoted right away only when the current callback
 * has been collected; otherwise it waits for cancel to clear current. A main-looper Handler
 * delivers one MSG_TIMEOUT per record, which handleTimeout turns into onDismissed with event 2. A
 * timeout starts only through show on an already-current callback, restart or resume, because
 * showNext schedules nothing.
 */
package app.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TimedMessageManager
{
    /**
     * The only message code the handler callback consumes; any other returns false and goes to
     * Handler's default handling.
     */
    public static final int MSG_TIMEOUT = 0;

    /**
     * Delay used when a record's duration is -1.
     */
    public static final int SHORT_DELAY_MS = 1500;

    /**
     * Delay used for any other duration of zero or below except -2, such as 0 or -3.
     */
    public static final int LONG_DELAY_MS = 2750;

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static TimedMessageManager instance;

    /**
     * Guards currentRecord and nextRecord; each public method that reads or changes them holds it.
     */
    public final Object lock = new Object();

    /**
     * Bound to the main looper, so timeouts and the onDismissed calls they cause run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            if (message.what != MSG_TIMEOUT)
            {
                return false;
            }

            // The record travels in message.obj. The same record is the token that
            // removeCallbacksAndMessages uses to cancel its timeout.
            handleTimeout((CallbackRecord) message.obj);
            return true;
        }
    });

    /**
     * The record now showing, or null when none is.
     */
    public CallbackRecord currentRecord;

    /**
     * The single waiting slot; a show from a different callback replaces whatever it holds.
     */
    public CallbackRecord nextRecord;

    public static TimedMessageManager getInstance()
    {
        if (instance == null)
        {
            instance = new TimedMessageManager();
        }

        return instance;
    }

    private boolean isCurrent(Callback callback)
    {
        // Matches by identity on the weakly held callback, so a collected callback never matches.
        return currentRecord != null && currentRecord.matchesCallback(callback);
    }

    private boolean isNext(Callback callback)
    {
        return nextRecord != null && nextRecord.matchesCallback(callback);
    }

    public boolean isActive(Callback callback)
    {
        synchronized (lock)
        {
            return isCurrent(callback) || isNext(callback);
        }
    }

    public void cancel(Callback callback)
    {
        synchronized (lock)
        {
            if (isCurrent(callback))
            {
                // Current is cleared before promotion so showNext can fill it. The cancelled
                // callback gets no onDismissed from this path.
                currentRecord = null;
                if (nextRecord != null)
                {
                    showNext();
                }
            }
        }
    }

    public void restart(Callback callback)
    {
        synchronized (lock)
        {
            if (isCurrent(callback))
            {
                // The delay restarts from now with the full duration. scheduleTimeout removes the
                // pending message first, so repeated calls do not stack.
                scheduleTimeout(currentRecord);
            }
        }
    }

    public void pause(Callback callback)
    {
        synchronized (lock)
        {

            // Pausing twice, or pausing a callback that is not current, does nothing.
            if (!isCurrent(callback) || currentRecord.paused)
            {
                return;
            }

            currentRecord.paused = true;
            // The pending timeout is dropped, and resume later schedules a full new delay rather
            // than the time that was left.
            handler.removeCallbacksAndMessages(currentRecord);
        }
    }

    public void resume(Callback callback)
    {
        synchronized (lock)
        {
            if (!isCurrent(callback) || !currentRecord.paused)
            {
                return;
            }

            currentRecord.paused = false;
            scheduleTimeout(currentRecord);
        }
    }

    private void showNext()
    {
        if (nextRecord != null)
        {
            // The waiting slot is emptied before onShown runs, so a show made from onShown finds
            // it free.
            currentRecord = nextRecord;
            nextRecord = null;

            Callback callback = currentRecord.callbackRef.get();
            if (callback != null)
            {
                callback.onShown();
            }
            else
            {
                // A collected callback leaves both slots empty instead of promoting anything
                // further.
                currentRecord = null;
            }
        }
    }

    public void show(int duration, Callback callback)
    {
        synchronized (lock)
        {

            // If this callback is already current, its duration is updated and its timer restarted
            // instead of queueing it again.
            if (isCurrent(callback))
            {
                currentRecord.duration = duration;

                handler.removeCallbacksAndMessages(currentRecord);
                scheduleTimeout(currentRecord);
                return;
            }

            if (isNext(callback))
            {
                nextRecord.duration = duration;
            }
            else
            {
                // A waiting record for a different callback is overwritten and never told.
                nextRecord = new CallbackRecord(duration, callback);
            }

            // the current one is dismissed first; the next is shown only if it is already gone
            if (currentRecord != null && notifyDismissed(currentRecord, 4))
            {
                return;
            }
            else
            {
                currentRecord = null;
                showNext();
            }
        }
    }

    private void scheduleTimeout(CallbackRecord callbackRecord)
    {
        // Worked values: 5000 waits 5000 ms, -1 waits 1500, 0 or -3 wait 2750, and -2 schedules
        // nothing.
        int delay = callbackRecord.duration;
        if (delay == -2)
        {
            // -2 means no timeout
            return;
        }
        else if (delay <= 0)
        {
            if (delay == -1)
            {
                delay = SHORT_DELAY_MS;
            }
            else
            {
                delay = LONG_DELAY_MS;
            }
        }

        // Removing first keeps at most one pending timeout per record.
        handler.removeCallbacksAndMessages(callbackRecord);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, callbackRecord), delay);
    }

    public void dismiss(Callback callback, int event)
    {
        synchronized (lock)
        {
            if (isCurrent(callback))
            {
                // This only notifies the callback; the record stays in its slot until cancel
                // clears it.
                notifyDismissed(currentRecord, event);
            }
            else if (isNext(callback))
            {
                notifyDismissed(nextRecord, event);
            }
        }
    }

    public boolean isShowing(Callback callback)
    {
        synchronized (lock)
        {
            return isCurrent(callback);
        }
    }

    private boolean notifyDismissed(CallbackRecord callbackRecord, int event)
    {
        Callback callback = callbackRecord.callbackRef.get();
        if (callback != null)
        {
            // The record's timeout is removed before onDismissed, so an explicit dismiss is not
            // followed by a timeout for the same record.
            handler.removeCallbacksAndMessages(callbackRecord);
            callback.onDismissed(event);
            return true;
        }
        // A collected callback returns false and its record stays where it is.
        return false;
    }

    public void handleTimeout(CallbackRecord callbackRecord)
    {
        synchronized (lock)
        {
            // Timeouts for records that are no longer current or next are ignored; the comparison
            // is by identity.
            if (currentRecord == callbackRecord || nextRecord == callbackRecord)
            {
                // Event 2 is the code a timeout reports.
                notifyDismissed(callbackRecord, 2);
            }
        }
    }

    /**
     * Per-item state: the weakly held callback, the duration code that scheduleTimeout reads, and
     * the pause flag.
     */
    public static class CallbackRecord
    {
        public final WeakReference<Callback> callbackRef;

        public int duration;

        public boolean paused;

        public CallbackRecord(int delay, Callback callback)
        {
            this.callbackRef = new WeakReference<>(callback);
            this.duration = delay;
        }

        public boolean matchesCallback(Callback callback)
        {
            return callback != null && this.callbackRef.get() == callback;
        }
    }

    /**
     * onShown runs when the item is promoted from next. onDismissed receives 2 on timeout, 4 when
     * show displaces it, or the event passed to dismiss.
     */
    public interface Callback
    {

        void onShown();

        void onDismissed(int event);
    }
}
