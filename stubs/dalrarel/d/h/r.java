// Stand-in for the graph library (not the real one): an edge's bends and ports.
package dalrarel.d.h;

import java.util.ArrayList;
import java.util.List;

import dalrarel.d.k.m;

public class r {
	final List points = new ArrayList();
	m source = new m(0, 0);
	m target = new m(0, 0);

	/** The number of bends. */
	public int j() {
		return points.size();
	}

	public m b(int index) {
		return (m) points.get(index);
	}

	/** Replaces bend index. */
	public void b(int index, double x, double y) {
		points.set(index, new m(x, y));
	}

	/** Appends a bend. */
	public void c(double x, double y) {
		points.add(new m(x, y));
	}
}
