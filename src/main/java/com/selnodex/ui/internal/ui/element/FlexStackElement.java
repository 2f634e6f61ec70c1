/*
 * Chooses between a held HStackElement and VStackElement by a FlexElement.Direction, which
 * switches to its opposite when the Condition list does not all hold; the steps follow
 * FlexElement. ComposableContent renders the configured direction directly when the list is empty.
 * Otherwise a05.a receives the caller's modifier and a ConstrainedContent, which builds a
 * ConditionScope from measured bounds (falling back to screen size) and the Configuration
 * orientation. The chosen direction then goes to RenderDirected, either directly or, when a
 * Transition is present, through AdaptiveContentTransition and DirectedContent. RenderDirected
 * registers a RenderDirectedRestart that carries its arguments for a later rerun.
 */
package com.selnodex.ui.internal.ui.element;

import android.content.res.Configuration;

import com.selnodex.internal.utils.InternalSelnodexApi;
import com.selnodex.ui.internal.ui.attributes.Condition;
import com.selnodex.ui.internal.ui.attributes.ConditionKt;
import com.selnodex.ui.internal.ui.attributes.ConditionScope;
import com.selnodex.ui.internal.ui.attributes.Transition;
import com.selnodex.ui.internal.utils.InsetWrapperKt;
import com.selnodex.ui.internal.utils.ScreenDimensions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.a05;
import unnamed.ad0;
import unnamed.bz;
import unnamed.c62;
import unnamed.cc0;
import unnamed.cc2;
import unnamed.cr3;
import unnamed.cz;
import unnamed.d90;
import unnamed.fq2;
import unnamed.hv2;
import unnamed.ja;
import unnamed.jy3;
import unnamed.kv2;
import unnamed.vr1;
import unnamed.wq1;

@InternalSelnodexApi
public final class FlexStackElement implements UIElement {

    /**
     * The same list object the caller passed, cast unchecked; an empty list bypasses the measured
     * path in ComposableContent.
     */
    private final List<Condition> condition;
    /**
     * HORIZONTAL selects hStackElement and VERTICAL selects vStackElement in RenderDirected; the
     * other stack is not invoked in that pass.
     */
    private final FlexElement.Direction direction;
    private final HStackElement hStackElement;
    private final VStackElement vStackElement;
    /**
     * May be null, in which case the chosen stack is composed with no AdaptiveContentTransition
     * around it.
     */
    private final Transition transition;
    private final BaseProps baseProps;

    @SuppressWarnings("unchecked")
    public FlexStackElement(@NotNull List<? extends Condition> condition, @NotNull FlexElement.Direction direction, @NotNull HStackElement hStackElement, @NotNull VStackElement vStackElement, @Nullable Transition transition, @NotNull BaseProps baseProps) {
        this.condition = (List<Condition>) condition;
        this.direction = direction;
        this.hStackElement = hStackElement;
        this.vStackElement = vStackElement;
        this.transition = transition;
        this.baseProps = baseProps;
    }

    /**
     * Only wraps a ComposableContent with a fixed integer for cc0; conditions are evaluated when
     * that content runs, not here.
     */
    @NotNull
    @Override
    public Function2 toComposable(@NotNull Function1 function1, @NotNull kv2 modifier) {
        return new cc0(1687732402, new ComposableContent(function1, modifier), true);
    }

    /**
     * Slots in changed are 14 for direction, 112 for function1, 896 for modifier and 7168 for
     * this. Where the caller left a slot at zero, the method fills it; function1, for example,
     * gets 32 when h returns true and 16 otherwise.
     */
    final void RenderDirected(FlexElement.Direction direction, Function1 function1, kv2 modifier, ad0 composer, int changed) {
        vr1 $composer1 = (vr1) composer;
        $composer1.Z(-74556802);
        int $dirty = changed;
        if ((changed & 14) == 0) {
            $dirty = changed | ($composer1.f(direction) ? 4 : 2);
        }

        if ((changed & 112) == 0) {
            $dirty |= $composer1.h(function1) ? 32 : 16;
        }

        if ((changed & 896) == 0) {
            $dirty |= $composer1.f(modifier) ? 256 : 128;
        }

        if ((changed & 7168) == 0) {
            $dirty |= $composer1.f(this) ? 2048 : 1024;
        }

        // Skip when none of the inputs changed and the composer allows skipping
        if ((5851 & $dirty) == 1170 && $composer1.A()) {
            $composer1.R();
        } else {
            // Each path, including the default, calls Y with its own constant and then p(false)
            // exactly once; the selected stack's content is invoked with 0.
            switch (direction) {
                case HORIZONTAL:
                    $composer1.Y(455747123);
                    this.getHStackElement$selnodex_ui_release().toComposable(function1, modifier).invoke($composer1, 0);
                    $composer1.p(false);
                    break;
                case VERTICAL:
                    $composer1.Y(455747225);
                    this.getVStackElement$selnodex_ui_release().toComposable(function1, modifier).invoke($composer1, 0);
                    $composer1.p(false);
                    break;
                default:
                    $composer1.Y(455747243);
                    $composer1.p(false);
            }
        }

        // RenderDirectedRestart receives changed as it was passed in, so the slots filled into
        // $dirty are computed afresh on a rerun.
        cr3 restartScope = $composer1.r();
        if (restartScope == null) {
            return;
        }
        restartScope.d = new RenderDirectedRestart(this, direction, function1, modifier, changed);
    }

