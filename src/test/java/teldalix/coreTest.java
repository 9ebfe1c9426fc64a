/*
 * Tests how the Java class core forwards its methods to vars in the teldalix.core namespace. Each
 * test changes a var's root or binding, calls the Java method, then undoes the change in a finally
 * block so later tests see the namespace as it was.
 */
package teldalix;

import static org.junit.Assert.*;

import java.io.StringWriter;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import org.junit.Test;

public class coreTest
{
@Test
public void mainPrintsArgumentsOrThrowsWhenUndefined()
	{
	StringWriter out = new StringWriter();
	// Binding *out* to the StringWriter captures what main prints; popping in finally keeps the
	// thread bindings balanced even if main throws.
	Var.pushThreadBindings(RT.map(RT.OUT, out));
	try
		{
		core.main(new String[] {"hello", "big", "world"});
		}
	finally
		{
		Var.popThreadBindings();
		}
	assertEquals("hello big world\n", out.toString());
	Var main = RT.var("teldalix.core", "-main");
	// Saves the root function so it can be rebound after the unbound case is checked.
	Object fn = main.getRawRoot();
	main.unbindRoot();
	try
		{
		assertEquals("teldalix.core/-main not defined",
				assertThrows(UnsupportedOperationException.class, () -> core.main(new String[0])).getMessage());
		}
	finally
		{
		main.bindRoot(fn);
		}
	}
@Test
public void objectMethodsFallBackOrCallTheNamespace()
	{
	core c = new core();
	// With no -toString var defined, the Object default form is expected.
	assertEquals("teldalix.core@" + Integer.toHexString(System.identityHashCode(c)), c.toString());
	assertEquals(System.identityHashCode(c), c.hashCode());
	assertTrue(c.equals(c));
	assertFalse(c.equals(new core()));
	assertThrows(CloneNotSupportedException.class, c::clone);
	IFn constantly = RT.var("clojure.core", "constantly");
	Var[] vars = {RT.var("teldalix.core", "-toString", constantly.invoke("t")),
			RT.var("teldalix.core", "-hashCode", constantly.invoke(4294967297L)),
			RT.var("teldalix.core", "-equals", constantly.invoke(true)),
			RT.var("teldalix.core", "-clone", constantly.invoke("c"))};
	try
		{
		assertEquals("t", c.toString());
		// 4294967297 is 2^32+1, so its low 32 bits are 1, the expected int.
		assertEquals(1, c.hashCode());
		assertTrue(c.equals(new core()));
		assertEquals("c", c.clone());
		}
	finally
		{
		for (Var v : vars)
			v.unbindRoot();
		}
	}
}
