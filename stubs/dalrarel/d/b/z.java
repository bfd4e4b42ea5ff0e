// Stand-in for the graph library (not the real one): a node.
package dalrarel.d.b;

import java.util.ArrayList;
import java.util.List;

public class z {
	private final e graph;
	final List in = new ArrayList();
	final List out = new ArrayList();

	z(e graph) {
		this.graph = graph;
	}

	/** The graph of this node. */
	public e i() {
		return graph;
	}

	/** The first incoming edge, or null. */
	public i r() {
		return in.isEmpty() ? null : (i) in.get(0);
	}

	/** The first outgoing edge, or null. */
	public i l() {
		return out.isEmpty() ? null : (i) out.get(0);
	}
}
