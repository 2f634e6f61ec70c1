/*
 * Builds a clickable modifier with a visual indication inside a composition. Each call remembers
 * one interaction source across recompositions, attaches an indication driven by the stored spec
 * to that source, and chains a clickable element that shares the same source with the stored
 * enabled, reverse and click settings.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AnimatedModifierFactory extends AbstractLambda implements ComposableModifier {
    public final IndicationSpec animationSpec;
    public final boolean enabled;
    public final boolean reverse;
    public final Function0 onClick;

    public AnimatedModifierFactory(IndicationSpec indicationSpec, boolean enabled, boolean reverse, Function0 function0) {
        super(3);
        this.animationSpec = indicationSpec;
        this.enabled = enabled;
        this.reverse = reverse;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        ((Number) obj3).intValue();
        ComposerContext composerContext = (ComposerContext) ((Composer) obj2);
        // This group must be closed by the end(false) call before returning, or the composer's
        // group structure is left unbalanced.
        composerContext.startGroup(-1525724089);
        Object rememberedValue = composerContext.rememberedValue();
        // The EMPTY sentinel marks a slot with nothing remembered yet, so the source is created
        // and stored once and the same instance comes back on later recompositions.
        if (rememberedValue == ComposerConstants.EMPTY) {
            rememberedValue = new DefaultInteractionSource();
            composerContext.updateRememberedValue(rememberedValue);
        }
        MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedValue;
        Modifier indicated = IndicationModifiers.indication(ModifierCompanion.INSTANCE, interactionSource, this.animationSpec);
        // The indication and the clickable get the same source, so interactions the clickable
        // reports are the ones the indication reacts to.
        Modifier result = indicated.then(
                new AnimatedClickable(this.enabled, interactionSource, null, this.reverse, this.onClick));
        composerContext.end(false);
        return result;
    }
}
