package org.apache.tools.analyzer.info;

import java.util.Hashtable;

import org.apache.tools.analyzer.CodeBlock;
import org.apache.tools.analyzer.Decompiler;
import org.apache.tools.analyzer.DecompilerException;
import org.apache.tools.analyzer.Instruction;
import org.apache.tools.analyzer.LocalDescriptor;
import org.apache.tools.analyzer.LocalVariableTable;
import org.apache.tools.analyzer.NameMgr;
import org.apache.tools.analyzer.Statement;
import org.apache.tools.analyzer.Type;
import org.apache.tools.analyzer.UniqueVector;
import org.apache.tools.analyzer.structures.Parameter;

/**
 * Names and types of the current method's parameters and locals. Parameters are "this" and par1,
 * par2, ...; a local is one slot holding one resolved type, named localN (then localN_2, ... for
 * further types in the slot). Values the decompiler keeps in generated slots (3000000, 5000000 and
 * 7000000 plus a location) become mergedL, savedL and staleL. All locals are declared with a
 * default value at the top of the method body, in a constructor just after its super(...) or
 * this(...) call, which Java wants first. A local that holds a caught exception is named and
 * declared by its catch clause.
 */
public class LocalVariableInfo
{
    private static UniqueVector usages = new UniqueVector();   // VariableUsage
    private static UniqueVector locals = new UniqueVector();   // ResolvedLocal
    private static Hashtable    byDescriptor = new Hashtable(); // LocalDescriptor -> ResolvedLocal
    private static Parameter[]  parameters = new Parameter[0];
    private static boolean      constructor;
    private static UniqueVector afterSuper = new UniqueVector();
    private static boolean      superCalled;

    public static void initialize(MethodInfo method, Parameter[] pars)
    {
        usages = new UniqueVector();
        locals = new UniqueVector();
        byDescriptor = new Hashtable();
        parameters = pars;
        constructor = method.getMethodOnlyName().equals("<init>");
        afterSuper = new UniqueVector();
        superCalled = false;
        int first = method.isStatic() ? 0 : 1;
        for ( int i = 0; i < pars.length; i++ )
            pars[i].name = i < first ? "this" : "par" + (i - first + 1);
    }

    public static void set(LocalDescriptor descriptor, Instruction instr, String hint)
    {
        usages.addElement(new VariableUsage(descriptor, instr, true));
    }

    public static void used(LocalDescriptor descriptor, Instruction instr, String hint)
    {
        usages.addElement(new VariableUsage(descriptor, instr, false));
    }

    /**
     * Gives every local seen in the method its name and adds its declaration to the method block.
     * Int-kind descriptors joined at a merge point hold one variable, whose type joins theirs (an
     * int and a boolean guess give int); object types are already joined by LocalDescriptor.
     */
    public static void locateInitializers() throws DecompilerException
    {
        if ( usages.size() == 0 )
            return;
        CodeBlock method = Decompiler.getMethodBlock();
        UniqueVector all = new UniqueVector();
        for ( int i = 0; i < usages.size(); i++ )
            add(all, ((VariableUsage) usages.elementAt(i)).descriptor);
        collect(method, all);
        String[] types = new String[all.size()];
        int[] group = new int[all.size()];
        for ( int i = 0; i < group.length; i++ )
        {
            group[i] = i;
            types[i] = typeOf(((LocalDescriptor) all.elementAt(i)).partialType);
        }
        for ( int i = 0; i < group.length; i++ )
            for ( int j = 0; j < group.length; j++ )
                if ( intKind(types[i]) && intKind(types[j]) && ((LocalDescriptor) all.elementAt(i)).contains((LocalDescriptor) all.elementAt(j)) )
                    group[find(group, i)] = find(group, j);
        for ( int i = 0; i < group.length; i++ )
            if ( intKind(types[i]) && !types[i].equals(types[find(group, i)]) )
                types[find(group, i)] = "int";

        for ( int i = 0; i < usages.size(); i++ )
        {
            // a local that only holds the caught exception is the catch parameter itself, so that
            // "throw" of it rethrows precisely; so are merges of it
            VariableUsage u = (VariableUsage) usages.elementAt(i);
            Statement st = u.instruction.statement;
            if ( u.set && st != null && st.oper == "PUTLOCAL" && st.get(0).oper == "CATCHPARAMETER" )
            {
                ResolvedLocal r = new ResolvedLocal(u.descriptor.slot, "java/lang/Throwable", u.instruction, true);
                r.name = st.get(0).output(null, null);
                byDescriptor.put(u.descriptor, r);
                for ( int k = 0; k < all.size(); k++ )
                    if ( ((LocalDescriptor) all.elementAt(k)).contains(u.descriptor) )
                        byDescriptor.put(all.elementAt(k), r);
            }
        }
        for ( int i = 0; i < group.length; i++ )
        {
            String type = types[find(group, i)];
            if ( byDescriptor.get(all.elementAt(i)) == null && type != null )
                byDescriptor.put(all.elementAt(i), local(((LocalDescriptor) all.elementAt(i)).slot, type));
        }
        for ( int i = 0; i < locals.size(); i++ )
        {
            ResolvedLocal r = (ResolvedLocal) locals.elementAt(i);
            r.enclosingBlock = method;
            (constructor ? afterSuper : method.initializers).addElement(NameMgr.useConvert(r.type, 1) + " " + r.name + " = " + defaultFor(r.type) + ";");
        }
    }

