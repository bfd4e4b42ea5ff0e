// Stand-in for the graph library (not the real one): a graph of nodes, edges and data providers.
package dalrarel.d.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class e {
	private final List nodes = new ArrayList();
	private final List edges = new ArrayList();
	private final HashMap providers = new HashMap();

	/** The data provider registered under key, or null. */
	public l c(Object key) {
		return (l) providers.get(key);
	}

	/** A cursor over the nodes in creation order. */
	public f bb() {
		return new f(nodes);
	}

	/** New member: creates a node. */
	public z a() {
		final z node = new z(this);
		nodes.add(node);
		return node;
	}

	/** New member: creates an edge from source to target. */
	public i a(z source, z target) {
		final i edge = new i(this, source, target);
		edges.add(edge);
		return edge;
	}

	/** New member: registers a data provider under key. */
	public void a(Object key, l provider) {
		providers.put(key, provider);
	}

	/** New member: the edges in creation order. */
	public List j() {
		return edges;
	}
}
