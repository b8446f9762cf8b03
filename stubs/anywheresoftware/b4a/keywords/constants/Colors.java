// Stand-in for the B4A runtime's Colors keyword.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000;
}
