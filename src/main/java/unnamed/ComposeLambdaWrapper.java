/*
 * Captures picker settings and, when invoked, picks which picker content to render from the input
 * type. Type 0 renders the wheel picker with every captured value. Type 1 renders the list picker
 * without the delay and the end callback. Any other type emits nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeLambdaWrapper extends BaseLambda implements QuadFunction {
    public final Long $key;
    public final long $delayMillis;
    public final Function1 $onStart;
    public final Function1 $onEnd;
    public final PickerState $state;
    public final PickerModifier $modifier;
    public final PickerScope $scope;
    public final LayoutSpec $layoutSpec;
    public final RenderConfig $renderConfig;

    public ComposeLambdaWrapper(Long key, long delay, Function1 onStart, Function1 onEnd, PickerState state, PickerModifier modifier, PickerScope scope, LayoutSpec layoutSpec, RenderConfig renderConfig) {
        super(4);
        this.$key = key;
        this.$delayMillis = delay;
        this.$onStart = onStart;
        this.$onEnd = onEnd;
        this.$state = state;
        this.$modifier = modifier;
        this.$scope = scope;
        this.$layoutSpec = layoutSpec;
        this.$renderConfig = renderConfig;
    }

    @Override
    public final Object invoke(Object scopeArg, Object inputArg, Object composerArg, Object changedArg) {
        TransitionScope scope = (TransitionScope) scopeArg;
        // Only the int value of the input type steers the branch. The scope argument is cast but
        // not passed on, and the change mask is unboxed and discarded.
        int inputType = ((PickerInputType) inputArg).value;
        GroupComposer groupComposer = (GroupComposer) composerArg;
        ((Number) changedArg).intValue();
        // Each branch is wrapped in its own replaceable group
        if (inputType == 0) {
            GroupComposerImpl composer = (GroupComposerImpl) groupComposer;
            composer.startGroup(-1870116901);
            WheelPickerContent.render(this.$key, this.$delayMillis, this.$onStart, this.$onEnd, this.$state, this.$modifier, this.$scope, this.$layoutSpec, this.$renderConfig, composer, 0);
            composer.endGroup(false);
            return Unit.INSTANCE;
        }
        // Any value other than 0 and 1 opens and closes an empty group, so the composer still sees
        // a group for this call but nothing is drawn.
        if (inputType != 1) {
            GroupComposerImpl composer = (GroupComposerImpl) groupComposer;
            composer.startGroup(-2138080579);
            composer.endGroup(false);
        } else {
            GroupComposerImpl composer = (GroupComposerImpl) groupComposer;
            composer.startGroup(-1870098348);
            ListPickerContent.render(this.$key, this.$onStart, this.$state, this.$modifier, this.$scope, this.$layoutSpec, this.$renderConfig, composer, 0);
            composer.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
