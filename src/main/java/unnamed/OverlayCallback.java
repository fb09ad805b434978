/*
 * Callback contract with two no-argument methods, zzcl and zzcm.
 */
package unnamed;

public interface OverlayCallback {

    void zzcl();

    void zzcm();
}
