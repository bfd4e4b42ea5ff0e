/*
 * Converts a graph file from the command line. It picks a reader for the first argument and a
 * writer for the second by file ending, then reads into a fresh graph, prints each node and edge
 * to standard output, and writes the same graph out. The reader and writer are both started with a
 * graph and a path, and the read must finish before printing and writing begin. An .xml input also
 * needs a third argument, either a well-known stylesheet name or a stylesheet file.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dalrarel.d.b.f;
import dalrarel.d.b.i;
import dalrarel.d.b.z;
import dalrarel.d.c.b.k;
import dalrarel.d.h.m;
import dalrarel.graphml.formats.GraphMLInputFormat;
import dalrarel.graphml.formats.GraphMLOutputFormat;
import dalrarel.graphml.formats.XmlToGraphMLInputFormat;
import dalrarel.graphml.formats.ZipGraphMLInputFormat;
import dalrarel.graphml.formats.ZipGraphMLOutputFormat;

/**
 * Does the host's part for the format modules: reads IN with the module its ending picks, prints
 * the graph, and writes it to OUT with the module its ending picks.
 */
public class ConvertGraph {
	/**
	 * Names are matched exactly, case included. Any other third argument is taken as a stylesheet
	 * file path through the CUSTOM_FILE option.
	 */
	private static final List WELL_KNOWN = Arrays.asList(
			new String[] {"ANT2GRAPHML", "OWL2GRAPHML", "XMLTREE2GRAPHML"});

	public static void main(String[] args) throws IOException {
		// With fewer than two arguments neither format is built. A missing third argument leaves
		// xsl null, which rules out .xml input and so leads to the usage message.
		final k input = args.length < 2 ? null : input(args[0], args.length > 2 ? args[2] : null);
		final k output = args.length < 2 ? null : output(args[1]);
		if (input == null || output == null) {
			System.err.println("usage: ConvertGraph IN.graphml|IN.graphmlz|IN.xml OUT.graphml|OUT.graphmlz [XSL]");
			System.err.println("  XSL (for .xml): ANT2GRAPHML, OWL2GRAPHML, XMLTREE2GRAPHML or a stylesheet file");
			System.exit(2);
		}
		final m graph = new m();
		input.start(graph, args[0]);
		final List nodes = new ArrayList();
		// The nodes list keeps the cursor's order so that edge ends can be printed below as node
		// indexes.
		for (f cursor = graph.bb(); cursor.ok(); cursor.next()) {
			final z node = cursor.node();
			System.out.println("node " + nodes.size() + ": x " + graph.v(node) + ", y " + graph.o(node)
					+ ", width " + graph.r(node) + ", height " + graph.y(node));
			nodes.add(node);
		}
		// indexOf gives each edge end's position in that order. For example, an edge from the
		// first to the third node prints as "edge 0: 0 -> 2", and an end not reached by the cursor
		// would print -1.
		for (int index = 0; index < graph.j().size(); index++) {
			final i edge = (i) graph.j().get(index);
			System.out.println("edge " + index + ": " + nodes.indexOf(edge.a()) + " -> "
					+ nodes.indexOf(edge.b()));
		}
		output.start(graph, args[1]);
	}

	private static k input(String file, String xsl) {
		// Endings are checked case-sensitively. Since ".graphmlz" does not end in ".graphml", the
		// order of these branches does not matter.
		if (file.endsWith(".graphml")) {
			return new GraphMLInputFormat();
		} else if (file.endsWith(".graphmlz")) {
			return new ZipGraphMLInputFormat();
		} else if (file.endsWith(".xml") && xsl != null) {
			final XmlToGraphMLInputFormat format = new XmlToGraphMLInputFormat();
			if (WELL_KNOWN.contains(xsl)) {
				format.setXslFile(xsl);
			} else {
				// XSL_FILE stays <CUSTOM>, as a host's option dialog would leave it
				format.getOptionHandler().h("CUSTOM_FILE", xsl);
			}
			return format;
		}
		return null;
	}

	private static k output(String file) {
		if (file.endsWith(".graphml")) {
			return new GraphMLOutputFormat();
		} else if (file.endsWith(".graphmlz")) {
			return new ZipGraphMLOutputFormat();
		}
		return null;
	}
}
