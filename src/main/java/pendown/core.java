/*
 * Forwards Object's clone, equals, hashCode and toString, plus a static main, to functions in the
 * Clojure namespace pendown.core. Each method reads its var at call time and calls the bound
 * function with this and any arguments. If the var is unbound, the method falls back to Object's
 * behaviour, except main, which throws.
 */
package pendown;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core
{
    /**
     * The var is read on every call rather than cached, so a function bound to -clone later takes
     * effect without reloading the class.
     */
    private static final Var __var_clone = Var.internPrivate("pendown.core", "-clone");

    @Override
    public Object clone()
    {
        try
        {
            Object __f = __var_clone.isBound() ? __var_clone.get() : null;
            if (__f != null)
            {
                return ((IFn)__f).invoke(this);
            }
            return super.clone();
        }
        catch (Throwable __t)
        {
            // sneakyThrow rethrows checked exceptions, such as CloneNotSupportedException from
            // super.clone, without clone declaring them.
            throw Util.sneakyThrow(__t);
        }
    }

    private static final Var __var_equals = Var.internPrivate("pendown.core", "-equals");

    @Override
    public boolean equals(Object __arg1)
    {
        Object __f = __var_equals.isBound() ? __var_equals.get() : null;
        if (__f != null)
        {
            // The result is cast to Boolean and unboxed, so nil or a non-Boolean return fails at
            // runtime.
            return (boolean)((IFn)__f).invoke(this, __arg1);
        }
        return super.equals(__arg1);
    }

    private static final Var __var_hashCode = Var.internPrivate("pendown.core", "-hashCode");

    @Override
    public int hashCode()
    {
        Object __f = __var_hashCode.isBound() ? __var_hashCode.get() : null;
        if (__f != null)
        {
            // Any Number is accepted and truncated by intValue; a Long of 4294967297 yields 1.
            return ((Number)((IFn)__f).invoke(this)).intValue();
        }
        return super.hashCode();
    }

    private static final Var __var_main = Var.internPrivate("pendown.core", "-main");

    public static void main(String[] __args)
    {
        Object __f = __var_main.isBound() ? __var_main.get() : null;
        if (__f != null)
        {
            ((IFn)__f).applyTo(RT.seq(__args));
        }
        else
        {
            throw new UnsupportedOperationException("pendown.core/-main not defined");
        }
    }

    private static final Var __var_toString = Var.internPrivate("pendown.core", "-toString");

    @Override
    public String toString()
    {
        Object __f = __var_toString.isBound() ? __var_toString.get() : null;
        if (__f != null)
        {
            return (String)((IFn)__f).invoke(this);
        }
        return super.toString();
    }

    static
    {
        // Loading the pendown.core namespace here is what binds the "-" prefixed vars, so every
        // method above sees the namespace functions once the class is initialised.
        try
        {
            Util.loadWithClass("/pendown/core", core.class);
        }
        catch (Throwable __t)
        {
            throw Util.sneakyThrow(__t);
        }
    }
}
