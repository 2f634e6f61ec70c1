/*
 * Coordinates object standing in for an oo2 node, forwarding most queries to its m43 coordinator
 * A. Positions going into or out of A are shifted by getOffset(), which compares where this
 * wrapper and where the coordinator place the root's origin. e0 converts positions between two
 * wrappers through their nearest shared wrapper, or through each tree's root when none exists.
 */
package unnamed;

public final class WrappedLayoutCoordinates implements ic2 {

    public final oo2 node;

    public WrappedLayoutCoordinates(oo2 wrapper) {

        this.node = wrapper;
    }

    @Override
    public final boolean l() {
        return node.A.l();
    }

    @Override
    public final long E(long localPosition) {
        return node.A.E(r73.g(localPosition, getOffset()));
    }

    @Override
    public final void r(float[] matrix) {
        node.A.r(matrix);
    }

    /**
     * Requires attachment; takes the coordinator C of the m43 at node.A.A.R.e and returns the D of
     * its U0 wrapper, or null when either link is missing. i below does the same starting from
     * node.A.C.
     */
    @Override
    public final ic2 O() {
        if (!l()) {
            j22.b("LayoutCoordinate operations are only valid when isAttached is true");
        }
        m43 coordinator = ((m43) node.A.A.R.e).C;
        if (coordinator != null) {
            oo2 wrapper = coordinator.U0();
            if (wrapper != null) {
                return wrapper.D;
            }
        }
        return null;
    }

    @Override
    public final void t(ic2 sourceCoordinates, float[] matrix) {

        node.A.t(sourceCoordinates, matrix);
    }

    @Override
    public final ic2 i() {
        if (!l()) {
            j22.b("LayoutCoordinate operations are only valid when isAttached is true");
        }
        m43 coordinator = node.A.C;
        if (coordinator != null) {
            oo2 wrapper = coordinator.U0();
            if (wrapper != null) {
                return wrapper.D;
            }
        }
        return null;
    }

    @Override
    public final long w() {
        jh3 wrapper = node;
        // Packs h into the upper 32 bits and n into the lower; masking n keeps a negative n from
        // filling the upper half. h = 100, n = 50 gives 0x0000006400000032.
        return ((long) wrapper.h << 32) | ((long) wrapper.n & 0xFFFFFFFFL);
    }

    @Override
    public final long Z(ic2 sourceCoordinates, long sourcePosition) {
        return e0(sourceCoordinates, sourcePosition);
    }

    @Override
    public final long H(long relativeToSource) {
        long position = node.A.H(relativeToSource);

        return r73.g(position, getOffset());
    }

    @Override
    public final long b0(long localPosition) {
        return r73.g(node.A.b0(localPosition),
                getOffset());
    }

    @Override
    public final long d(long localPosition) {
        return node.A.d(r73.g(localPosition, getOffset()));
    }

    /**
     * Both terms are measured from the root found by l40.o: e0 through the root's wrapper D and
     * node.A.e0 through the root's coordinator A, combined with r73.f.
     */
    public final long getOffset() {
        oo2 node = this.node;
        oo2 root = l40.o(node);
        return r73.f(
                e0(root.D, 0L),
                node.A.e0(root.A, 0L));
    }

    @Override
    public final long e0(ic2 sourceCoordinates, long relativeToSource) {
        oo2 node = this.node;
        if (sourceCoordinates instanceof WrappedLayoutCoordinates) {
            oo2 otherCoordinates = ((WrappedLayoutCoordinates) sourceCoordinates).node;
            m43 otherCoordinator = otherCoordinates.A;
            otherCoordinator.f1();

            final oo2 commmonAncestorWrapper = node.A
                    .S0(otherCoordinator)
                    .U0();

            // With a shared wrapper, each node's N0 offset to it is combined through t42, giving
            // the source position in this node's space as integers.
            if (commmonAncestorWrapper != null) {
                long sum = t42.c(otherCoordinates.N0(commmonAncestorWrapper, false),
                        l40.B(relativeToSource));
                long difference = node.N0(commmonAncestorWrapper, false);
                long othersInThis = t42.b(sum, difference);
                // Convert the integer offset to a float offset
                return (long) Float.floatToRawIntBits((int) (othersInThis >> 32)) << 32
                        | Float.floatToRawIntBits((int) (othersInThis & 0xffffffffL)) & 0xffffffffL;
            }
            // Without a shared wrapper, each side is measured to its own root plus root.B, the
            // difference is turned to floats, and the roots' parent coordinators C finish the
            // conversion.
            oo2 hisRoot = l40.o(otherCoordinates);
            long sum = t42.c(otherCoordinates.N0(hisRoot, false), hisRoot.B);
            long relativeOffset = t42.c(sum, l40.B(relativeToSource));

            oo2 myRoot = l40.o(node);
            long otherNodeOffset = t42.c(node.N0(myRoot, false), myRoot.B);

            long othersInThis = t42.b(relativeOffset, otherNodeOffset);
            long x = Float.floatToRawIntBits((int) (othersInThis >> 32));
            long position = Float.floatToRawIntBits((int) (othersInThis & 0xffffffffL)) & 0xffffffffL | x << 32;
            m43 myRootCoordinator = myRoot.A.C;
            m43 hisRootCoordinator = hisRoot.A.C;
            return myRootCoordinator.e0(hisRootCoordinator, position);
        }
        // A source that is not a wrapper is reached by mapping into the root's wrapper, combining
        // root.B as floats through r73.f, and applying what the root's parent coordinator, or the
        // root coordinator itself when it has none, reports for the source's origin.
        oo2 root = l40.o(node);
        m43 rootCoordinator = root.A;
        long inRoot = e0(root.D, relativeToSource);
        long rootPosition = root.B;
        long x = Float.floatToRawIntBits((int) (rootPosition >> 32));
        long inRootOffset = r73.f(inRoot,
                0xffffffffL & Float.floatToRawIntBits((int) (rootPosition & 0xffffffffL)) | x << 32);
        ic2 parentCoordinates = rootCoordinator.i();
        return r73.g(inRootOffset,
                ((m43) (parentCoordinates != null ? parentCoordinates : rootCoordinator))
                        .e0(sourceCoordinates, 0L));
    }

    @Override
    public final mr3 g0(ic2 sourceCoordinates, boolean clipBounds) {
        return node.A.g0(sourceCoordinates, clipBounds);
    }

    @Override
    public final long j0(long relativeToWindow) {
        return node.A.j0(r73.g(relativeToWindow,
                getOffset()));
    }
}