    /**
     * These interface members add nothing here and hand this element to UIElement.DefaultImpls.
     */
    @Override
    public boolean anyLayoutVariant(Function1 function1) {
        return UIElement.DefaultImpls.anyLayoutVariant(this, function1);
    }

    @Override
    public BaseProps getBaseProps() {
        return baseProps;
    }

    public final List<Condition> getCondition$selnodex_ui_release() {
        return condition;
    }

    public final FlexElement.Direction getDirection$selnodex_ui_release() {
        return direction;
    }

    public final HStackElement getHStackElement$selnodex_ui_release() {
        return hStackElement;
    }

    @Override
    public BaseProps getLayoutRelevantProps() {
        return UIElement.DefaultImpls.getLayoutRelevantProps(this);
    }

    public final Transition getTransition$selnodex_ui_release() {
        return transition;
    }

    public final VStackElement getVStackElement$selnodex_ui_release() {
        return vStackElement;
    }

    @Override
    public BaseProps layoutRelevantPropsResolved(ad0 composer, int changed) {
        return UIElement.DefaultImpls.layoutRelevantPropsResolved(this, composer, changed);
    }

    @Override
    public Function2 toComposableInColumn(d90 columnScope, Function1 function1, kv2 modifier) {
        return UIElement.DefaultImpls.toComposableInColumn(this, columnScope, function1, modifier);
    }

    @Override
    public Function2 toComposableInRow(jy3 rowScope, Function1 function1, kv2 modifier) {
        return UIElement.DefaultImpls.toComposableInRow(this, rowScope, function1, modifier);
    }

    /**
     * A snapshot of one RenderDirected call; its two-argument invoke discards the int and calls
     * back with changed|1 passed through fq2.O.
     */
    private static final class RenderDirectedRestart extends cc2 implements Function2 {
        final FlexStackElement element;
        final FlexElement.Direction direction;
        final Function1 dispatch;
        final kv2 modifier;
        final int changed;

        RenderDirectedRestart(FlexStackElement element, FlexElement.Direction direction, Function1 dispatch,
                kv2 modifier, int changed) {
            super(2);
            this.element = element;
            this.direction = direction;
            this.dispatch = dispatch;
            this.modifier = modifier;
            this.changed = changed;
        }

