package dalrarel.graphml.formats;

import dalrarel.d.c.b.k;
import dalrarel.d.i.g;
import dalrarel.graphml.io.GraphMLHandler;

/**
 * Wrapper format class that allows the export of dalrarel-graphs to
 * GraphML file format. 
 */
public class GraphMLOutputFormat extends k {

	/**
	 * Public option names. Callers pass these strings, so changing a value renames the option for
	 * them.
	 */
	public static final String WRITE_DTD_OPTION = "WRITE_DTD";
	public static final String WRITE_XML_SCHEMA_OPTION = "WRITE_XML_SCHEMA";
	public static final String IGNORE_GRAPHICS_OPTION = "IGNORE_GRAPHICS";
	public static final String WRITE_EMBEDDED_RESOURCES_OPTION = "WRITE_EMBEDDED_RESOURCES";
	
	/**
	 * Creates a new <code>GraphMLOutputFormat</code> instance.
	 */
	public GraphMLOutputFormat() {
		// Output formats pass 0 to b, input formats pass 1.
		super("GraphMLOutput", "[ME]", "GraphML Export");
		b((byte)0);
	}

	protected g d() {
		return new GraphMLHandler();
	}
}
