/*
 * Drives pendown.core, whose main the tests show runs the Clojure var pendown.core/-main, and
 * compares the HTML it writes. The run helper binds Clojure's output to a StringWriter and its
 * input to the given text, then returns what was written.
 */
package pendown;

import static org.junit.Assert.*;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class CoreTest
{
    private static String run(String in, String... args)
    {
        StringWriter out = new StringWriter();
        // These bindings apply only to the current thread; popping them in finally keeps a
        // throwing main from leaving them in place for later tests.
        Var.pushThreadBindings(RT.map(RT.OUT, out, RT.IN, new StringReader(in)));
        try
        {
            core.main(args);
        }
        finally
        {
            Var.popThreadBindings();
        }
        return out.toString();
    }

    @Test
    public void fallsBackToObject()
    {
        core c = new core();
        assertTrue(c.toString().startsWith("pendown.core@"));
        assertTrue(c.equals(c) && !c.equals(new core()));
        assertEquals(System.identityHashCode(c), c.hashCode());
        try
        {
            c.clone();
            fail();
        }
        catch (Exception e)
        {
            assertTrue(e instanceof CloneNotSupportedException);
        }
        Var main = RT.var("pendown.core", "-main");
        Object root = main.getRawRoot();
        // With the root unbound, main throws; the finally rebinds the saved root so other tests
        // still reach the converter.
        main.unbindRoot();
        try
        {
            core.main(new String[0]);
            fail();
        }
        catch (UnsupportedOperationException e)
        {
            assertEquals("pendown.core/-main not defined", e.getMessage());
        }
        finally
        {
            main.bindRoot(root);
        }
    }

    @Test
    public void compilesEveryKindOfBlock() throws Exception
    {
        Path md = Files.createTempFile("pendown", ".md");
        // The path is passed as an argument, so input comes from this file while standard input
        // stays empty.
        Files.write(md, "## \u00e9 & *m*\n\n\nA \"**b**\" <i>\n[a `x`](u?a&b)\n\n- o\n* t\n\n    <p> *x*\n      y\n".getBytes("UTF-8"));
        assertEquals("<h2>\u00e9 &amp; <em>m</em></h2>\n<p>A &quot;<strong>b</strong>&quot; &lt;i&gt;\n<a href=\"u?a&amp;b\">a <code>x</code></a></p>\n"
                + "<ul>\n<li>o</li>\n<li>t</li>\n</ul>\n<pre><code>&lt;p&gt; *x*\n  y</code></pre>\n", run("", md.toString()));
    }

    @Test
    public void edgesOfTheRules()
    {
        // Empty input produces no output at all.
        assertEquals("", run(""));
        assertEquals("<p>a **b [c](d `e</p>\n<h1>x <code>**y** [z](w)</code></h1>\n<p>####### n</p>\n<p>- a\nb</p>\n",
                run("a **b [c](d `e\n\n# x `**y** [z](w)`\n\n####### n\n\n- a\nb\n"));
    }
}
