package dalrarel.graphml.keys;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import dalrarel.d.b.z;
import dalrarel.d.h.m;
import dalrarel.graphml.input.DataInputHandler;
import dalrarel.graphml.io.GeometryParser;

/**
 * This key handler reads the geometry data of nodes from graphml files. It
 * accepts node keys with the name <code>geometry</code> and parses their
 * <code>Geometry</code> elements.
 */
public class GeometryKeyHandler extends DataInputHandler {
	/**
	 * Accepts a key only when "for" is "node" and "attr.name" is "geometry". A missing attribute
	 * rejects it.
	 */
	public boolean acceptKey(NamedNodeMap attributes, int index) {
		final Node forAttribute = attributes.getNamedItem("for");
		if (forAttribute == null) {
			return false;
		} else {
			if (!"node".equals(forAttribute.getNodeValue())) {
				return false;
			}
		}
		// now check rest of values
		final Node attrName = attributes.getNamedItem("attr.name");
		if (attrName != null) {
			if ("geometry".equals(attrName.getNodeValue())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Edge data and graphs that are not an m are ignored. Only element children in the graphml
	 * namespace named Geometry are parsed, each against pane.h(node). A DOM built without
	 * namespace support has null namespace and local names, so nothing matches.
	 */
	protected void parseData(dalrarel.c.b.b.b.b.h parser, dalrarel.d.b.e graph,
			Object entity, boolean edge, Node dataValue) {
		if (edge) {
			return;
		}
		if (graph instanceof m) {
			final z node = (z) entity;
			final m pane = (m) graph;
			final NodeList childNodes = dataValue.getChildNodes();
			if (childNodes != null) {
				for (int i = 0; i < childNodes.getLength(); i++) {
					final Node c = childNodes.item(i);
					if (c.getNodeType() == Node.ELEMENT_NODE) {
						if ("http://www.yworks.com/xml/graphml".equals(c.getNamespaceURI())) {
							if ("Geometry".equals(c.getLocalName())) {
								GeometryParser.parse(c, pane.h(node));
							}
						}
					}
				}
			}
		}
	}
	
	protected void applyDefault(dalrarel.c.b.b.b.b.h parser, dalrarel.d.b.e graph, Object entity) {
		// no default value
	}
}
