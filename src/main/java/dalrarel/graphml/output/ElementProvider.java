package dalrarel.graphml.output;

import java.util.Collections;
import java.util.Iterator;

import dalrarel.c.b.b.e.g;
import dalrarel.d.b.cb;
import dalrarel.d.b.e;
import dalrarel.d.b.f;

/**
 * Provides the nodes, edges and port entries of a graph for writing.
 */
public abstract class ElementProvider implements g {
	protected final e graph;

	/** The edges of a nested graph: none, they are written with the top graph. */
	protected Iterator restrictedIterator = Collections.EMPTY_LIST.iterator();

	protected ElementProvider(e graph) {
		this.graph = graph;
	}

	/** All nodes. */
	public Iterator g() {
		// Copies the nodes into a new list on each call, so the returned iterator does not share
		// the cursor's position.
		final cb all = new cb();
		for (f nodes = graph.bb(); nodes.ok(); nodes.next()) {
			all.add(nodes.node());
		}
		return all.iterator();
	}

	/** All edges. */
	public Iterator f() {
		return graph.j().iterator();
	}

	/** The port entries of a node. */
	public abstract Iterator createEntryIterator(Object node);

	/** The entry of an edge at its source, made by createEntryIterator. */
	public abstract Object getOutgoingEntry(Object edge);

	/** The entry of an edge at its target, made by createEntryIterator. */
	public abstract Object getIncomingEntry(Object edge);

	/** The provider of a group's nested graph, or null. */
	public abstract g restrictToKey(Object key);
}
