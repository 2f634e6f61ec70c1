package unnamed;

/** PresetDatabase's companion: the lock under which its one instance is built. */
public final class DatabaseCompanion {
}
