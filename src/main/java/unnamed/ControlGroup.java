/*
 * Groups edge-attached r80 controls under a parent gk4 and pushes the parent's inset pair and
 * background color onto each control's cached view state. The constructor claims the controls and
 * registers the group with the parent. Only when the group is newly added does it copy the
 * parent's current and target insets and color, then run applyLayout and applyBackground. Each
 * view update is skipped when the value cached in the control's oo3 state already matches.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class ControlGroup {
    /**
     * Read in the constructor only: b holds the registered groups, c and d the current and target
     * insets, e the background color.
     */
    public final gk4 parent;
    /**
     * Claimed controls, kept in the order of the constructor's list; both apply methods walk it
     * from last to first.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Copied into each control's c by applyLayout; its edge component decides visibility and the
     * margin handed on to other controls.
     */
    public h32 currentInsets;
    /**
     * Copied into each control's d; its edge component becomes the control's width or height.
     */
    public h32 targetInsets;
    public boolean hasChanged;
    public int pendingSize;

    public ControlGroup(gk4 parent, ArrayList childControls) {
        super();
        this.parent = parent;
        this.targetInsets = h32.e;
        this.currentInsets = h32.e;
        // With false the loop only walks the list and changes nothing; the true pass does the
        // claiming.
        attachItems(childControls, false);
        attachItems(childControls, true);
        ArrayList parentGroups = parent.b;
        if (!parentGroups.contains(this)) {
            parentGroups.add(this);
            h32 parentCurrentInsets = parent.c;
            h32 parentTargetInsets = parent.d;
            this.currentInsets = parentCurrentInsets;
            this.targetInsets = parentTargetInsets;
            applyLayout();
            applyBackground(parent.e);
        }
    }

    /**
     * Claims each control when shouldAttach is true, setting its e back-reference and appending it
     * to items. A control whose e is already set throws IllegalStateException with its one-based
     * position, for example (2/5) for the second of five; controls before it stay claimed.
     */
    public final void attachItems(List layoutControls, boolean shouldAttach) {
        List sourceList = layoutControls;
        final int totalCount = sourceList.size();
        int currentIndex = 0;
        while (currentIndex < totalCount) {
            int index = currentIndex;
            final r80 layoutControl = (r80) sourceList.get(index);
            if (shouldAttach == true) {
                ControlGroup controllingGroup = layoutControl.e;
                if (controllingGroup != null) {
                    throw new IllegalStateException(
                            "" + layoutControl + " (" + (index + 1) + '/'
                                    + totalCount +
                                    ") is already controlled by " + controllingGroup +
                                    " but is still added to " + this
                    );
                }
                layoutControl.e = this;
                this.items.add(layoutControl);
            }
            currentIndex++;
        }

    }

    /**
     * Walks items backwards and skips controls whose g flag is set. A control whose cached h
     * already equals targetColor is left alone; otherwise its ColorDrawable f is recolored, stored
     * as the state's e, and set as the view background when a view exists in state.i.
     */
    public final void applyBackground(int targetColor) {
        ArrayList items = this.items;
        int lastIndex = items.size() - 1;
        int currentIndex = lastIndex;
        for (; currentIndex >= 0; currentIndex--) {
            r80 item = (r80) items.get(currentIndex);
            if (!item.g) {
                ColorDrawable background = item.f;
                if (item.h != targetColor) {
                    item.h = targetColor;
                    background.setColor(targetColor);
                    oo3 state = item.b;
                    state.e = background;
                    mg3 group = state.i;
                    if (group != null) {
                        ((View) group.o).setBackground(background);
                    }
                }
            }

        }
    }

    /**
     * Lays out controls from last to first, so each control's margins are the layoutSizes of the
     * controls after it, combined by h32.a; the last item gets h32.e.
     */
    public final void applyLayout() {
        ArrayList items = this.items;
        h32 sizes = h32.e;
        int lastIndex = items.size() - 1;
        int currentIndex = lastIndex;
        for (; currentIndex >= 0; currentIndex--) {
            r80 item = (r80) items.get(currentIndex);
            h32 parentSizes = this.currentInsets;
            h32 preceedingSizes = this.targetInsets;
            item.c = parentSizes;
            oo3 state = (oo3) item.b;
            item.d = preceedingSizes;
            // Margins map h32 components a, b, c, d to left, top, right, bottom.
            if (!state.c.equals(sizes)) {
                state.c = sizes;
                mg3 group = state.i;
                if (group != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) group.n;
                    layoutParams.leftMargin = sizes.a;
                    layoutParams.topMargin = sizes.b;
                    layoutParams.rightMargin = sizes.c;
                    layoutParams.bottomMargin = sizes.d;
                    ((View) group.o).setLayoutParams(layoutParams);
                }
            }
            h32 layoutSizes;
            int preceedingSize;
            // item.a selects the edge: 1 left, 2 top, 4 right, 8 bottom
            switch (item.a) {
                default: {
                    preceedingSize = 0;
                    layoutSizes = h32.e;
                }
                break;
                // Left edge: the current left inset sets visibility and the margin handed on,
                // while the target left inset sets the width. With current 0 and target 48, the
                // control gets width 48 but is hidden and passes on h32.c(0, 0, 0, 0).
                case 1: {
                    preceedingSize = item.c.a;
                    int size = item.d.a;
                    if (state.a != size) {
                        state.a = size;
                        mg3 group = state.i;
                        if (group != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) group.n;
                            layoutParams.width = size;
                            ((View) group.o).setLayoutParams(layoutParams);
                        }
                    }
                    layoutSizes = h32.c(preceedingSize, 0, 0, 0);
                }
                break;
                case 2: {
                    preceedingSize = item.c.b;
                    int size = item.d.b;
                    if (state.b != size) {
                        state.b = size;
                        mg3 group = state.i;
                        if (group != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) group.n;

                            layoutParams.height = size;
                            ((View) group.o).setLayoutParams(layoutParams);
                        }
                    }
                    layoutSizes = h32.c(0, preceedingSize, 0, 0);
                }
                break;
                // Right-edge controls use state.a as their width like left ones, and bottom ones
                // below use state.b as their height like top ones.
                case 4: {
                    preceedingSize = item.c.c;
                    int size = item.d.c;
                    if (state.a != size) {
                        state.a = size;
                        mg3 group = state.i;
                        if (group != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) group.n;
                            layoutParams.width = size;
                            ((View) group.o).setLayoutParams(layoutParams);
                        }
                    }
                    layoutSizes = h32.c(0, 0, preceedingSize, 0);
                }
                break;
                case 8: {
                    preceedingSize = item.c.d;
                    int size = item.d.d;
                    if (state.b != size) {
                        state.b = size;
                        mg3 group = state.i;
                        if (group != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) group.n;

                            layoutParams.height = size;
                            ((View) group.o).setLayoutParams(layoutParams);
                        }
                    }
                    layoutSizes = h32.c(0, 0, 0, preceedingSize);
                }
                break;
            }
            // Visibility 0 is View.VISIBLE and 8 is View.GONE; the cached flag d avoids repeating
            // the call.
            boolean isItemVisible = (preceedingSize) > 0;
            if (state.d != isItemVisible) {
                state.d = isItemVisible;
                mg3 group = state.i;
                if (group != null) {
                    ((View) group.o).setVisibility(((isItemVisible) ? 0 : 8));
                }
            }
            float itemAlpha = (preceedingSize) > 0 ? 1.0F : 0.0F;
            item.a(itemAlpha);
            itemAlpha = (preceedingSize) > 0 ? 1.0F : 0.0F;
            item.b(itemAlpha);
            // Collected for the next control in the walk, which is the one before this in items.
            sizes = h32.a(sizes, layoutSizes);
        }

    }
}
