// Stand-in for proto-lite map.
package protolite;

import java.util.HashMap;

/**
 * A plain HashMap here, unlike protobuf-lite's MapFieldLite, which keeps insertion order and can
 * be made immutable.
 */
public final class LiteMap<K, V> extends HashMap<K, V> {
}
