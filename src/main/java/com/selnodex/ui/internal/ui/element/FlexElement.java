/*
 * Renders one of two held layouts, a RowElement or a ColumnElement, chosen by a Direction that
 * switches to its opposite when the Condition list does not all hold. toComposable hands a
 * ComposableContent to cc0. With no conditions that content calls RenderDirected in the configured
 * direction. Otherwise it passes a ConstrainedContent through a05.a, which builds a ConditionScope
 * from measured bounds, screen size and orientation and evaluates every condition against it. The
 * resolved direction is rendered either directly or, when a Transition is set, through
 * AdaptiveContentTransition with a DirectedContent. RenderDirected records a RenderDirectedRestart
 * so it can be called again with the same arguments.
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
public final class FlexElement implements UIElement {

    /**
     * The caller's list object is kept, cast without checking element types; when it is empty,
     * ComposableContent skips measuring and condition evaluation entirely.
     */
    private final List<Condition> condition;
    /**
     * Used when every condition holds or the list is empty; getOpposite supplies the other value
     * when evaluateAll returns false.
     */
    private final Direction direction;
    /**
     * Rendered for HORIZONTAL, while columnElement is rendered for VERTICAL; only one of the two
     * is invoked in any pass through RenderDirected.
     */
    private final RowElement rowElement;
    private final ColumnElement columnElement;
    /**
     * Nullable; null means the resolved direction is rendered at once instead of through
     * AdaptiveContentTransition.
     */
    private final Transition transition;
    private final BaseProps baseProps;

    @SuppressWarnings("unchecked")
    public FlexElement(@NotNull List<? extends Condition> condition, @NotNull Direction direction, @NotNull RowElement rowElement, @NotNull ColumnElement columnElement, @Nullable Transition transition, @NotNull BaseProps baseProps) {
        this.condition = (List<Condition>) condition;
        this.direction = direction;
        this.rowElement = rowElement;
        this.columnElement = columnElement;
        this.transition = transition;
        this.baseProps = baseProps;
    }

    /**
     * Hands cc0 a fixed integer, a ComposableContent capturing function1 and modifier, and true;
     * no direction is resolved until that content is invoked.
     */
    @NotNull
    @Override
    public Function2 toComposable(@NotNull Function1 function1, @NotNull kv2 modifier) {
        return new cc0(1706603318, new ComposableContent(function1, modifier), true);
    }

    /**
     * Each of the four arguments owns a slot in changed: 14 for direction, 112 for function1, 896
     * for modifier and 7168 for this. A slot the caller left at zero is filled here from a
     * composer check; for direction that is 4 when f returns true and 2 otherwise.
     */
    final void RenderDirected(Direction direction, Function1 function1, kv2 modifier, ad0 composer, int changed) {
        vr1 $composer1 = (vr1) composer;
        $composer1.Z(1371659266);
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
            // Each path makes one Y call with its own constant and then one p(false); only the
            // matching child element receives function1 and modifier, and its content is invoked
            // with 0.
            switch (direction) {
                case HORIZONTAL:
                    $composer1.Y(-1995445116);
                    this.getRowElement$selnodex_ui_release().toComposable(function1, modifier).invoke($composer1, 0);
                    $composer1.p(false);
                    break;
                case VERTICAL:
                    $composer1.Y(-1995445026);
                    this.getColumnElement$selnodex_ui_release().toComposable(function1, modifier).invoke($composer1, 0);
                    $composer1.p(false);
                    break;
                default:
                    $composer1.Y(-1995445008);
                    $composer1.p(false);
            }
        }

        // The restart object keeps the original changed, not $dirty, so a rerun computes afresh
        // each slot the caller left empty.
        cr3 restartScope = $composer1.r();
        if (restartScope == null) {
            return;
        }
        restartScope.d = new RenderDirectedRestart(this, direction, function1, modifier, changed);
    }

    /**
     * This member and the layout and scoped variants below add nothing here; they pass this
     * element to UIElement.DefaultImpls.
     */
    @Override
    public boolean anyLayoutVariant(Function1 function1) {
        return UIElement.DefaultImpls.anyLayoutVariant(this, function1);
    }

    @Override
    public BaseProps getBaseProps() {
        return baseProps;
    }

    public final ColumnElement getColumnElement$selnodex_ui_release() {
        return columnElement;
    }

    public final List<Condition> getCondition$selnodex_ui_release() {
        return condition;
    }

    public final Direction getDirection$selnodex_ui_release() {
        return direction;
    }

    @Override
    public BaseProps getLayoutRelevantProps() {
        return UIElement.DefaultImpls.getLayoutRelevantProps(this);
    }

    public final RowElement getRowElement$selnodex_ui_release() {
        return rowElement;
    }

    public final Transition getTransition$selnodex_ui_release() {
        return transition;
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
     * Holds everything RenderDirected needs to run again; invoke ignores its int argument and
     * passes changed, with its lowest bit set, through fq2.O.
     */
    private static final class RenderDirectedRestart extends cc2 implements Function2 {
        final FlexElement element;
        final Direction direction;
        final Function1 dispatch;
        final kv2 modifier;
        final int changed;

        RenderDirectedRestart(FlexElement element, Direction direction, Function1 dispatch, kv2 modifier, int changed) {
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
     * Non-static, so invoke reads the enclosing element's condition list and direction through
     * FlexElement.this each time it runs.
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
            // 11 is 8|2|1, and skipping is tried only when that masked value is exactly 2 and A()
            // also returns true; changed 0 or 3 goes straight to rendering.
            if ((changed & 11) == 2) {
                vr1 skippingComposer = (vr1) composer;
                if (skippingComposer.A()) {
                    skippingComposer.R();
                    return;
                }
            }
            vr1 $composer = (vr1) composer;
            // With no conditions there is nothing to measure, so the caller's modifier goes
            // straight to RenderDirected and a05.a is not called.
            if (FlexElement.this.getCondition$selnodex_ui_release().isEmpty()) {
                $composer.Y(1562274053);
                FlexElement element = FlexElement.this;
                element.RenderDirected(element.getDirection$selnodex_ui_release(), dispatch, modifier, $composer, 0);
                $composer.p(false);
                return;
            }
            $composer.Y(1562274128);
            // The caller's modifier is applied only at this call; ConstrainedContent renders the
            // child with hv2.a instead.
            a05.a(modifier, null, c62.h(-417669200, $composer, new ConstrainedContent(FlexElement.this, dispatch)), $composer,
                    3072, 6);
            $composer.p(false);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            invoke((ad0) p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }
    }

    private static final class ConstrainedContent extends cc2 implements wq1 {
        final FlexElement element;
        final Function1 dispatch;

        ConstrainedContent(FlexElement element, Function1 dispatch) {
            super(3);
            this.element = element;
            this.dispatch = dispatch;
        }

        public final void invoke(bz constraintsScope, ad0 composer, int changed) {
            // The constraints slot is filled inline, like RenderDirected's direction slot. Mask 91
            // is 64|16|8|2|1, and skipping is tried only at 18; for example, changed 16 with f
            // false gives 16|2 = 18.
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
            // For example, c() returning infinity on a 411 dp wide screen gives a width of 411,
            // while a finite 300 stays 300. Height follows the same rule with b() and the screen
            // height.
            float width = Float.isInfinite(availableWidth) || Float.isNaN(availableWidth) ? screenWidthDp : availableWidth;
            float availableHeight = constraints.b();
            float height = Float.isInfinite(availableHeight) || Float.isNaN(availableHeight) ? screenHeightDp : availableHeight;
            // Only ORIENTATION_LANDSCAPE maps to Landscape; portrait, square and undefined
            // configuration values all become Portrait.
            Condition.Orientation orientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? Condition.Orientation.Landscape
                    : Condition.Orientation.Portrait;
            ConditionScope scope = new ConditionScope(width, height, screenWidthDp, screenHeightDp, orientation);
            // A false result flips the configured direction, so a HORIZONTAL element with a
            // failing condition renders its column element.
            boolean conditionsMet = ConditionKt.evaluateAll(element.getCondition$selnodex_ui_release(), scope);
            Direction direction = conditionsMet ? element.getDirection$selnodex_ui_release()
                    : element.getDirection$selnodex_ui_release().getOpposite();
            if (element.getTransition$selnodex_ui_release() == null) {
                $composer.Y(-502918386);
                // 384 is 256|128, which lands in the modifier slot (896), so RenderDirected skips
                // its own modifier check. The direction slot stays 0 and is checked there.
                element.RenderDirected(direction, dispatch, hv2.a, $composer, 384);
                $composer.p(false);
                return;
            }
            $composer.Y(-502918298);
            Transition transition = element.getTransition$selnodex_ui_release();
            // AdaptiveContentTransition gets the resolved direction, and DirectedContent renders
            // from the direction it is handed, not from the one computed here.
            AdaptiveContentTransitionKt.AdaptiveContentTransition(direction, transition,
                    c62.h(-1783747832, $composer, new DirectedContent(element, dispatch)), $composer, 384);
            $composer.p(false);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((bz) p1, (ad0) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }

    private static final class DirectedContent extends cc2 implements wq1 {
        final FlexElement element;
        final Function1 dispatch;

        DirectedContent(FlexElement element, Function1 dispatch) {
            super(3);
            this.element = element;
            this.dispatch = dispatch;
        }

        public final void invoke(Direction direction, ad0 composer, int changed) {
            int $dirty = changed;
            if ((changed & 14) == 0) {
                $dirty = changed | (((vr1) composer).f(direction) ? 4 : 2);
            }

            if (($dirty & 91) == 18) {
                vr1 skippingComposer = (vr1) composer;
                if (skippingComposer.A()) {
                    skippingComposer.R();
                    return;
                }
            }
            // Passes the direction slot computed above together with 384 for the modifier slot, so
            // RenderDirected checks only function1 and this itself.
            element.RenderDirected(direction, dispatch, hv2.a, composer, ($dirty & 14) | 384);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((Direction) p1, (ad0) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Also used by FlexStackElement; getOpposite swaps the two constants, so applying it twice
     * returns the original.
     */
    public enum Direction {
        HORIZONTAL,
        VERTICAL;

        @NotNull
        public final Direction getOpposite() {
            return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
        }
    }
}
