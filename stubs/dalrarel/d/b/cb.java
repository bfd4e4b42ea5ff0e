// Stand-in for the graph library (not the real one): a node list.
package dalrarel.d.b;

public class cb extends java.util.ArrayList {
}
