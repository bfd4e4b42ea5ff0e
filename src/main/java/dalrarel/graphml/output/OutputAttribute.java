package dalrarel.graphml.output;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import dalrarel.d.b.l;

/**
 * Writes a node attribute (scope 1) or edge attribute (scope 2) to GraphML: its key, typed double
 * for type 4 and string for type 5, and the value of the provider for each element.
 */
public class OutputAttribute {
	private final String name;
	private final l provider;
	private final int scope;
	private final int type;

	public OutputAttribute(String name, l provider, int scope, int type) {
		this.name = name;
		this.provider = provider;
		this.scope = scope;
		this.type = type;
	}

	public void writeKey(XMLStreamWriter writer, String id) throws XMLStreamException {
		writer.writeEmptyElement("key");
		writer.writeAttribute("id", id);
		// Any scope other than 1 writes an edge key, and any type other than 4 writes a string
		// key, matching how InputAttribute reads them.
		writer.writeAttribute("for", scope == 1 ? "node" : "edge");
		writer.writeAttribute("attr.name", name);
		writer.writeAttribute("attr.type", type == 4 ? "double" : "string");
	}

	public void writeData(XMLStreamWriter writer, String id, Object element)
			throws XMLStreamException {
		writer.writeStartElement("data");
		writer.writeAttribute("key", id);
		// A data element is written for every element. A null value becomes the text null, and a
		// Double 200 becomes 200.0.
		writer.writeCharacters(String.valueOf(provider.e(element)));
		writer.writeEndElement();
	}
}
