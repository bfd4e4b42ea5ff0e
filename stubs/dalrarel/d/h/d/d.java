// Stand-in for the graph library (not the real one): the keys of the grouping providers.
package dalrarel.d.h.d;

public class d {
	/** Is-a-group provider: c(node). */
	public static final Object b = "isGroup";
	/** A node's parent id: e(node). */
	public static final Object c = "parentId";
	/** A node's own id: e(node). */
	public static final Object f = "nodeId";
}
