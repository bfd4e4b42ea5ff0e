/*
 * Wraps the GraphML reader and writer in gzip: reading decompresses the stream before parsing, and
 * writing compresses the output.
 */
package dalrarel.graphml.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import dalrarel.d.h.m;

/**
 * Reads and writes gzip-compressed GraphML.
 */
public class ZipGraphMLHandler extends GraphMLHandler {
	public void a(m graph, InputStream in) throws IOException {
		super.a(graph, new GZIPInputStream(in));
	}

	public void a(m graph, OutputStream out) throws IOException {
		final GZIPOutputStream zip = new GZIPOutputStream(out);
		super.a(graph, zip);
		// finish writes the gzip trailer without closing out, which stays the caller's to close.
		zip.finish();
	}
}
