package dalrarel.graphml.formats;

import dalrarel.d.c.b.k;
import dalrarel.d.i.g;
import dalrarel.graphml.io.GraphMLHandler;

/**
 * Wrapper format class that allows the import of dalrarel-graphs
 * in GraphML file format. 
 */
public class GraphMLInputFormat extends k {

	/**
	 * Public option name. Callers pass this string, so changing it renames the option for them.
	 */
	public static final String VALIDATION_OPTION = "VALIDATION"; 
	
	/** Creates a new <code>GraphMLInputFormat</code> instance. */
	public GraphMLInputFormat() {
		super("GraphMLInput", "[RW]", "GraphML Input");
		// Input formats pass 1 to b, output formats pass 0.
		b((byte)1);
	}
	
    /**
     * Creates a new <code>GraphMLHandler</code> instance, which is used to
     * read the file.
     *
     * @return the instance that reads a graph from a file.
     */
    protected g d() {
        return new GraphMLHandler();
    }
}
