package dalrarel.graphml.formats;

import dalrarel.d.c.b.k;
import dalrarel.d.i.g;
import dalrarel.graphml.io.ZipGraphMLHandler;

/**
 * Wrapper format class that allows the export of dalrarel-graphs to
 * compressed GraphML files.
 */
public class ZipGraphMLOutputFormat extends k {

    /**
     * Creates a new <code>ZipGraphMLOutputFormat</code> instance.
     */
    public ZipGraphMLOutputFormat() {
	super("ZipGraphMLOutput", "[RW]", "Compressed GraphML Export");
	// Output formats here pass 0 to b, input formats pass 1.
	b((byte)0);
    }
    
	/**
	 * Returns a new handler per call. The zip input format uses the same handler class.
	 */
	protected g d() {
		return new ZipGraphMLHandler();
	}
}