        public final void invoke(ad0 composer, int ignored) {
            element.RenderDirected(direction, dispatch, modifier, composer, fq2.O(changed | 1));
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            invoke((ad0) p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Non-static, so its invoke reads the current condition list and direction through
     * FlexStackElement.this.
     */
    private final class ComposableContent extends cc2 implements Function2 {
        final Function1 dispatch;
        final kv2 modifier;

        ComposableContent(Function1 dispatch, kv2 modifier) {
            super(2);
            this.dispatch = dispatch;
            this.modifier = modifier;
        }

        public final void invoke(ad0 composer, int changed) {
            // 8|2|1 = 11; for example, changed 2 reaches the A() test, while 0 or 3 goes straight
            // to rendering.
            if ((changed & 11) == 2) {
                vr1 skippingComposer = (vr1) composer;
                if (skippingComposer.A()) {
                    skippingComposer.R();
                    return;
                }
            }
            vr1 $composer = (vr1) composer;
            // With an empty condition list, the configured direction is rendered with the caller's
            // modifier and no ConditionScope is ever built.
            if (FlexStackElement.this.getCondition$selnodex_ui_release().isEmpty()) {
                $composer.Y(63863449);
                FlexStackElement element = FlexStackElement.this;
                element.RenderDirected(element.getDirection$selnodex_ui_release(), dispatch, modifier, $composer, 0);
                $composer.p(false);
                return;
            }
            $composer.Y(63863524);
            // The caller's modifier is used up at this call; the stack rendered inside
            // ConstrainedContent gets hv2.a.
            a05.a(modifier, null,
                    c62.h(1462836396, $composer, new ConstrainedContent(FlexStackElement.this, dispatch)),
                    $composer, 3072, 6);
            $composer.p(false);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            invoke((ad0) p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }
    }

    private static final class ConstrainedContent extends cc2 implements wq1 {
        final FlexStackElement element;
        final Function1 dispatch;

        ConstrainedContent(FlexStackElement element, Function1 dispatch) {
            super(3);
            this.element = element;
            this.dispatch = dispatch;
        }

        public final void invoke(bz constraintsScope, ad0 composer, int changed) {
            // Fills the constraints slot inline from f, then masks with 91 (64|16|8|2|1). Only a
            // result of 18 allows the A() test, for example changed 16 plus 2 from a false f.
            if ((((changed & 14) == 0 ? changed | (((vr1) composer).f(constraintsScope) ? 4 : 2) : changed) & 91) == 18) {
                vr1 skippingComposer = (vr1) composer;
                if (skippingComposer.A()) {
                    skippingComposer.R();
                    return;
                }
            }
            vr1 $composer = (vr1) composer;
            Configuration configuration = (Configuration) $composer.j(ja.a);
            ScreenDimensions dimensions = (ScreenDimensions) $composer.j(InsetWrapperKt.getLocalScreenDimensions());
            float screenWidthDp = dimensions.getWidthDp();
            float screenHeightDp = dimensions.getHeightDp();
            cz constraints = (cz) constraintsScope;
            // Unbounded constraints fall back to the screen size
            float availableWidth = constraints.c();
            // Infinite or NaN bounds are replaced, so b() returning NaN on an 800 dp tall screen
            // gives a height of 800; finite bounds pass through unchanged.
            float width = Float.isInfinite(availableWidth) || Float.isNaN(availableWidth) ? screenWidthDp : availableWidth;
            float availableHeight = constraints.b();
            float height = Float.isInfinite(availableHeight) || Float.isNaN(availableHeight) ? screenHeightDp : availableHeight;
            // Anything other than ORIENTATION_LANDSCAPE, such as ORIENTATION_UNDEFINED, counts as
            // Portrait.
            Condition.Orientation orientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? Condition.Orientation.Landscape
                    : Condition.Orientation.Portrait;
            ConditionScope scope = new ConditionScope(width, height, screenWidthDp, screenHeightDp, orientation);
            // evaluateAll decides the flip: true keeps the configured direction and false swaps
            // it, so VERTICAL becomes HORIZONTAL and the HStackElement is drawn.
            boolean conditionsMet = ConditionKt.evaluateAll(element.getCondition$selnodex_ui_release(), scope);
            FlexElement.Direction direction = conditionsMet ? element.getDirection$selnodex_ui_release()
                    : element.getDirection$selnodex_ui_release().getOpposite();
            if (element.getTransition$selnodex_ui_release() == null) {
                $composer.Y(126612642);
                // 384 fills the modifier slot (256|128 inside 896), so RenderDirected keeps those
                // bits and does not check hv2.a itself.
                element.RenderDirected(direction, dispatch, hv2.a, $composer, 384);
                $composer.p(false);
                return;
            }
            $composer.Y(126612730);
            Transition transition = element.getTransition$selnodex_ui_release();
            // The content takes a direction parameter, so what is rendered follows the value
            // AdaptiveContentTransition passes to DirectedContent.
            AdaptiveContentTransitionKt.AdaptiveContentTransition(direction, transition,
                    c62.h(1493178884, $composer, new DirectedContent(element, dispatch)), $composer, 384);
            $composer.p(false);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((bz) p1, (ad0) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }

    private static final class DirectedContent extends cc2 implements wq1 {
        final FlexStackElement element;
        final Function1 dispatch;

        DirectedContent(FlexStackElement element, Function1 dispatch) {
            super(3);
            this.element = element;
            this.dispatch = dispatch;
        }

        public final void invoke(FlexElement.Direction direction, ad0 composer, int changed) {
            int $dirty = changed;
            if ((changed & 14) == 0) {
                $dirty = changed | (((vr1) composer).f(direction) ? 4 : 2);
            }

            // Uses the same 91 mask and 18 target as ConstrainedContent, applied after the
            // direction slot is filled.
            if (($dirty & 91) == 18) {
                vr1 skippingComposer = (vr1) composer;
                if (skippingComposer.A()) {
                    skippingComposer.R();
                    return;
                }
            }
            // Forwards only the direction slot (& 14) plus 384, leaving function1 and this to be
            // checked in RenderDirected.
            element.RenderDirected(direction, dispatch, hv2.a, composer, ($dirty & 14) | 384);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((FlexElement.Direction) p1, (ad0) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }
}
