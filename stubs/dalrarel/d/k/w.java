// Stand-in for the graph library (not the real one): a point list.
package dalrarel.d.k;

import java.util.List;

public class w {
	private final List points;

	/** New member: a list over the given points. */
	public w(List points) {
		this.points = points;
	}

	public int i() {
		return points.size();
	}

	/** A cursor at the first point. */
	public x j() {
		return new x(points);
	}
}
