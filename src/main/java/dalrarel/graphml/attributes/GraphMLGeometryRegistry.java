/*
 * Moves node geometry, edge end points and edge bends between a pane (dalrarel.d.h.m) and named
 * GraphML attributes, in both directions. registerNodeEdgeAttributes gives getter objects to an
 * output registry, and registerGraphMLKeys gives setter objects to an input registry under the
 * same ten names. Each getter and setter takes the pane from the element itself through the
 * accessor base classes, then reads or writes one value through it. Scalars travel as Double.
 * Bends travel as one space-separated string per axis, so an edge's bend list is rebuilt from two
 * attributes applied one after another.
 */
package dalrarel.graphml.attributes;

import java.util.StringTokenizer;

import dalrarel.c.b.b.b.b.g;
import dalrarel.c.b.b.e.m;
import dalrarel.d.b.i;
import dalrarel.d.b.l;
import dalrarel.d.b.z;
import dalrarel.d.e.e;
import dalrarel.d.e.qb;
import dalrarel.d.h.r;
import dalrarel.d.k.w;
import dalrarel.d.k.x;
import dalrarel.graphml.input.InputAttribute;
import dalrarel.graphml.io.GraphMLHandler;
import dalrarel.graphml.output.OutputAttribute;

/**
 * Helper class that maps the geometry of nodes, the ports of edges and the
 * bends of edges to graphml attributes, both for writing and for reading.
 */
public class GraphMLGeometryRegistry extends GraphMLHandler {
	/**
	 * Only getModified and setModified touch this flag; no other code in this class reads or sets
	 * it.
	 */
	protected boolean modified = false;
    
    /**
     * Passes the constant 1 to OutputAttribute and adds through registry.d; addEdgeAttribute
     * differs only in passing 2 and adding through registry.e.
     */
    protected static void addNodeAttribute(m registry, final String name, final int dataType, 
    		final l getter) {
    	registry.d(
    			new OutputAttribute(name, getter, 1, dataType));
    }
    
    protected static void addEdgeAttribute(m registry, final String name, final int dataType, 
    		final l getter) {
    	registry.e(
    			new OutputAttribute(name, getter, 2, dataType));
    }
    
    /**
     * The names and the numbers passed here must match those in registerGraphMLKeys, or values
     * written under a name are not read back by the setter registered for it.
     */
    public static void registerNodeEdgeAttributes(m registry) {
    	addNodeAttribute(registry, "x", 4, new GraphMLGeometryRegistry.NodeXGetter());
    	addNodeAttribute(registry, "y", 4, new GraphMLGeometryRegistry.NodeYGetter());
    	addNodeAttribute(registry, "width", 4, new GraphMLGeometryRegistry.NodeWidthGetter());
    	addNodeAttribute(registry, "height", 4, new GraphMLGeometryRegistry.NodeHeightGetter());
    	
    	addEdgeAttribute(registry, "sourcePortX", 4, new GraphMLGeometryRegistry.SourcePortXGetter());
    	addEdgeAttribute(registry, "sourcePortY", 4, new GraphMLGeometryRegistry.SourcePortYGetter());
    	addEdgeAttribute(registry, "targetPortX", 4, new GraphMLGeometryRegistry.TargetPortXGetter());
    	addEdgeAttribute(registry, "targetPortY", 4, new GraphMLGeometryRegistry.TargetPortYGetter());
    	// Bends are registered with 5 instead of 4: their getters return a String, while the other
    	// eight getters return a Double.
    	addEdgeAttribute(registry, "bendsX", 5, new GraphMLGeometryRegistry.BendsXGetter());
    	addEdgeAttribute(registry, "bendsY", 5, new GraphMLGeometryRegistry.BendsYGetter());
    }

