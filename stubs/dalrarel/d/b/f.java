// Stand-in for the graph library (not the real one): a node cursor.
package dalrarel.d.b;

import java.util.List;

public class f {
	private final List nodes;
	private int index;

	f(List nodes) {
		this.nodes = nodes;
	}

	public boolean ok() {
		return index < nodes.size();
	}

	public void next() {
		index++;
	}

	public z node() {
		return (z) nodes.get(index);
	}
}
