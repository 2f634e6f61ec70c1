/*
 * Value key made of a work spec ID string and a generation number; equality, hashing and toString
 * each use both fields.
 */
package unnamed;

public final class WorkGenerationalId {

    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        // getClass throws NullPointerException on a null ID, so no instance is ever built with
        // one.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId workGenerationalId = (WorkGenerationalId) obj;
        if (!d62.e(this.workSpecId, workGenerationalId.workSpecId)) {
            return false;
        }
        return this.generation == workGenerationalId.generation;
    }

    @Override
    public final int hashCode() {
        // Computes generation + 31 × ID hash; an ID hash of 2 with generation 5 gives 67.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendAndBuild(new StringBuilder("WorkGenerationalId(workSpecId=").append(this.workSpecId).append(", generation="), this.generation, ')');
    }
}
