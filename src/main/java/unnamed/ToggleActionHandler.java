/*
 * Drives a toggle controller. Reset puts it back to IdleStatus, while activate first sets the
 * visible state to true and then installs a new ActiveStatus(true) on the controller.
 */
package unnamed;

public final class ToggleActionHandler extends ActionHandler {
    public final MutableValueState visibleState;
    public final ToggleController controller;

    public ToggleActionHandler(MutableValueState visibleState, ToggleController controller) {
        this.visibleState = visibleState;
        this.controller = controller;
    }

    @Override
    public final void onReset() {
        this.controller.status = IdleStatus.INSTANCE;
    }

    @Override
    public final void onActivate() {
        this.visibleState.setValue(Boolean.TRUE);
        ActiveStatus activeStatus = new ActiveStatus(true);
        this.controller.status = activeStatus;
    }
}
