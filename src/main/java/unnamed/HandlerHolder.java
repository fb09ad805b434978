/*
 * Immutable wrapper for the one Handler given at construction.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder { public HandlerHolder(Handler handler){
this.handler = handler; }

public final Handler handler;

}
