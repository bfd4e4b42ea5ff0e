package dalrarel.graphml.input;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import dalrarel.c.b.b.b.b.h;
import dalrarel.d.b.e;
import dalrarel.d.e.qb;

/**
 * Reads the data of a node key (scope 1) or edge key (scope 2) with the given attr.name and hands
 * it to an acceptor: as a double for type 4, as a String for type 5.
 */
public class InputAttribute extends DataInputHandler {
	private final String name;
	private final qb acceptor;
	private final int scope;
	private final int type;

	public InputAttribute(String name, qb acceptor, int scope, int type) {
		this.name = name;
		this.acceptor = acceptor;
		this.scope = scope;
		this.type = type;
	}

	public boolean acceptKey(NamedNodeMap attributes, int index) {
		final Node forAttribute = attributes.getNamedItem("for");
		final Node attrName = attributes.getNamedItem("attr.name");
		// A key without for or attr.name is never accepted. Any scope other than 1 matches edge
		// keys, and index plays no part.
		return forAttribute != null && attrName != null
				&& (scope == 1 ? "node" : "edge").equals(forAttribute.getNodeValue())
				&& name.equals(attrName.getNodeValue());
	}

	protected void parseData(h parser, e graph, Object entity, boolean edge, Node dataValue) {
		final String text = dataValue.getTextContent();
		// Any type other than 4 hands over the raw text. For type 4, empty or non-numeric text
		// throws NumberFormatException out of the read.
		if (type == 4) {
			acceptor.b(entity, Double.parseDouble(text));
		} else {
			acceptor.b(entity, text);
		}
	}

	protected void applyDefault(h parser, e graph, Object entity) {
		// no default value
	}
}
