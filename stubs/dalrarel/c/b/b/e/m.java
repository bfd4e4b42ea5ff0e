// Stand-in for the graph library (not the real one): the registry of GraphML writers, in order.
package dalrarel.c.b.b.e;

import java.util.ArrayList;
import java.util.List;

public class m {
	private final List nodeAttributes = new ArrayList();
	private final List edgeAttributes = new ArrayList();

	public void d(Object attribute) {
		nodeAttributes.add(attribute);
	}

	public void e(Object attribute) {
		edgeAttributes.add(attribute);
	}

	/** New member: the node attributes. */
	public List b() {
		return nodeAttributes;
	}

	/** New member: the edge attributes. */
	public List c() {
		return edgeAttributes;
	}
}