    private static boolean intKind(String type)
    {
        return type != null && (type.equals("int") || type.equals("boolean") || type.equals("char")
                || type.equals("short") || type.equals("byte"));
    }

    private static int find(int[] group, int i)
    {
        while ( group[i] != i )
            i = group[i];
        return i;
    }

    /**
     * A constructor's declarations, given once, for the lines after its super(...) call.
     */
    public static UniqueVector declarationsAfterSuper()
    {
        superCalled = true;
        UniqueVector v = afterSuper;
        afterSuper = new UniqueVector();
        return v;
    }

    /**
     * A constructor's store into a field of this before its super(...) call (javac's outer
     * instance of an inner class) goes after that call, where Java allows it; true if deferred.
     */
    public static boolean deferUntilSuper(String line)
    {
        if ( !constructor || superCalled )
            return false;
        afterSuper.addElement(line);
        return true;
    }

    private static void add(UniqueVector all, LocalDescriptor d)
    {
        if ( d != null && Decompiler.isLocal(d.slot) && !all.contains(d) )
            all.addElement(d);
    }

    /**
     * Every descriptor in the local tables of the block's instructions.
     */
    private static void collect(CodeBlock block, UniqueVector all) throws DecompilerException
    {
        for ( int i = 0; i < block.subBlocks.size(); i++ )
            collect((CodeBlock) block.subBlocks.elementAt(i), all);
        if ( !block.simple() )
            return;
        for ( Instruction in = block.first; ; in = (Instruction) in.nextInstructionList.elementAt(0) )
        {
            LocalVariableTable t = in.localTable;
            for ( int k = 0; t != null && k < t.size(); k++ )
                add(all, t.getIndex(k));
            if ( in == block.last || in.nextInstructionList.size() == 0 )
                break;
        }
    }

    /**
     * The local of that slot and type, made when new.
     */
    private static ResolvedLocal local(int slot, String type)
    {
        int sameSlot = 0;
        for ( int i = 0; i < locals.size(); i++ )
        {
            ResolvedLocal l = (ResolvedLocal) locals.elementAt(i);
            if ( l.slot == slot )
            {
                sameSlot++;
                if ( l.type.equals(type) )
                    return l;
            }
        }
        ResolvedLocal r = new ResolvedLocal(slot, type, null, false);
        r.name = baseName(slot) + (sameSlot > 0 ? "_" + (sameSlot + 1) : "");
        locals.addElement(r);
        return r;
    }

    private static String baseName(int slot)
    {
        if ( slot >= 7000000 )
            return "stale" + (slot - 7000000);
        if ( slot >= 5000000 )
            return "saved" + (slot - 5000000);
        if ( slot >= 3000000 )
            return "merged" + (slot - 3000000);
        return "local" + slot;
    }

    /**
     * The declared type of a resolved descriptor type; an invalid one falls back to its JVM kind,
     * a subroutine return address has none.
     */
    private static String typeOf(Type t) throws DecompilerException
    {
        if ( !t.fullyResolved() )
            t.resolveAsLocal();
        String type = t.getType();
        if ( t.isInvalid() )
        {
            type = t.getBaseType();
            if ( type.equals("Object") )
                type = "java/lang/Object";
        }
        if ( type.equals("subroutineReturnAddress") )
            return null;
        return type;
    }

    private static String defaultFor(String type)
    {
        if ( type.equals("boolean") )
            return "false";
        if ( type.equals("long") )
            return "0L";
        if ( type.equals("float") )
            return "0.0f";
        if ( type.equals("double") )
            return "0.0";
        if ( type.equals("char") )
            return "'\\0'";
        if ( type.equals("int") || type.equals("short") || type.equals("byte") )
            return "0";
        return "null";
    }

    private static Parameter parameter(int slot)
    {
        for ( int i = 0; i < parameters.length; i++ )
            if ( parameters[i].slot == slot )
                return parameters[i];
        return null;
    }

    private static ResolvedLocal local(int slot, Instruction instr) throws DecompilerException
    {
        if ( instr != null && instr.localTable != null && byDescriptor.get(instr.localTable.getSlot(slot)) != null )
            return (ResolvedLocal) byDescriptor.get(instr.localTable.getSlot(slot));
        for ( int i = 0; i < locals.size(); i++ )
            if ( ((ResolvedLocal) locals.elementAt(i)).slot == slot )
                return (ResolvedLocal) locals.elementAt(i);
        return null;
    }

    public static String getLocalName(int slot, Instruction instr) throws DecompilerException
    {
        Parameter p = parameter(slot);
        if ( p != null )
            return p.name;
        ResolvedLocal r = local(slot, instr);
        return r != null ? r.name : baseName(slot);
    }

    public static Type getLocalType(int slot, Instruction instr) throws DecompilerException
    {
        if ( parameter(slot) != null )
            return new Type(Decompiler.getParameterType(slot));
        ResolvedLocal r = local(slot, instr);
        return new Type(r != null ? r.type : "java/lang/Object");
    }
}
