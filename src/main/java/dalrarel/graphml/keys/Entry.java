package dalrarel.graphml.keys;

import dalrarel.d.b.z;
import dalrarel.d.k.m;

/**
 * A port of a node at a point.
 */
public abstract class Entry {
	protected final z node;
	protected final m point;

	/**
	 * Both fields are set once here and never change.
	 */
	protected Entry(z node, m point) {
		this.node = node;
		this.point = point;
	}
}
