package dalrarel.graphml.io;

import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads <code>Geometry</code> elements.
 */
public class GeometryParser {
	/** Sets the frame from the element's x, y, width and height attributes. */
	public static void parse(Node element, Rectangle2D frame) {
		final Element geometry = (Element) element;
		// A missing or non-numeric attribute throws NumberFormatException, and a node that is not
		// an element fails the cast.
		frame.setFrame(Double.parseDouble(geometry.getAttribute("x")),
				Double.parseDouble(geometry.getAttribute("y")),
				Double.parseDouble(geometry.getAttribute("width")),
				Double.parseDouble(geometry.getAttribute("height")));
	}
}
