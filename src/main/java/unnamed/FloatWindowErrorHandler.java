package unnamed;

import com.lorlebex.antivirus.notificationtoggle.screencapture.FloatWindowsService;

/**
 * Error callback for the screen capture service; the error is ignored.
 */
public class FloatWindowErrorHandler implements ResultCallback5 {

    public FloatWindowErrorHandler(FloatWindowsService context){}

    @Override
    public void accept(Object o) {
        
        // Throws ClassCastException when the result is not a Throwable.
        Throwable error = (Throwable)o;

    }


}
