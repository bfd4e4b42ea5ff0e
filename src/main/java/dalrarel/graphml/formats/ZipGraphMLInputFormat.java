package dalrarel.graphml.formats;

import dalrarel.d.c.b.k;
import dalrarel.d.i.g;
import dalrarel.graphml.io.ZipGraphMLHandler;

/**
 * Wrapper format class that allows the import of compressed dalrarel-graphs
 * in GraphML file format. 
 */
public class ZipGraphMLInputFormat extends k {

    /**
     * Creates a new <code>ZipGraphMLInputFormat</code> instance.
     */
    public ZipGraphMLInputFormat() {
	super("ZipGraphMLInput", "[RW]", "Compressed GraphML Input");
	// Input formats here pass 1 to b, output formats pass 0.
	b((byte)1);
    }
    
	/**
	 * Returns a new instance per call. The zip output format uses the same handler class.
	 */
	protected g d() {
		return new ZipGraphMLHandler();
	}
}
