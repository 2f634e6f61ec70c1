/*
 * Owns one HashMap created in the constructor; every value of i yields a new empty map.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap map;

    public MapHolder(int i) {
        switch (i) {
            case 1 -> this.map = new HashMap();
            default -> this.map = new HashMap();
        }
    }
}
