/*
 * Routes clone, hashCode, toString, equals and main to functions stored in private vars of the
 * teldalix.core namespace, and falls back to Object's behaviour when a var is unbound or holds
 * null. The static block loads the namespace code before any of these vars are read.
 */
package teldalix;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class core
{
public Object clone()
	{
	try
		{
		Var v = cloneVar;
		if (v.isBound())
			{
			Object fn = cloneVar.get();
			// The function receives this, and its result is returned as the clone.
			if (fn != null)
				return ((IFn) fn).invoke(this);
			}
		return super.clone();
		}
	catch (Throwable t)
		{
		// The catch lets super.clone's checked exception pass through unwrapped, since this clone
		// declares none.
		throw rethrow(t);
		}
	}
public int hashCode()
	{
	Var v = hashCodeVar;
	if (v.isBound())
		{
		Object fn = hashCodeVar.get();
		if (fn != null)
			return ((Number)((IFn) fn).invoke(this)).intValue();
		}
	return super.hashCode();
	}
public String toString()
	{
	Var v = toStringVar;
	if (v.isBound())
		{
		Object fn = toStringVar.get();
		if (fn != null)
			return (String) ((IFn) fn).invoke(this);
		}
	return super.toString();
	}
public boolean equals(Object obj)
	{
	Var v = equalsVar;
	if (v.isBound())
		{
		Object fn = equalsVar.get();
		if (fn != null)
			return ((Boolean)((IFn) fn).invoke(this, obj)).booleanValue();
		}
	return super.equals(obj);
	}
static
	{
	// Static initialisers run in textual order, so this load finishes before the Var fields below
	// are interned.
	RT.var("clojure.core", "load").invoke("/teldalix/core");
	}
private static final Var mainVar =
		Var.internPrivate("teldalix.core", "-main");
public static void main(String[] args)
	{
	Var v = mainVar;
	if (v.isBound())
		{
		Object fn = mainVar.get();
		if (fn != null)
			{
			((IFn) fn).applyTo(RT.seq(args));
			return;
			}
		}
	throw new UnsupportedOperationException("teldalix.core/-main not defined");
	}
private static final Var equalsVar =
		Var.internPrivate("teldalix.core", "-equals");
private static final Var toStringVar =
		Var.internPrivate("teldalix.core", "-toString");
private static final Var hashCodeVar =
		Var.internPrivate("teldalix.core", "-hashCode");
private static final Var cloneVar =
		Var.internPrivate("teldalix.core", "-clone");

// Rethrows any throwable, checked or not, without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
	// The cast is erased, so the original throwable propagates, and callers write throw rethrow(t)
	// to end the branch.
	throw (T) thrown;
	}
}