    /**
     * Each name gets the setter that writes back what the same-named getter reads. For example,
     * "x" is read with pane.v(node) and written as the first value passed to pane.c.
     */
    public static void registerGraphMLKeys(g registry) {
    	registry.b(new InputAttribute("x", new NodeXSetter(), 1, 4));
    	registry.b(new InputAttribute("y", new NodeYSetter(), 1, 4));
    	registry.b(new InputAttribute("width", new NodeWidthSetter(), 1, 4));
    	registry.b(new InputAttribute("height", new NodeHeightSetter(), 1, 4));

    	registry.b(new InputAttribute("sourcePortX", new SourcePortXSetter(), 2, 4));
    	registry.b(new InputAttribute("sourcePortY", new SourcePortYSetter(), 2, 4));
    	registry.b(new InputAttribute("targetPortX", new TargetPortXSetter(), 2, 4));
    	registry.b(new InputAttribute("targetPortY", new TargetPortYSetter(), 2, 4));

    	// Registered with 5 like the bend getters; these setters go through EdgeStringAccessor,
    	// which calls toString on the data, while the other eight setters receive a double.
    	registry.b(new InputAttribute("bendsX", new BendsXSetter(), 2, 5));
    	registry.b(new InputAttribute("bendsY", new BendsYSetter(), 2, 5));
    }

    /**
     * Does nothing.
     */
    public void y() {
        // nothing to do here
    }

    /**
     * Provides a description for this type of data format.
     *
     * @return short description for this data format type.
     */
    public String b() {
        return "GraphML file";
    }

    /**
     * Returns the file format specific extension that suites to the file
     * format that can be read by this importer.
     *
     * @return the file format specific extension for file names.
     */
    public String d() {
        return "graphml";
    }
    
    /**
     * Returns a new instance of the registry.
     */
    public static GraphMLGeometryRegistry createInstance() {
        return new GraphMLGeometryRegistry();
    }

    public boolean getModified() {
        return modified;
    }

    public void setModified(final boolean modified) {
        this.modified = modified;
    }
    
    /**
     * Writes the b() value of each element of pane.s(edge), in list order, with single spaces
     * between them; BendsYGetter does the same with c(). An edge with two bends gives two numbers
     * and one space. An edge without bends gives the empty string, which BendsXSetter reads back
     * as no change.
     */
    public static class BendsXGetter extends EdgeObjectAccessor {
        public Object readEdgeValue(final i edge, 
                final dalrarel.d.h.m pane) {
            final StringBuffer bendsBuffer = new StringBuffer();
            final w list = pane.s(edge);
            // The early return is needed because the code below appends the first value before
            // ok() is ever checked, so it relies on at least one element.
            if (list.i() == 0) {
                return "";
            } else {
                final x bendsIterator = list.j();
                // The first value is appended without a separator and every later one with a
                // leading space, so the string has no space at either end.
                bendsBuffer.append(bendsIterator.k().b());
                bendsIterator.next();
                while (bendsIterator.ok()) {
                    bendsBuffer.append(" ").append(bendsIterator.k().b());
                    bendsIterator.next();
                }
            }
            return bendsBuffer.toString();
        }
    }
    

    public static class BendsYGetter extends EdgeObjectAccessor {
        public Object readEdgeValue(final i edge, 
                final dalrarel.d.h.m pane) {
            final StringBuffer bendsBuffer = new StringBuffer();
            final w list = pane.s(edge);
            if (list.i() == 0) {
                return "";
            } else {
                final x bendsIterator = list.j();
                bendsBuffer.append(bendsIterator.k().c());
                bendsIterator.next();
                while (bendsIterator.ok()) {
                    bendsBuffer.append(" ").append(bendsIterator.k().c());
                    bendsIterator.next();
                }
            }
            return bendsBuffer.toString();
        }
    }


    /**
     * Reads the point from pane.o(edge), and SourcePortXSetter writes the same point back through
     * pane.b, so the pair round-trips. The target-port getters and setters do the same with pane.v
     * and pane.d.
     */
    public static class SourcePortXGetter extends EdgeObjectAccessor {
        public Object readEdgeValue(final i edge,
                final dalrarel.d.h.m pane) {
            return new Double(pane.o(edge).b());
        }
    }
    
    public static class SourcePortYGetter extends EdgeObjectAccessor {
        public Object readEdgeValue(final i edge,
                final dalrarel.d.h.m pane) {
            return new Double(pane.o(edge).c());
        }
    }

    public static class TargetPortXGetter extends EdgeObjectAccessor {
        public Object readEdgeValue(final i edge,
                final dalrarel.d.h.m pane) {
        	return new Double(pane.v(edge).b());
        }
    }

