/*
 * Turns arbitrary XML into a graph by running it through an XSLT stylesheet into an in-memory
 * GraphML buffer, then handing that buffer to a GraphMLHandler. Writing goes straight to that
 * handler, so output is GraphML rather than the source format. setStylesheet must supply the
 * stylesheet before a read.
 */
package dalrarel.graphml.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import dalrarel.d.h.m;

/**
 * Reads XML by transforming it into GraphML with a stylesheet and reading the result with a
 * GraphML handler.
 */
public class XsltInputHandler extends dalrarel.d.i.g {
	private final GraphMLHandler graphMLHandler;
	private Source stylesheet;

	public XsltInputHandler(GraphMLHandler graphMLHandler) {
		this.graphMLHandler = graphMLHandler;
	}

	public void setStylesheet(Source stylesheet) {
		this.stylesheet = stylesheet;
	}

	/** A failed transformation is an IOException. */
	public void a(m graph, InputStream in) throws IOException {
		final ByteArrayOutputStream graphML = new ByteArrayOutputStream();
		try {
			// A new transformer is built for each read from whatever stylesheet is current.
			TransformerFactory.newInstance().newTransformer(stylesheet)
					.transform(new StreamSource(in), new StreamResult(graphML));
		} catch (TransformerException ex) {
			throw new IOException(ex);
		}
		// The whole GraphML result is held in memory before parsing starts.
		graphMLHandler.a(graph, new ByteArrayInputStream(graphML.toByteArray()));
	}

	public void a(m graph, OutputStream out) throws IOException {
		graphMLHandler.a(graph, out);
	}
}
