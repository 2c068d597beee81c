package org.apache.tools.analyzer;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Names and imports of the class being decompiled. A simple class name belongs to the first
 * package that uses it: that class is written short and its package imported, a class of the same
 * simple name from another package is written qualified. The first type named after initialize is
 * the class itself (ClassInfo names it in its header first), so its package needs no import.
 * A nested class of that package keeps its binary name, e.g. Outer$Inner or Outer$1: it is
 * decompiled as a class of its own; one of another package is written Outer.Inner.
 */
public class NameMgr
{
    private static Hashtable owners = new Hashtable(); // simple name -> package ("" for none)
    private static Vector imports = new Vector();
    private static String ownPackage = null;

    public static void initialize(boolean lowercaseSomeClasses, boolean lowercaseMostClasses)
    {
        owners = new Hashtable();
        imports = new Vector();
        ownPackage = null;
    }

    /**
     * Records a name the code uses: kind 1 a type, 2 "owner.method", 3 "owner.field".
     */
    public static void usingOnly(String name, int kind)
    {
        if ( kind == 1 && name != null )
            useConvert(name, 1);
    }

    /**
     * For kind 1, turns an internal, primitive or array type name into its Java spelling; other
     * kinds are returned as they are.
     */
    public static String useConvert(String name, int kind)
    {
        if ( kind != 1 || name == null )
            return name;

        String base = ProgramElement.removeBrackets(name);
        String brackets = name.substring(base.length());
        if ( base.startsWith("[") ) // a descriptor such as "[I"
        {
            String t = AnalyzerUtilities.getFieldType(base);
            base = ProgramElement.removeBrackets(t);
            brackets = t.substring(base.length()) + brackets;
        }
        base = base.replace('.', '/');
        int slash = base.lastIndexOf('/');
        String pkg = slash < 0 ? "" : base.substring(0, slash);
        String simple = base.substring(slash + 1);
        if ( slash < 0 && (AnalyzerUtilities.isBasicType(simple) || ownPackage != null) )
            return simple + brackets;
        if ( ownPackage == null )
            ownPackage = pkg;
        if ( !pkg.equals(ownPackage) )
            simple = simple.replace('$', '.');

        String key = simple.indexOf('.') < 0 ? simple : simple.substring(0, simple.indexOf('.'));
        String owner = (String) owners.get(key);
        if ( owner == null )
        {
            owners.put(key, pkg);
            owner = pkg;
            if ( !pkg.equals(ownPackage) && !pkg.equals("java/lang") )
            {
                String imp = pkg.replace('/', '.') + ".";
                if ( !imports.contains(imp) )
                    imports.addElement(imp);
            }
        }

        if ( owner.equals(pkg) )
            return simple + brackets;
        return pkg.replace('/', '.') + "." + simple + brackets;
    }

    /**
     * The imported packages, each as "a.b." for "import a.b.*;", sorted.
     */
    public static Vector getImports()
    {
        Vector v = new Vector(imports);
        Collections.sort(v);
        return v;
    }
}
