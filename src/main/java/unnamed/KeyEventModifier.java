/*
 * Carries two key-event handlers and transfers them onto a KeyEventNode. create builds a fresh
 * node holding both handlers, and update rewrites the handlers of an existing node in place.
 * Equality and hashCode compare the handlers by reference, so a new lambda instance makes the
 * element unequal to the previous one. inspectableProperties reports whichever handlers are
 * non-null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class KeyEventModifier extends ModifierNodeElement {
    public final Function1 onKeyEvent;
    public final Function1 onPreviewKeyEvent;

    public KeyEventModifier(Function1 function1, Function1 function12) {
        this.onKeyEvent = function1;
        this.onPreviewKeyEvent = function12;
    }

    @Override
    public final ModifierNode create() {
        KeyEventNode keyEventNode = new KeyEventNode();
        keyEventNode.onKeyEvent = this.onKeyEvent;
        keyEventNode.onPreviewKeyEvent = this.onPreviewKeyEvent;
        return keyEventNode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyEventModifier)) {
            return false;
        }
        // Compares by identity, not equals, so two separately created but identical lambdas count
        // as different.
        return this.onKeyEvent == ((KeyEventModifier) obj).onKeyEvent && this.onPreviewKeyEvent == ((KeyEventModifier) obj).onPreviewKeyEvent;
    }

    public int hashCode() {
        Function1 function1 = this.onKeyEvent;
        // A null handler contributes 0, so two null handlers hash to 0, and only a preview handler
        // with hash h gives h.
        int hashCode = (function1 != null ? function1.hashCode() : 0) * 31;
        Function1 function12 = this.onPreviewKeyEvent;
        return hashCode + (function12 != null ? function12.hashCode() : 0);
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        Function1 function1 = this.onKeyEvent;
        if (function1 != null) {
            inspectorInfo.name = "onKeyEvent";
            inspectorInfo.properties.set(function1, "onKeyEvent");
        }
        Function1 function12 = this.onPreviewKeyEvent;
        if (function12 != null) {
            // When both handlers are set, the name ends up as onPreviewKeyEvent because this
            // assignment overwrites the first one.
            inspectorInfo.name = "onPreviewKeyEvent";
            inspectorInfo.properties.set(function12, "onPreviewKeyEvent");
        }
    }

    @Override
    public final void update(ModifierNode node) {
        // The cast assumes the node was built by create; a node of any other type throws
        // ClassCastException.
        KeyEventNode keyEventNode = (KeyEventNode) node;
        keyEventNode.onKeyEvent = this.onKeyEvent;
        keyEventNode.onPreviewKeyEvent = this.onPreviewKeyEvent;
    }
}
