// Stand-in for the graph library (not the real one): a point cursor.
package dalrarel.d.k;

import java.util.List;

public class x {
	private final List points;
	private int index;

	x(List points) {
		this.points = points;
	}

	public m k() {
		return (m) points.get(index);
	}

	public void next() {
		index++;
	}

	public boolean ok() {
		return index < points.size();
	}
}
