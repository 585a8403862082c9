// Stand-in for the proto-lite runtime's map field.
package protolite;

import java.util.HashMap;

public final class LiteMap<K, V> extends HashMap<K, V> {
}
