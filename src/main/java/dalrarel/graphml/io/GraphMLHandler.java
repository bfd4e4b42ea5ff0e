/*
 * Reads GraphML into a graph and writes a graph out as GraphML, both in the GraphML namespace.
 * Reading parses the whole stream into a DOM and binds each key id to the first accepting reader
 * from a registry. It then creates a node per node element and an edge per edge element whose ends
 * are known, and readData hands each one the data for every bound key of its kind. Writing
 * declares one key per registered writer and then recurses through writeGraph, which shares one id
 * map across nested graphs so that edges can refer to nodes and ports written at any depth.
 */
package dalrarel.graphml.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import dalrarel.c.b.b.b.b.g;
import dalrarel.c.b.b.b.b.h;
import dalrarel.d.b.i;
import dalrarel.d.b.z;
import dalrarel.d.h.m;
import dalrarel.graphml.attributes.GraphMLGeometryRegistry;
import dalrarel.graphml.input.DataInputHandler;
import dalrarel.graphml.keys.EntryProvider;
import dalrarel.graphml.keys.GeometryKeyHandler;
import dalrarel.graphml.output.ElementProvider;
import dalrarel.graphml.output.OutputAttribute;

/**
 * Reads and writes graphs as GraphML: node geometry, edge ports and bends, and the groups of a
 * graph as nested graphs (read back flat).
 */
public class GraphMLHandler extends dalrarel.d.i.g {
	/**
	 * Reading and writing both use this namespace, and reading finds no elements outside it.
	 */
	private static final String NS = "http://graphml.graphdrawing.org/xmlns";

	/**
	 * Each key goes to the first reader that accepts it; each node and edge hands its data for
	 * the accepted keys of its kind to their readers.
	 */
	public void a(m graph, InputStream in) throws IOException {
		final g registry = new g();
		GraphMLGeometryRegistry.registerGraphMLKeys(registry);
		// GeometryKeyHandler is registered after the GraphML keys, so it only receives keys that
		// none of those readers accept.
		registry.b(new GeometryKeyHandler());
		final h parser = new h();
		final Document document = parser.b(in);

		// LinkedHashMap keeps keys in document order, so each entity's readers run in that order.
		// A repeated key id replaces the reader but keeps its first position.
		final Map nodeKeys = new LinkedHashMap();
		final Map edgeKeys = new LinkedHashMap();
		final NodeList keys = document.getElementsByTagNameNS(NS, "key");
		for (int index = 0; index < keys.getLength(); index++) {
			final Element key = (Element) keys.item(index);
			for (Iterator readers = registry.iterator(); readers.hasNext();) {
				final DataInputHandler reader = (DataInputHandler) readers.next();
				if (reader.acceptKey(key.getAttributes(), index)) {
					// A key accepted with a for value other than node or edge is dropped, yet it
					// still ends the search through the readers.
					final String kind = key.getAttribute("for");
					if ("node".equals(kind)) {
						nodeKeys.put(key.getAttribute("id"), reader);
					} else if ("edge".equals(kind)) {
						edgeKeys.put(key.getAttribute("id"), reader);
					}
					break;
				}
			}
		}

		final Map nodes = new HashMap();
		// getElementsByTagNameNS searches at any depth, so nodes of nested graphs are created too
		// and the graph comes back flat.
		final NodeList nodeElements = document.getElementsByTagNameNS(NS, "node");
		for (int index = 0; index < nodeElements.getLength(); index++) {
			final Element element = (Element) nodeElements.item(index);
			final z node = graph.a();
			// With a repeated node id, the map keeps the last such node, so edges naming that id
			// attach to it.
			nodes.put(element.getAttribute("id"), node);
			readData(parser, graph, node, false, element, nodeKeys);
		}
		final NodeList edgeElements = document.getElementsByTagNameNS(NS, "edge");
		for (int index = 0; index < edgeElements.getLength(); index++) {
			final Element element = (Element) edgeElements.item(index);
			final z source = (z) nodes.get(element.getAttribute("source"));
			final z target = (z) nodes.get(element.getAttribute("target"));
			// An edge whose source or target id names no node is skipped together with its data.
			if (source != null && target != null) {
				readData(parser, graph, graph.a(source, target), true, element, edgeKeys);
			}
		}
	}

