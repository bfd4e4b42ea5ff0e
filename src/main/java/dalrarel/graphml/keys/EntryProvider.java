/*
 * Makes per-node entries for the edges at a node and lists the nodes to write, optionally filtered
 * by a key. createEntryIterator records each entry under its edge in the outgoing or incoming map.
 * Until it has run for a node, getOutgoingEntry and getIncomingEntry return null for that node's
 * edges. Providers made by restrictToKey share both maps, so entries recorded through any of them
 * are visible through all.
 */
package dalrarel.graphml.keys;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import dalrarel.d.b.cb;
import dalrarel.d.b.l;
import dalrarel.d.b.z;
import dalrarel.d.h.m;
import dalrarel.graphml.output.ElementProvider;

/**
 * Provides the nodes of a graph and creates one entry for each port of the
 * edges adjacent to a node.
 * <p>
 * The provider can be restricted to a single key. A restricted provider only
 * returns the nodes whose lookup value matches the value of that key.
 * </p>
 */
public class EntryProvider extends ElementProvider {
	/**
	 * Each call to createEntryIterator puts a fresh entry here per edge, replacing any entry from
	 * an earlier call.
	 */
	private HashMap outgoingEntries;
	private HashMap incomingEntries;
	/**
	 * Null for providers built by the public constructor; set only through restrictToKey.
	 */
	private Object filterKey;
	
	private boolean useAlternateValues = false;

	public EntryProvider(dalrarel.d.b.e g) {
		super(g);
		this.outgoingEntries = new HashMap();
		this.incomingEntries = new HashMap();
	}
	
	private EntryProvider(dalrarel.d.b.e g, Object filterKey, HashMap outgoingEntries,
			HashMap incomingEntries) {
		super(g);
		this.filterKey = filterKey;
		this.outgoingEntries = outgoingEntries;
		this.incomingEntries = incomingEntries;
	}

	public Iterator createEntryIterator(Object node) {
		// Entries that compare equal are dropped. Each EdgeEntry is distinct per edge and
		// direction. NodeEntry objects compare by node and point, so two edges with the same point
		// collapse into one result, though both stay in the maps.
		Set result = new HashSet();
		z n = (z) node;

		// Edges reached through n.r() and u() go, with outgoing false, into the incoming map;
		// those from n.l() and x() go, with outgoing true, into the outgoing map.
		for (dalrarel.d.b.i in = n.r(); in != null; in = in.u()) {
			final Entry entry = createEntry(n, in, false);
			incomingEntries.put(in, entry);
			result.add(entry);
		}

		for (dalrarel.d.b.i out = n.l(); out != null; out = out.x()) {
			final Entry entry = createEntry(n, out, true);
			outgoingEntries.put(out, entry);
			result.add(entry);
		}

		return result.iterator();
	}

	Entry createEntry(z n, dalrarel.d.b.i edge,
			boolean outgoing) {
		final m pane = (m) n.i();
		if (useAlternateValues) {
			if (outgoing) {
				// Outgoing entries use pane.o(edge), the value the "sourcePort" attributes carry;
				// incoming entries use pane.v(edge), the "targetPort" value.
				return new NodeEntry(n, pane.o(edge));
			} else {
				return new NodeEntry(n, pane.v(edge));
			}
		} else {
			if (outgoing) {
				return new EdgeEntry(n, edge, outgoing, pane.o(edge));
			} else {
				return new EdgeEntry(n, edge, outgoing, pane.v(edge));
			}
		}
	}

	public Object getOutgoingEntry(Object edge) {
		return outgoingEntries.get(edge);
	}
	
	public Object getIncomingEntry(Object edge) {
		return incomingEntries.get(edge);
	}

	/**
	 * Returns null when dalrarel.d.h.d.k.b(graph) holds or the lookup's c rejects the key, so
	 * callers must handle null.
	 */
	public dalrarel.c.b.b.e.g restrictToKey(final Object key) {
		if (dalrarel.d.h.d.k.b(graph)) {
			return null;
		}
		if (graph.c(dalrarel.d.h.d.d.b).c(key)) {
			// The new provider shares this provider's two entry maps rather than copies.
			return new EntryProvider(graph, key, outgoingEntries, incomingEntries);
		} 
		return null;
	}

	private static final class EdgeEntry extends Entry {
		private dalrarel.d.b.i edge;
		protected boolean outgoing;

		public EdgeEntry(z n, dalrarel.d.b.i e, boolean outgoing,
				dalrarel.d.k.m p) {
			super(n, p);
			this.outgoing = outgoing;
			edge = e;
		}

		/**
		 * The point is ignored here: node, edge and direction decide equality, and hashCode uses
		 * the same three fields.
		 */
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			final EdgeEntry edgeEntry = (EdgeEntry) o;

			if (outgoing != edgeEntry.outgoing) {
				return false;
			}
			if (node != null ? !node.equals(edgeEntry.node)
					: edgeEntry.node != null) {
				return false;
			}
			if (edge != null ? !edge.equals(edgeEntry.edge) : edgeEntry.edge != null) {
				return false;
			}

			return true;
		}

		public int hashCode() {
			int result;
			result = (outgoing ? 1 : 0);
			result = 31 * result + (edge != null ? edge.hashCode() : 0);
			result = 31 * result + (node != null ? node.hashCode() : 0);
			return result;
		}
	}

	private static final class NodeEntry extends Entry {
		public NodeEntry(z n, dalrarel.d.k.m p) {
			super(n, p);
		}

		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			final NodeEntry nodeEntry = (NodeEntry) o;

			if (node != null ? !node.equals(nodeEntry.node)
					: nodeEntry.node != null) {
				return false;
			}
			if (point != null ? !point.equals(nodeEntry.point) : nodeEntry.point != null) {
				return false;
			}

			return true;
		}

		public int hashCode() {
			int result;
			result = (point != null ? point.hashCode() : 0);
			result = 31 * result + (node != null ? node.hashCode() : 0);
			return result;
		}
	}

	public Iterator g() {
		if (dalrarel.d.h.d.k.b(graph)) {
			return super.g();
		}
		
		final l lookup = graph.c(dalrarel.d.h.d.d.c);
		final l filterLook = graph.c(dalrarel.d.h.d.d.f);
		
		if (filterKey == null) {
			// without a key only the nodes without a lookup value are returned
			final cb all = new cb();
			for (dalrarel.d.b.f nodes = graph.bb(); nodes.ok(); nodes
					.next()) {
				final z node = nodes.node();
				if (lookup.e(node) == null) {
					all.add(node);
				}
			}
			return all.iterator();
		} else {
			final cb all = new cb();
			final Object filterValue = filterLook.e(filterKey);
			for (dalrarel.d.b.f nodes = graph.bb(); nodes.ok(); nodes
					.next()) {
				final z node = nodes.node();
				// Compared by reference, so a value that is equal but not the same object does not
				// match. A null filterValue selects the nodes without a lookup value.
				if (lookup.e(node) == filterValue) {
					all.add(node);
				}
			}
			return all.iterator();
		}
	}
	
	public Iterator f() {
		if (dalrarel.d.h.d.k.b(graph)) {
			return super.f();
		}
		if (filterKey == null) {
			return super.f();
		}
		// Restricted providers return the inherited restrictedIterator field itself, not a new
		// iterator.
		return restrictedIterator;
	}

}
