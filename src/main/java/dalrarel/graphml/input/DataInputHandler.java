package dalrarel.graphml.input;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import dalrarel.c.b.b.b.b.h;
import dalrarel.d.b.e;

/**
 * Reads the data of one GraphML key into the graph.
 */
public abstract class DataInputHandler {
	/**
	 * Tells whether this handler reads the key with the given attributes; index is the key's
	 * position among the file's keys.
	 */
	public abstract boolean acceptKey(NamedNodeMap attributes, int index);

	/**
	 * Reads one data element of entity, where edge tells whether entity is an edge. It is called
	 * only with a non-null dataValue.
	 */
	protected abstract void parseData(h parser, e graph, Object entity, boolean edge,
			Node dataValue);

	/**
	 * Called for each accepted key that entity has no data element for.
	 */
	protected abstract void applyDefault(h parser, e graph, Object entity);

	/**
	 * Hands the handler the data element of a node or edge, or null where it has none, which
	 * applies the default.
	 */
	public void handleData(h parser, e graph, Object entity, boolean edge, Node dataValue) {
		if (dataValue == null) {
			applyDefault(parser, graph, entity);
		} else {
			parseData(parser, graph, entity, edge, dataValue);
		}
	}
}
