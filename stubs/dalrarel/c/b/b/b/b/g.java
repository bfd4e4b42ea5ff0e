// Stand-in for the graph library (not the real one): the registry of GraphML readers, in order.
package dalrarel.c.b.b.b.b;

public class g extends java.util.ArrayList {
	public void b(Object reader) {
		add(reader);
	}
}
