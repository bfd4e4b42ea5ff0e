// Stand-in for the graph library (not the real one): the GraphML parser.
package dalrarel.c.b.b.b.b;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class h {
	/** New member: parses the stream into a namespace-aware document. */
	public Document b(InputStream in) throws IOException {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			return factory.newDocumentBuilder().parse(in);
		} catch (SAXException | ParserConfigurationException ex) {
			throw new IOException(ex);
		}
	}
}
