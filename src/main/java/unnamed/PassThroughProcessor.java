/*
 * Processor whose process call only advances the writer and ignores every other argument; DEFAULT
 * is one shared instance built with 0, 0, 3.
 */
package unnamed;

public final class PassThroughProcessor extends ProcessorBase {

    public static final PassThroughProcessor DEFAULT = new PassThroughProcessor(0, 0, 3);

    @Override
    public final void process(ProcessContext processContext, ProcessEnv processEnv, ProcessWriter processWriter, ProcessState processState, ProcessCallback processCallback) {
        processWriter.advance();
    }

    public PassThroughProcessor(int i, int j, int k) {
        super(i, j, k);
    }
}