	private static void readData(h parser, m graph, Object entity, boolean edge, Element element,
			Map keys) {
		// Only direct data children count. If two data elements share a key, putIfAbsent keeps the
		// first.
		final Map data = new HashMap();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (NS.equals(child.getNamespaceURI()) && "data".equals(child.getLocalName())) {
				data.putIfAbsent(((Element) child).getAttribute("key"), child);
			}
		}
		// Every bound key of this kind is visited, passing null where the element has no data so
		// that the reader applies its default.
		for (Iterator it = keys.entrySet().iterator(); it.hasNext();) {
			final Map.Entry key = (Map.Entry) it.next();
			((DataInputHandler) key.getValue()).handleData(parser, graph, entity, edge,
					(Node) data.get(key.getKey()));
		}
	}

	/**
	 * Writes a key per registered attribute, then the graph: each node with a port per entry and
	 * the nested graph of a group, then each edge with the ports of its two ends.
	 */
	public void a(m graph, OutputStream out) throws IOException {
		final dalrarel.c.b.b.e.m registry = new dalrarel.c.b.b.e.m();
		GraphMLGeometryRegistry.registerNodeEdgeAttributes(registry);
		try {
			final XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out,
					"UTF-8");
			writer.writeStartDocument("UTF-8", "1.0");
			writer.writeStartElement("graphml");
			// Later elements are written without a namespace argument and belong to GraphML only
			// through this default declaration.
			writer.writeDefaultNamespace(NS);
			// Key ids are the prefix, then d, then the writer's index: nd0, nd1 for node writers
			// and ed0 for the first edge writer. writeData builds the same ids, so both must see
			// the writers in the same order.
			writeKeys(writer, registry.b(), "n");
			writeKeys(writer, registry.c(), "e");
			final EntryProvider provider = new EntryProvider(graph);
			final Map ids = new HashMap();
			writeGraph(writer, provider, registry, ids);
			writer.writeEndDocument();
			// XMLStreamWriter.close does not close out, so the caller keeps ownership of it.
			// ZipGraphMLHandler relies on this to finish its gzip stream afterwards.
			writer.close();
		} catch (XMLStreamException ex) {
			// The stream exception is wrapped so that callers only deal with IOException.
			throw new IOException(ex);
		}
	}

	private static void writeKeys(XMLStreamWriter writer, List attributes, String prefix)
			throws XMLStreamException {
		for (int index = 0; index < attributes.size(); index++) {
			((OutputAttribute) attributes.get(index)).writeKey(writer, prefix + "d" + index);
		}
	}

	private static void writeData(XMLStreamWriter writer, List attributes, String prefix,
			Object element) throws XMLStreamException {
		for (int index = 0; index < attributes.size(); index++) {
			((OutputAttribute) attributes.get(index)).writeData(writer, prefix + "d" + index,
					element);
		}
	}

	/** Writes a graph element; ids maps nodes to their ids and port entries to their names. */
	private static void writeGraph(XMLStreamWriter writer, ElementProvider provider,
			dalrarel.c.b.b.e.m registry, Map ids) throws XMLStreamException {
		writer.writeStartElement("graph");
		writer.writeAttribute("edgedefault", "directed");
		for (Iterator nodes = provider.g(); nodes.hasNext();) {
			final Object node = nodes.next();
			// Nodes and ports take their numbers from the size of the same map, so no two numbers
			// repeat. For example, a first node with two ports gives n0, p1, p2, and the next node
			// gets n3.
			final String id = "n" + ids.size();
			ids.put(node, id);
			writer.writeStartElement("node");
			writer.writeAttribute("id", id);
			for (Iterator entries = provider.createEntryIterator(node); entries.hasNext();) {
				final Object entry = entries.next();
				final String port = "p" + ids.size();
				ids.put(entry, port);
				writer.writeEmptyElement("port");
				writer.writeAttribute("name", port);
			}
			writeData(writer, registry.b(), "n", node);
			// A group's members are written as a nested graph inside the group's node element,
			// after its ports and data.
			final ElementProvider nested = (ElementProvider) provider.restrictToKey(node);
			if (nested != null) {
				writeGraph(writer, nested, registry, ids);
			}
			writer.writeEndElement();
		}
		// Edges come after every node of this graph and of its nested graphs, so their source,
		// target and port ids are already in the map.
		for (Iterator edges = provider.f(); edges.hasNext();) {
			final i edge = (i) edges.next();
			writer.writeStartElement("edge");
			writer.writeAttribute("source", (String) ids.get(edge.a()));
			writer.writeAttribute("target", (String) ids.get(edge.b()));
			writer.writeAttribute("sourceport", (String) ids.get(provider.getOutgoingEntry(edge)));
			writer.writeAttribute("targetport", (String) ids.get(provider.getIncomingEntry(edge)));
			writeData(writer, registry.c(), "e", edge);
			writer.writeEndElement();
		}
		writer.writeEndElement();
	}
}
