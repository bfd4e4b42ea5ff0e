/*
 * Tests XmlToGraphMLInputFormat with inputs written to temporary files. format picks a stylesheet
 * by name, read loads a file into a fresh graph, and describe reduces the result to a string such
 * as "3 nodes, 2-0, 0-1", listing each edge as source and target indexes in node order. The cases
 * cover a custom stylesheet set through the CUSTOM_FILE option, the three well-known names, a
 * resource path and a missing custom file.
 */
package dalrarel.graphml.formats;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dalrarel.d.b.f;
import dalrarel.d.b.i;
import dalrarel.d.h.m;

public class XmlToGraphMLInputFormatTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String file(String text) throws IOException {
		final File file = folder.newFile();
		final FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file.getPath();
	}

	/** The node count, then each edge as the indexes of its source and target. */
	private static String describe(m graph) {
		final List nodes = new ArrayList();
		for (f cursor = graph.bb(); cursor.ok(); cursor.next()) {
			nodes.add(cursor.node());
		}
		String text = nodes.size() + " nodes";
		for (int index = 0; index < graph.j().size(); index++) {
			final i edge = (i) graph.j().get(index);
			text += ", " + nodes.indexOf(edge.a()) + "-" + nodes.indexOf(edge.b());
		}
		return text;
	}

	private static m read(XmlToGraphMLInputFormat format, String file) throws IOException {
		final m graph = new m();
		format.start(graph, file);
		return graph;
	}

	private static XmlToGraphMLInputFormat format(String xslFile) {
		final XmlToGraphMLInputFormat format = new XmlToGraphMLInputFormat();
		format.setXslFile(xslFile);
		return format;
	}

	/**
	 * Target a depends on b and c, and b depends on c written with padding spaces. The expected
	 * edge 1-2 means that padded name must still match target c.
	 */
	private static final String ANT = "<project default='a'><target name='a' depends='b, c'/>"
			+ "<target name='b' depends=' c '/><target name='c'/></project>";

	@Test
	public void customStylesheetFile() throws Exception {
		final String xsl = file("<xsl:stylesheet version='1.0'"
				+ " xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
				+ " xmlns='http://graphml.graphdrawing.org/xmlns'><xsl:template match='/'>"
				+ "<graphml><graph><xsl:for-each select='//v'><node id='{@id}'/></xsl:for-each>"
				+ "<xsl:for-each select='//e'><edge source='{@from}' target='{@to}'/></xsl:for-each>"
				+ "</graph></graphml></xsl:template></xsl:stylesheet>");
		final XmlToGraphMLInputFormat format = new XmlToGraphMLInputFormat();
		format.getOptionHandler().h("CUSTOM_FILE", xsl);
		assertEquals("<CUSTOM>", format.getXslFile());
		// With nodes numbered a, b, c, the input edges c to a and a to b come out as 2-0 and 0-1.
		assertEquals("3 nodes, 2-0, 0-1", describe(read(format,
				file("<g><v id='a'/><v id='b'/><v id='c'/><e from='c' to='a'/><e from='a' to='b'/></g>"))));
	}

	@Test
	public void wellKnownStylesheets() throws Exception {
		assertEquals("3 nodes, 0-1, 0-2, 1-2", describe(read(format("ANT2GRAPHML"), file(ANT))));
		// Each subClassOf yields an edge from subclass to superclass: B to A as 1-0, C to B as
		// 2-1, C to A as 2-0. Classes named by rdf:about and by rdf:ID both become nodes.
		assertEquals("3 nodes, 1-0, 2-1, 2-0", describe(read(format("OWL2GRAPHML"), file(
				"<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'"
				+ " xmlns:rdfs='http://www.w3.org/2000/01/rdf-schema#'"
				+ " xmlns:owl='http://www.w3.org/2002/07/owl#'><owl:Class rdf:about='#A'/>"
				+ "<owl:Class rdf:ID='B'><rdfs:subClassOf rdf:resource='#A'/></owl:Class>"
				+ "<owl:Class rdf:about='#C'><rdfs:subClassOf rdf:resource='#B'/>"
				+ "<rdfs:subClassOf rdf:resource='#A'/></owl:Class></rdf:RDF>"))));
		// Each element becomes a node and each parent-child pair becomes an edge, in document
		// order. The text inside d adds no node.
		assertEquals("4 nodes, 0-1, 1-2, 0-3",
				describe(read(format("XMLTREE2GRAPHML"), file("<a><b><c/></b><d>text</d></a>"))));
	}

	@Test
	public void otherNameIsUsedAsResource() throws Exception {
		// A name outside the well-known set is returned unchanged by getXslFile and loaded as a
		// resource.
		final XmlToGraphMLInputFormat format = format("resource/ant2graphml.xsl");
		assertEquals("resource/ant2graphml.xsl", format.getXslFile());
		assertEquals("3 nodes, 0-1, 0-2, 1-2", describe(read(format, file(ANT))));
	}

	@Test(expected = IOException.class)
	public void missingCustomFileFails() throws Exception {
		final XmlToGraphMLInputFormat format = new XmlToGraphMLInputFormat();
		// The custom file path points to no file, so the read fails with IOException.
		format.getOptionHandler().h("CUSTOM_FILE", new File(folder.getRoot(), "none.xsl").getPath());
		read(format, file(ANT));
	}
}