    public static class TargetPortYGetter extends EdgeObjectAccessor {
        public Object readEdgeValue(final i edge,
                final dalrarel.d.h.m pane) {
            return new Double(pane.v(edge).c());
        }
    }
    
    /**
     * Node x and y come from pane.v and pane.o, and width and height come from pane.r and pane.y;
     * the node setters below use the same four calls.
     */
    public static class NodeXGetter extends NodeObjectAccessor {
        public Object readNodeValue(final z node,
                final dalrarel.d.h.m pane) {
        	return new Double(pane.v(node));
        }
    }

    public static class NodeYGetter extends NodeObjectAccessor {
        public Object readNodeValue(final z node,
                final dalrarel.d.h.m pane) {
        	return new Double(pane.o(node));
        }
    }

    public static class NodeWidthGetter extends NodeObjectAccessor {
        public Object readNodeValue(final z node,
                final dalrarel.d.h.m pane) {
        	return new Double(pane.r(node));
        }
    }

    public static class NodeHeightGetter extends NodeObjectAccessor {
        public Object readNodeValue(final z node,
                final dalrarel.d.h.m pane) {
            return new Double(pane.y(node));
        }
    }
    
    /**
     * The pane is taken from the node itself via n.i(), so the node must belong to a dalrarel.d.h.m
     * or the cast fails.
     */
    public static abstract class NodeObjectAccessor extends e {

        public Object e(final Object node) {
            final z n = (z)node;
        	return readNodeValue(n, (dalrarel.d.h.m)n.i());
        }
        
        public abstract Object readNodeValue(final z node, final dalrarel.d.h.m pane);
    }

    /**
     * The pane is taken from the edge via e.cb(), so the edge must belong to a dalrarel.d.h.m or the
     * cast fails.
     */
    public static abstract class EdgeObjectAccessor extends e {

        public Object e(final Object edge) {
            final i e = (i)edge;
            return readEdgeValue(e, (dalrarel.d.h.m)e.cb());
        }
        
        public abstract Object readEdgeValue(final i edge, final dalrarel.d.h.m pane);

    }

    /**
     * Setter base for node scalars: it casts the target to z and takes the pane from node.i(), so
     * it throws ClassCastException when the node does not belong to a dalrarel.d.h.m.
     */
    public static abstract class NodeDoubleAccessor extends qb {
        public void b(final Object out, final double value) {
            final z node = (z)out;
            applyNodeDouble(node, (dalrarel.d.h.m)node.i(), value);
        }
        
        public abstract void applyNodeDouble(final z node, final dalrarel.d.h.m pane, final double value);
    }

    /**
     * Edge counterpart of NodeDoubleAccessor; the pane comes from edge.cb().
     */
    public static abstract class EdgeDoubleAccessor extends qb {
        public void b(final Object out, final double value) {
            final i edge = (i)out;
            applyEdgeDouble(edge, (dalrarel.d.h.m)edge.cb(), value);
        }
        
        public abstract void applyEdgeDouble(final i edge, final dalrarel.d.h.m pane, final double value);
    }

    public static abstract class EdgeStringAccessor extends qb {
        public void b(final Object out, final Object data) {
            final i edge = (i)out;
            // The data must not be null, since toString is called on it before applyEdgeString
            // runs.
            applyEdgeString(edge, (dalrarel.d.h.m)edge.cb(), data.toString());
        }
        
        public abstract void applyEdgeString(final i edge, final dalrarel.d.h.m pane, 
                final String value);
    }

    public static class NodeXSetter extends NodeDoubleAccessor {
        public void applyNodeDouble(final z node, final dalrarel.d.h.m pane,
                final double value) {
        	// Only the first value changes. The second is re-read with pane.o(node), the value the
        	// "y" attribute carries, so setting x keeps the current y.
        	pane.c(node, value, pane.o(node));
        }
    }

    public static class NodeYSetter extends NodeDoubleAccessor {
        public void applyNodeDouble(final z node, final dalrarel.d.h.m pane,
                final double value) {
        	// Mirror of NodeXSetter: pane.v(node) keeps the value the "x" attribute carries.
        	pane.c(node, pane.v(node), value);
        }
    }

