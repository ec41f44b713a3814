/*
 * Handler on the given looper that, for messages whose what is 3, calls UsageTicker.onTick with
 * the current elapsed time and the message's Long, then reschedules using owner.getNextDelay().
 */
package evmero.stat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class TickHandler extends Handler {
  public final UsageTicker owner;

  public TickHandler(UsageTicker owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    if (3 == msg.what) {
      UsageTicker.onTick(owner, SystemClock.elapsedRealtime(),
          (Long) msg.obj);
      UsageTicker.reschedule(owner, owner.getNextDelay());
    }
    super.handleMessage(msg);
  }
}
