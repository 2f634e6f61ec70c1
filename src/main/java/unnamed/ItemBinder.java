/*
 * A processor step that takes the first item from the context and hands it to the state's tracker
 * first and then to its registry.
 */
package unnamed;

public final class ItemBinder extends ProcessorBase {
    public static final ItemBinder DEFAULT = new ItemBinder(0, 1, 1);

    public ItemBinder(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void bind(ProcessContext processContext, ProcessEnv processEnv, ProcessWriter processWriter, ProcessState processState, ProcessCallback processCallback) {
        // Assumes index 0 holds a ProcessItem; any other type throws ClassCastException.
        ProcessItem processItem = (ProcessItem) processContext.get(0);
        ((StateTracker)processState.tracker).track(processItem);
        ((Registry)processState.registry).register(processItem);
    }
}