    public static class NodeWidthSetter extends NodeDoubleAccessor {
        public void applyNodeDouble(final z node, final dalrarel.d.h.m pane,
                final double value) {
            // The point from pane.s(node) is captured before the resize and passed back to pane.b
            // afterwards, so it is the same after the size change as before. Capturing it after
            // the resize would only re-apply whatever the resize produced.
            final dalrarel.d.k.m center = pane.s(node);
            // The other dimension is kept by re-reading pane.y(node); NodeHeightSetter does the
            // mirror with pane.r(node).
            pane.b(node, value, pane.y(node));
            pane.b(node, center);
        }
    }

    public static class NodeHeightSetter extends NodeDoubleAccessor {
        public void applyNodeDouble(final z node, final dalrarel.d.h.m pane,
                final double value) {
            final dalrarel.d.k.m center = pane.s(node);
            pane.b(node, pane.r(node), value);
            pane.b(node, center);
        }
    }

    public static class SourcePortXSetter extends EdgeDoubleAccessor {
        public void applyEdgeDouble(final i edge, final dalrarel.d.h.m pane, 
                final double value) {
        	// Only the first component is replaced and the second is copied from the current
        	// pane.o(edge), so "sourcePortX" and "sourcePortY" can be applied in either order. A
        	// new dalrarel.d.k.m is built, and the returned point is not changed.
        	pane.b(edge, 
                    new dalrarel.d.k.m(value, pane.o(edge).c()));
        }
    }

    public static class SourcePortYSetter extends EdgeDoubleAccessor {
        public void applyEdgeDouble(final i edge, final dalrarel.d.h.m pane, 
                final double value) {
        	pane.b(edge, 
                    new dalrarel.d.k.m(pane.o(edge).b(), value));
        }
    }

    public static class TargetPortXSetter extends EdgeDoubleAccessor {
        public void applyEdgeDouble(final i edge, final dalrarel.d.h.m pane, 
                final double value) {
        	// Same as SourcePortXSetter, but through pane.v and pane.d.
        	pane.d(edge, 
                    new dalrarel.d.k.m(value, pane.v(edge).c()));
        }
    }
    public static class TargetPortYSetter extends EdgeDoubleAccessor {
        public void applyEdgeDouble(final i edge, final dalrarel.d.h.m pane, 
                final double value) {
        	pane.d(edge, 
                    new dalrarel.d.k.m(pane.v(edge).b(), value));
        }
    }
    
    public static class BendsXSetter extends EdgeStringAccessor {
        public void applyEdgeString(final i edge, final dalrarel.d.h.m pane,
                final String bends) {
            // StringTokenizer treats runs of spaces as one separator and skips leading and
            // trailing spaces, so "1  2 " yields two tokens. An empty string yields none and
            // leaves the list untouched.
            final StringTokenizer tok = new StringTokenizer(bends, " ");
            int count = 0;
            final r list = pane.k(edge);
            while (tok.hasMoreTokens()) {
                // A token that is not a number throws NumberFormatException out of this method;
                // positions already handled for earlier tokens keep their new values.
                final double bendX = Double.parseDouble(tok.nextToken());
                // Positions below list.j() take the new first value and keep their second one, and
                // later positions go to list.c with 0.0 as the second value. Example: with
                // list.j() equal to 1 and bends "10 20", position 0 gets 10 through list.b, and 20
                // goes to list.c with 0.0. Points past the last token are left as they are.
                if (count < list.j()) {
                    list.b(count, bendX, list.b(count).c());
                } else {
                    list.c(bendX, 0.0d);
                }
                count++;
            }
        }
    }
    public static class BendsYSetter extends EdgeStringAccessor {
        public void applyEdgeString(final i edge, final dalrarel.d.h.m pane,
                final String bends) {
            final StringTokenizer tok = new StringTokenizer(bends, " ");
            int count = 0;
            final r list = pane.k(edge);
            while (tok.hasMoreTokens()) {
                final double bendY = Double.parseDouble(tok.nextToken());
                // Mirror of BendsXSetter for the second value; existing positions keep their first
                // value, so for them the order of the two bend setters does not matter.
                if (count < list.j()) {
                    list.b(count, list.b(count).b(), bendY);
                } else {
                    // New positions get 0.0 as the first value.
                    list.c(0.0d, bendY);
                }
                count++;                
            }
        }
    }
}
