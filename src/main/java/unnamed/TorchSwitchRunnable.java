/*
 * Captures on or off when created, and run passes it to setTorch. Runnables posted to one handler
 * therefore apply their states in posting order on its single thread.
 */
package unnamed;

/**
 * Switches the flashlight on or off on the controller's handler.
 */
public class TorchSwitchRunnable implements Runnable {
    public final TorchController controller;
    public final boolean on;

    public TorchSwitchRunnable(TorchController controller, boolean on) {
        this.controller = controller;
        this.on = on;
    }

    @Override
    public void run() {
        controller.setTorch(on);
    }
}
