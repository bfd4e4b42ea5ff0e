// Stand-in for the graph library (not the real one): the grouping check.
package dalrarel.d.h.d;

import dalrarel.d.b.e;

public class k {
	/** True when the graph lacks any of the three grouping providers. */
	public static boolean b(e graph) {
		return graph.c(d.b) == null || graph.c(d.c) == null || graph.c(d.f) == null;
	}
}
