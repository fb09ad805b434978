/*
 * Fixed-on form of TorchSwitchRunnable. run calls setTorch(true), which does nothing until the
 * controller is initialized.
 */
package unnamed;

/**
 * Switches the flashlight on on the controller's handler.
 */
public class TorchOnRunnable implements Runnable {
    public final TorchController controller;

    public TorchOnRunnable(TorchController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.setTorch(true);
    }
}
