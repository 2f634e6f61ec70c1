/*
 * Adapter whose resolve casts its data source to RecordedSource and returns that source's
 * snapshot; any other source type throws ClassCastException.
 */
package unnamed;

public final class SourceAdapter extends SourceBase {

    public final DataSource source;

    public SourceAdapter(final DataSource source) {
        this.source = source;
    }

    @Override
    public final SourceResult resolve() {
        return ((RecordedSource) this.source).snapshot();
    }
}
