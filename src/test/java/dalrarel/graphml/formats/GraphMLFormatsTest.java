/*
 * Tests the GraphML formats through files in a temporary folder. sample builds a three-node graph,
 * write and read run a format on a path, and assertSameGraph compares an original graph with what
 * was read back. Other tests parse the written XML with a namespace-aware DOM to check keys,
 * ports, nested graphs and data. The rest feed hand-written GraphML through readText to check
 * geometry, bends, dangling edges and malformed input.
 */
package dalrarel.graphml.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import dalrarel.d.b.f;
import dalrarel.d.b.i;
import dalrarel.d.b.z;
import dalrarel.d.h.m;
import dalrarel.d.h.d.d;

public class GraphMLFormatsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Three nodes; the first edge has ports and two bends. */
	private static m sample() {
		final m graph = new m();
		final z a = graph.a(), b = graph.a(), c = graph.a();
		graph.c(a, 10, 20);
		graph.b(b, 40, 50);
		graph.c(b, 100, 200);
		final i edge = graph.a(a, b);
		graph.a(b, c);
		graph.b(edge, new dalrarel.d.k.m(1, 2));
		graph.d(edge, new dalrarel.d.k.m(3, 4));
		graph.k(edge).c(50, 60);
		graph.k(edge).c(70, 80);
		return graph;
	}

	private String write(dalrarel.d.c.b.k format, m graph, String name) throws IOException {
		final String file = new File(folder.getRoot(), name).getPath();
		format.start(graph, file);
		return file;
	}

	private static m read(dalrarel.d.c.b.k format, String file) throws IOException {
		final m graph = new m();
		format.start(graph, file);
		return graph;
	}

	private static Document parse(InputStream in) throws Exception {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(in);
	}

	private static NodeList all(Node parent, String name) {
		// Matches by local name in any namespace, at any depth below parent.
		return ((Element) parent).getElementsByTagNameNS("*", name);
	}

	private static void assertSameGraph(m expected, m actual) {
		int count = 0;
		// Both cursors advance together while either still has nodes, so the count must come out
		// at exactly three.
		for (f e = expected.bb(), a = actual.bb(); e.ok() || a.ok(); e.next(), a.next(), count++) {
			assertEquals(expected.h(e.node()), actual.h(a.node()));
		}
		assertEquals(3, count);
		assertEquals(expected.j().size(), actual.j().size());
		// Edges are paired by list position, so their order must survive the round trip. After the
		// bend counts match, each bend is compared in turn.
		for (int index = 0; index < expected.j().size(); index++) {
			final i e = (i) expected.j().get(index), a = (i) actual.j().get(index);
			assertEquals(expected.o(e), actual.o(a));
			assertEquals(expected.v(e), actual.v(a));
			assertEquals(expected.k(e).j(), actual.k(a).j());
			for (int bend = 0; bend < expected.k(e).j(); bend++) {
				assertEquals(expected.k(e).b(bend), actual.k(a).b(bend));
			}
		}
	}

	@Test
	public void writesKeysPortsAndData() throws Exception {
		final Document doc = parse(new FileInputStream(
				write(new GraphMLOutputFormat(), sample(), "out.graphml")));
		// Ten keys are expected from the registered node and edge writers. There is one graph
		// element because sample has no groups, and four ports in all.
		assertEquals(10, all(doc.getDocumentElement(), "key").getLength());
		assertEquals(1, all(doc.getDocumentElement(), "graph").getLength());
		assertEquals(4, all(doc.getDocumentElement(), "port").getLength());
		final NodeList edges = all(doc.getDocumentElement(), "edge");
		for (int index = 0; index < edges.getLength(); index++) {
			final Element edge = (Element) edges.item(index);
			// The port named at each end must sit inside the node element that the same end names.
			assertEquals(edge.getAttribute("source"), ports(doc).get(edge.getAttribute("sourceport")));
			assertEquals(edge.getAttribute("target"), ports(doc).get(edge.getAttribute("targetport")));
		}
		final String first = edges.item(0).getTextContent();
		// Bends are written as one list of x values and one of y values. So bends (50, 60) and
		// (70, 80) give "50.0 70.0" and "60.0 80.0".
		assertTrue(first, first.contains("50.0 70.0") && first.contains("60.0 80.0"));
		assertTrue(doc.getDocumentElement().getTextContent().contains("200.0"));
	}

	/** Port name to the id of the node that holds it. */
	private static Map ports(Document doc) {
		final Map ports = new HashMap();
		final NodeList list = all(doc.getDocumentElement(), "port");
		for (int index = 0; index < list.getLength(); index++) {
			ports.put(((Element) list.item(index)).getAttribute("name"),
					((Element) list.item(index).getParentNode()).getAttribute("id"));
		}
		return ports;
	}

	@Test
	public void readsWrittenGraphBack() throws Exception {
		final m graph = sample();
		assertSameGraph(graph,
				read(new GraphMLInputFormat(), write(new GraphMLOutputFormat(), graph, "g.graphml")));
	}

	@Test
	public void compressedRoundTrip() throws Exception {
		final m graph = sample();
		final String file = write(new ZipGraphMLOutputFormat(), graph, "g.graphmlz");
		final InputStream in = new FileInputStream(file);
		// 0x1f and 0x8b are the gzip magic bytes, showing that the file is compressed.
		assertEquals(0x1f, in.read());
		assertEquals(0x8b, in.read());
		in.close();
		assertSameGraph(graph, read(new ZipGraphMLInputFormat(), file));
	}

	private m readText(String graphML) throws IOException {
		final File file = folder.newFile();
		final FileWriter writer = new FileWriter(file);
		// The root carries the GraphML default namespace; without it the reader's namespace
		// lookups would find no elements.
		writer.write("<graphml xmlns='http://graphml.graphdrawing.org/xmlns'>" + graphML
				+ "</graphml>");
		writer.close();
		return read(new GraphMLInputFormat(), file.getPath());
	}

	@Test
	public void geometryDataSetsNodeFrames() throws Exception {
		// the namespace that GeometryKeyHandler checks, as its source names it
		final Matcher namespace = Pattern.compile("\"([^\"]+)\"\\.equals\\(c\\.getNamespaceURI")
				.matcher(new String(Files.readAllBytes(Paths.get(
						"src/main/java/dalrarel/graphml/keys/GeometryKeyHandler.java")), "UTF-8"));
		assertTrue(namespace.find());
		final String geometry = "<Geometry xmlns='" + namespace.group(1)
				+ "' x='5' y='6' width='70' height='80'/>";
		// Node b's data uses key h, which is declared for edges, so it is ignored. Node b keeps
		// the frame 0, 0, 30, 30 expected for a node without geometry.
		final m graph = readText("<key id='g' for='node' attr.name='geometry'/>"
				+ "<key id='h' for='edge' attr.name='geometry'/><graph>"
				+ "<node id='a'><data key='g'>" + geometry + "</data></node>"
				+ "<node id='b'><data key='h'>" + geometry + "</data></node></graph>");
		final f nodes = graph.bb();
		assertEquals(new java.awt.geom.Rectangle2D.Double(5, 6, 70, 80), graph.h(nodes.node()));
		nodes.next();
		assertEquals(new java.awt.geom.Rectangle2D.Double(0, 0, 30, 30), graph.h(nodes.node()));
	}

	private static dalrarel.d.e.e provider(final Map values) {
		return new dalrarel.d.e.e() {
			public Object e(Object o) {
				// A node absent from the map gives null.
				return values.get(o);
			}
		};
	}

	@Test
	public void groupChildrenAreWrittenInNestedGraph() throws Exception {
		final m graph = new m();
		final z group = graph.a(), child = graph.a(), other = graph.a(), top = graph.a();
		graph.a(child, top);
		final Map isGroup = new HashMap(), parent = new HashMap(), id = new HashMap();
		isGroup.put(group, Boolean.TRUE);
		id.put(group, "G");
		// child and other name G as their parent, while top stays outside the group. The only edge
		// runs from child to top.
		parent.put(child, "G");
		parent.put(other, "G");
		graph.a(d.b, provider(isGroup));
		graph.a(d.c, provider(parent));
		graph.a(d.f, provider(id));
		final String file = write(new GraphMLOutputFormat(), graph, "groups.graphml");
		final Element root = parse(new FileInputStream(file)).getDocumentElement();
		final NodeList graphs = all(root, "graph");
		// There are two graph elements: the top one and G's nested graph, which holds child and
		// other and sits inside a node element. The edge is written once, and reading back yields
		// all four nodes flat.
		assertEquals(2, graphs.getLength());
		assertEquals(2, all(graphs.item(1), "node").getLength());
		assertEquals("node", graphs.item(1).getParentNode().getLocalName());
		assertEquals(1, all(root, "edge").getLength());
		int count = 0;
		for (f nodes = read(new GraphMLInputFormat(), file).bb(); nodes.ok(); nodes.next()) {
			count++;
		}
		assertEquals(4, count);
	}

	/** Bends lists of unequal length fill each other; an edge to no node of the file is skipped. */
	@Test
	public void readsUnequalBendListsAndSkipsDanglingEdges() throws Exception {
		// The x list 1 2 and the y list 3 4 5 pair by position, and the missing third x becomes 0,
		// giving (1, 3), (2, 4), (0, 5). The edge to c is dropped because no node c exists.
		final m graph = readText("<key id='x' for='edge' attr.name='bendsX'/>"
				+ "<key id='y' for='edge' attr.name='bendsY'/><graph><node id='a'/><node id='b'/>"
				+ "<edge source='a' target='b'><data key='x'>1 2</data><data key='y'>3 4 5</data></edge>"
				+ "<edge source='a' target='c'/></graph>");
		assertEquals(1, graph.j().size());
		final dalrarel.d.h.r bends = graph.k((i) graph.j().get(0));
		assertEquals(3, bends.j());
		assertEquals(new dalrarel.d.k.m(1, 3), bends.b(0));
		assertEquals(new dalrarel.d.k.m(2, 4), bends.b(1));
		assertEquals(new dalrarel.d.k.m(0, 5), bends.b(2));
	}

	@Test(expected = IOException.class)
	public void malformedFileFails() throws Exception {
		// The node element is never closed, so parsing fails and the parse error reaches the
		// caller as IOException.
		readText("<graph><node id='a'></graph>");
	}
}
