// Stand-in for the graph library (not the real one): an edge.
package dalrarel.d.b;

import java.util.List;

public class i {
	private final e graph;
	private final z source;
	private final z target;

	i(e graph, z source, z target) {
		this.graph = graph;
		this.source = source;
		this.target = target;
		source.out.add(this);
		target.in.add(this);
	}

	/** The graph of this edge. */
	public e cb() {
		return graph;
	}

	/** The next incoming edge of the target, or null. */
	public i u() {
		return next(target.in);
	}

	/** The next outgoing edge of the source, or null. */
	public i x() {
		return next(source.out);
	}

	/** New member: the source node. */
	public z a() {
		return source;
	}

	/** New member: the target node. */
	public z b() {
		return target;
	}

	private i next(List edges) {
		final int index = edges.indexOf(this) + 1;
		return index < edges.size() ? (i) edges.get(index) : null;
	}
}
