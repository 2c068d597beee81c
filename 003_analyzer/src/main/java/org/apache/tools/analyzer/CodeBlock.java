/*
 * Builds a tree of code blocks over a graph of instructions and renders it as indented Java-like
 * source lines. Simple blocks cover a run of instructions from first to last. Container blocks of
 * types such as LOOP, IF, SWITCH and TRYCATCHFINALLY hold sub-blocks chained from entry through
 * nextBlock, while nextBlockList records control-flow successors. source dispatches on type to the
 * do* renderers, which recurse into sub-blocks and append lines to a UniqueVector. Jumps that are
 * not plain fall-through become break or continue lines through findBreak, which marks labels on
 * enclosing blocks as a side effect, so bodies are rendered before any label or labeled brace
 * around them is written.
 */
package org.apache.tools.analyzer;

import java.util.Vector;

/**
 * Used by <CODE>Decompiler</CODE> to form code blocks out of
 * instructions.
 *
 *@see Instruction
 *@see Decompiler
 */
public class CodeBlock
{
    private static final boolean debug = false;

    /**
     * Indentation added per nesting level, three spaces; tabs(n) repeats it n times.
     */
    public static final String unitTab = "   ";
    /**
     * Child blocks; addSubBlock also points each child's superBlock back here. Unordered
     * containers render by following the entry/nextBlock chain, not this vector's order.
     */
    public UniqueVector subBlocks = new UniqueVector();
    /**
     * First child in the rendering chain: for IF it is the conditional block holding the
     * condition, and for SWITCH the block printed before the braces. startLocation and name read
     * their location through it.
     */
    public CodeBlock entry = null;
    public CodeBlock superBlock = null;
    /**
     * Block kind, compared with == throughout, so a match needs the same String instance, such as
     * the same literal, not just equal text.
     */
    public String type;
    /**
     * Control-flow successors; for a conditional block, doIf and doLoopBody take element 1 as the
     * true target and element 0 as the false one.
     */
    public UniqueVector nextBlockList = new UniqueVector(2, 2);
    public UniqueVector orderNextList = new UniqueVector(2, 2);
    public UniqueVector orderPrevList = new UniqueVector(2, 2);
    /**
     * Each TargetSet gives case values or default and either a caseBlock or a target location;
     * doSwitchBody prints them in this order.
     */
    public UniqueVector /*of TargetSets*/ targetSets; // used for switches

    /**
     * Following sibling in the parent's chain; chain walks stop once it leaves the parent, and a
     * successor equal to nextBlock is fall-through needing no jump line.
     */
    public CodeBlock nextBlock = null;
    /**
     * Targets reachable by a labeled-block break; findBreak sets used on an entry when it emits
     * such a break, and only used entries open a labeled brace in doSubBlocks.
     */
    public UniqueVector breakPlaces = new UniqueVector(2, 2);
    /**
     * Target of a plain break out of this loop or switch; findBreak emits the break unlabeled only
     * when this is the nearest enclosing loop or switch.
     */
    public ReachableBlock loopSwitchBreak = null;
    /**
     * Target of a continue for this loop; unlabeled only when this is the nearest enclosing loop,
     * otherwise it is named by blockLabel.
     */
    public ReachableBlock continueBlock = null;
    /**
     * Set by findBreak when a nested jump needs this block's label; doLoop and doSwitch read it
     * only after their bodies are rendered.
     */
    public boolean namedBlock = false;
    public String blockLabel;
    /**
     * When true, doTry emits the braces without the try keyword.
     */
    public boolean synch = false;

    /**
     * First and last instruction of a simple block; walks go through single successors, so last
     * must be reachable from first.
     */
    public Instruction first = null;

    public Instruction last = null;

    /**
     * Search field for graph traversal use.
     */
    public  boolean search;

    /**
     * Marks code blocks that have already been searched once.
     */
    public boolean processed;
    
    /**
     * Vector of String holding initializer lines.
     */
    public UniqueVector initializers = new UniqueVector(1, 1);

    /**
     * Construct a <CODE>CodeBlock</CODE>
     * @param type the type of the new block.
     */
    public CodeBlock(String type)
    {
        // Only the type is set and first and last stay null, so this form suits containers, since
        // every simple-block walk starts at first.
        this.type = type;
    }

    /**
     * Construct a <CODE>CodeBlock</CODE>
     * @param first the first instruction in the new block.
     * @param last the last instruction in the new block.
     */
    public CodeBlock(Instruction first, Instruction last, String type, CodeBlock next)
    {
        this.first = first;
        this.last = last;
        this.type = type;
        
        // Tags every instruction from first to last with this block; getBranch later maps a branch
        // target instruction back to its block through that tag.
        Instruction i = this.first;
        while ( true )
        {
            i.enclosingCodeBlock = this;
            if ( i.equals(this.last) )
                break;
            i = i.theNextInstruction();
        }
    }
    
    public void addNextBlockList(CodeBlock b)
    {
        // Adds the successor only once, so repeated edges to the same block collapse.
        if ( !nextBlockList.contains(b) )
            nextBlockList.addElement(b);
    }

    public void addSubBlock(CodeBlock subBlock)
    {
        subBlocks.addElement(subBlock);
        subBlock.superBlock = this;
    }

    /**
     * Determine whether or not all of the instructions in
     * the specified range are excluded, included or some
     * included and some excluded. If the start location
     * of an instruction is at least min and below max
     * then it is included.
     * @return 1 if some included and some excluded
     * 2 if all included
     * 3 if al excluded
     */
    public int allInstructionsBetween(int min, int max, boolean debug) throws DecompilerException
    {
        // Only simple blocks have an instruction range, so containers raise an exception.
        if ( !simple() )
            throw new  DecompilerException(8203);

        Instruction current = first;
        // -1 means no instruction seen yet; the first verdict becomes the result and any later
        // disagreement returns 1 at once. Example: min 10, max 20 and instructions at 10, 14 and
        // 22 give 2, 2, then 3, so the call returns 1; locations 10 and 14 alone return 2.
        int result = -1;

        while ( true )
        {
            int f;
            if ( current.location >= min && current.location < max )
                f = 2; // included
            else
                f = 3; // excluded

            if ( result < 0 )
                result = f;
            else if ( result !=  f )
                return 1;

            if ( debug )
                AnalyzerUtilities.p("current is " + current.toString());

            if ( current.equals(last) )
                break;

            // The walk needs a straight line: an instruction before last with other than one
            // successor raises an exception.
            if ( current.nextInstructionList.size() != 1 && !current.equals(last) )
                throw new  DecompilerException(8205);

            current = (Instruction) current.nextInstructionList.elementAt(0);
        }

        return result;
    }

    public int complexity()
    {
        // A simple block scores its statements plus its successors; a container sums its
        // children's scores plus one per child. Example: 3 statements and 2 successors score 5,
        // and a container of two children scoring 2 each scores 2 + 2 + 2 = 6.
        if ( simple() )
            return numberOfStatements() + nextBlockList.size();

        int result = 0;
        for ( int i = 0; i < subBlocks.size(); i++ )
            result += ((CodeBlock) subBlocks.elementAt(i)).complexity();

        result += subBlocks.size();

        return result;
    }

    /**
     * True when b is already a break place, the plain-break target or the continue target;
     * setOnBreak and setStdBreak use it so a target is recorded only once.
     */
    private boolean containedInBreaks(CodeBlock b)
    {
        for ( int i = 0; i < breakPlaces.size(); i++ )
        {
            ReachableBlock r = (ReachableBlock) breakPlaces.elementAt(i);
            if ( r.block == b )
                return true;
        }

        if ( loopSwitchBreak != null && loopSwitchBreak.block == b )
            return true;

        if ( continueBlock != null && continueBlock.block == b )
            return true;

        return false;
    }

    public boolean containsAll(UniqueVector v)
    {
        // An empty vector gives true; each block must be found at some depth below this one.
        for ( int i = 0; i < v.size(); i++ )
        {
            CodeBlock sub = (CodeBlock) v.elementAt(i);
            if ( !containsAsSubBlock(sub) )
                return false;
        }

        return true;
    }

    public boolean containsAsSubBlock(CodeBlock b)
    {
        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            CodeBlock sub = (CodeBlock) subBlocks.elementAt(i);
            if ( sub.equals(b) )
                return true;

            // Recurses only into non-simple children, since simple blocks have no sub-blocks.
            if ( !sub.simple() && sub.containsAsSubBlock(b) )
                return true;
        }

        return false;
    }

    public boolean containsDirectly(CodeBlock b)
    {
        // Checks direct children only; the chain walks in doSubBlocks, lastSimple and toString
        // stop at the first block this rejects.
        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            CodeBlock sub = (CodeBlock) subBlocks.elementAt(i);
            if ( sub.equals(b) )
                return true;
        }

        return false;
    }

    public boolean containsInstruction(Instruction target)
    {
        // A simple block walks its own range; a container asks each child in turn.
        if ( simple() )
        {
            Instruction current = first;
            while ( true )
            {
                if ( current.equals(target) )
                    return true;
                
                if ( ! current.equals(last) )
                    current = current.theNextInstruction();
                else    
                    return false;
            }
        }
    
        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            CodeBlock sub = (CodeBlock) subBlocks.elementAt(i);
            if ( sub.containsInstruction(target) )
                return true;
        }
        
        return false;
    }
    
    private String description()
    {
        // Used only by name() to label containers in diagnostic output; loop and branch-option
        // types are tested before simple(), so they keep their own word.
        if ( type == "LOOP" )
            return "LOOP ";

        if ( type == "IFTRUE" )
            return "IF TRUE ";

        if ( type == "IFFALSE" )
            return "IF FALSE ";

        if ( simple() )
            return "SIMPLE ";

        if ( type == "TRY" )
            return "TRY ";

        if ( type == "CATCH" )
            return "CATCH ";

        if ( type == "TRYCATCHFINALLY" )
            return "TRYCATCH ";

        if ( type == "FINALLY" )
            return "FINALLY ";

        if ( type == "IF" )
            return "IF ";

        if ( type == "SWITCH" )
            return "SWITCH ";

        if ( type == "CASE" )
            return "CASE ";
            
        if ( type == "MAIN" )
            return "MAIN ";

        return "????????????????? ";
    }

    private void doBreak(UniqueVector v, String tabs, CodeBlock next, CodeBlock nextAlt) throws DecompilerException
    {
        // When no enclosing block owns next as a break or continue target, a comment line naming
        // next and the alternative block goes out instead of a jump, and the same text is
        // reported.
        String b = findBreak(next);
        if ( b != null )
            v.addElement(tabs + b);
        else
        {
            String altName = "none";
            if ( nextAlt != null )
                altName = nextAlt.name();
            v.addElement(tabs + "// break not found: " + next.name() + " next is " + altName + ";");
            Decompiler.report("// break not found: " + next.name() + " next is " + altName);
        }
    }

    private void doCatch(UniqueVector v, String tabs) throws DecompilerException
    {
        // The catch type and the number in the variable name parCatchException are both looked up
        // by this block's start location.
        String catchType = NameMgr.useConvert(Decompiler.findTypeForCatch(startLocation()), 1);
        int catchNumber = Decompiler.findNumberForCatch(startLocation());
        String catchToken  = "catch (" + catchType + " parCatchException" + catchNumber +")", openBrace = "{", closeBrace = "}";
        v.addElement(tabs + catchToken);
        v.addElement(tabs + openBrace);
        // Initializers go one unit deeper than the braces, the same indent doSubBlocks gives the
        // children's lines.
        doInitializers(v, tabs + unitTab);
        doSubBlocks(v, tabs);
        v.addElement(tabs + closeBrace);
    }

    private void doFinally(UniqueVector v, String tabs) throws DecompilerException
    {
        String closeBrace, openBrace = "{";

        closeBrace = "}";
        v.addElement(tabs + "finally");
        v.addElement(tabs + openBrace);
        doInitializers(v, tabs + unitTab);
        doSubBlocks(v, tabs);
        v.addElement(tabs + closeBrace);
    }

    private void doIf(UniqueVector v, String tabs) throws DecompilerException
    {
        CodeBlock t, f, trueOption, falseOption;
        boolean printTrue = true;
        boolean printFalse = true;

        // Initializers print at the IF's own level, before the condition line.
        doInitializers(v, tabs);
        
        // The condition block must be a SIMPLECONDBRANCH ending in an IF statement with exactly
        // two successors; each violation raises its own exception.
        if ( entry.type != "SIMPLECONDBRANCH" )
            throw new  DecompilerException(1521);

        if ( entry.last.statement == null )
            throw new  DecompilerException(1522);

        if ( entry.last.statement.oper != "IF" )
            throw new  DecompilerException(1523);

        if ( entry.nextBlockList.size() != 2 )
            throw new  DecompilerException(1525);

        if ( entry.last.statement.action == "NEVER" )
        {
            // ignore the if statement completely and print the action when we print
            // out the simple block
            entry.source(v, tabs);
            return;
        }

        // Element 1 is the true target and element 0 the false one; the two checks below only
        // print diagnostics when these disagree with getTrueBranch and getFalseBranch, and
        // rendering goes on either way.
        t = (CodeBlock) entry.nextBlockList.elementAt(1);
        f = (CodeBlock) entry.nextBlockList.elementAt(0);

        if ( !t.equals(entry.getTrueBranch(false)) && t.startLocation() != entry.getTrueBranch(false).startLocation() )
            AnalyzerUtilities.p(entry.getTrueBranch(false).name() + " " + t.name());
        if ( !f.equals(entry.getFalseBranch(false)) && f.startLocation() != entry.getFalseBranch(false).startLocation() )
            AnalyzerUtilities.p(entry.getFalseBranch(false).name() + " " + f.name());

        // The IFTRUE and IFFALSE children; null when that side has no block of its own and must be
        // printed as a jump.
        trueOption = find(true);
        falseOption = find(false);

        // A side with no child block whose target is just the block after this IF needs no code;
        // an empty true side sends control to the negated form below.
        if ( trueOption == null && nextBlock != null && t.equals(nextBlock) )
            printTrue = false;
        if ( falseOption == null && nextBlock != null && f.equals(nextBlock) )
            printFalse = false;
                
        if ( printTrue )
        {
            if ( trueOption != null && falseOption != null )
            {    
                    
                // With both sides present, the condition is negated and the sides swapped so the
                // lower-complexity side prints first under the if. Example: a true side scoring 9
                // and a false side scoring 3 print if (NOT cond) with the 3-point side, then else
                // with the 9-point side.
                if ( falseOption.complexity() < trueOption.complexity() )
                {
                    flipConditional(entry);
                    CodeBlock swap = trueOption;
                    trueOption = falseOption;
                    falseOption = swap;
                }
            }
            
            entry.source(v, tabs);

            if ( trueOption == null )
                doBreak(v, tabs + unitTab, t, nextBlock);
            else
                trueOption.source(v, tabs);

            if ( printFalse )
            {
                // The else line has no brace; the option's own rendering adds braces when it needs
                // them.
                v.addElement(tabs + "else");
                if ( falseOption == null )
                    doBreak(v, tabs + unitTab, f, nextBlock);
                else
                    falseOption.source(v, tabs);
            }
        }
        else
        {
            // flip the conditional and print it then then print the false block first
            flipConditional(entry);
            // Negated condition followed by the false side alone; when neither side needs code, a
            // lone ; becomes the if's empty body.
            entry.source(v, tabs);
            if ( printFalse )
            {
                if ( falseOption == null )
                    doBreak(v, tabs + unitTab, f, nextBlock);
                else
                    falseOption.source(v, tabs);
            }
            else
                v.addElement(tabs + ";");
        }
    }

    private void doIfOption(UniqueVector v, String tabs) throws DecompilerException
    {
        int statementCount;
        // Children render into a scratch vector first so the brace decision can see how many lines
        // and statements they produced.
        UniqueVector body = new UniqueVector();
        statementCount = doSubBlocks(body, tabs);

        // print squiggle brackets only if have to
        if ( statementCount != 1 || body.size() != 1 || initializers.size() != 0 )
        {
            v.addElement(tabs +"{");
            doInitializers(v, tabs + unitTab);
            for ( int i = 0; i < body.size(); i++ )
                v.addElement(body.elementAt(i));
            v.addElement(tabs +"}");
        }
        else
            v.addElement(body.elementAt(0));

    }
    
    private void doInitializers(UniqueVector v, String tabs)
    {
        for ( int i = 0; i < initializers.size(); i++ )
        {
            v.addElement(tabs + initializers.elementAt(i));
        }
    }

     /**
      * The body is rendered first, before the label is written. Nested findBreak calls may set
      * namedBlock while rendering, and the label line must still appear above the loop.
      */
     private void doLoop(UniqueVector v, String tabs) throws DecompilerException
    {
        UniqueVector body = new UniqueVector();
        doLoopBody(body, tabs);
        if ( namedBlock )
        {
            // The label stands on its own unindented line between blank lines; an unnamed loop
            // still gets a blank line before and after.
            v.addElement("");
            v.addElement(blockLabel + ":");
            v.addElement("");
        }
        else
            v.addElement("");

        for ( int i = 0; i < body.size(); i++ )
            v.addElement(body.elementAt(i));

        v.addElement("");
    }

    private void doLoopBody(UniqueVector v, String tabs) throws DecompilerException
    {
        String line1 = null, line2 = null;
        UniqueVector ifLines;
        CodeBlock incr = null;
        UniqueVector others = new UniqueVector(2, 2);

        // A loop whose only child is an IF may print as a while header: entry.entry is the IF's
        // condition block, its successor 1 the true target and successor 0 the false target.
        if ( entry.type == "IF" && subBlocks.size() == 1 )
        {
            CodeBlock bodyBlock = (CodeBlock)entry.entry.nextBlockList.elementAt(1);
            CodeBlock incrBlock = (CodeBlock)entry.entry.nextBlockList.elementAt(0);
            CodeBlock falseBlock = null;
            boolean validLoop = false;
            boolean invert = false;
            // If the true target is where the loop exits, the loop runs on the false side, so the
            // condition is negated and IFFALSE becomes the body; if the false target is the exit,
            // IFTRUE is the body with the condition unchanged.
            if ( bodyBlock.equals(nextBlock) )
            {
                falseBlock = entry.find(false);
                validLoop = true;
                invert = false;
            }
            else if ( incrBlock.equals(nextBlock) )
            {
                falseBlock = entry.find(true);
                validLoop = true;
                invert = true;
            }
    
            int statementCount = entry.entry.numberOfStatements();
    
            // Only a condition block with exactly one statement qualifies; its rendering must then
            // be one line containing if, or an exception is raised.
            if ( validLoop && statementCount == 1 )
            {
                ifLines = new UniqueVector(2, 2);
                if ( !invert )
                    flipConditional(entry.entry);
                    
                entry.entry.source(ifLines, tabs);
                if ( ifLines.size() != 1 )
                    throw new  DecompilerException(15002);
    
                line1 = (String) ifLines.elementAt(0);
                if ( line1.indexOf("if") < 0 )
                    throw new  DecompilerException(15003);
    
                if ( line2 != null )
                    v.addElement(ifToFor(line1, line2));
                else
                    v.addElement(ifToWhile(line1));
    
                // With no body block the loop gets an empty ; statement indented one unit.
                if ( falseBlock != null )
                {
                    v.addElement(tabs +"{");
                    falseBlock.doInitializers(v, tabs + unitTab);
                    falseBlock.doSubBlocks(v, tabs, incr);
                    for ( int i = 0; i < others.size(); i++ )
                        v.addElement(others.elementAt(i));
                    v.addElement(tabs +"}");
                }
                else
                    v.addElement(tabs + unitTab + ";");
    
                return;
    
            }
        }

        // Fallback form: an endless loop whose only exits are the break lines emitted inside the
        // body.
        v.addElement(tabs + "while ( true )");
        v.addElement(tabs +"{");
        doInitializers(v, tabs + unitTab);
        doSubBlocks(v, tabs);
        v.addElement(tabs +"}");

    }

    private int doSubBlocks(UniqueVector v, String tabs) throws DecompilerException
    {
        return doSubBlocks(v, tabs, null);
    }

    /**
     * Runs in two passes on purpose. Rendering the sub-blocks calls findBreak, which sets used on
     * the break places of enclosing blocks, so the labeled braces can only be opened after every
     * sub-block has been rendered once.
     */
    private int doSubBlocks(UniqueVector v, String tabs, CodeBlock stopAt) throws DecompilerException
    {
        int statementCount;
        CodeBlock current;
        UniqueVector rendered;
        // One rendered vector per chained child in chain order, so the second pass can take them
        // by index.
        Vector renderedBlocks = new UniqueVector();

        statementCount = 0;
        // first get all the statements in the sub-blocks
        for ( current = entry; current != null; current = current.nextBlock )
        {
            // The chain starts at entry and follows nextBlock until a block is not a direct child.
            if ( !containsDirectly(current) )
                break;

            rendered = new UniqueVector();
            statementCount += (current.source(rendered, tabs + unitTab));
            renderedBlocks.addElement(rendered);
        }

        String tabs2 = "";
        int nestingLevel = 0;
        // Opens one labeled brace per used break place, walking the list from its end; each adds
        // one indent unit and counts as 2 statements. Example: two used places give two labels,
        // tabs2 of six spaces and 4 added to the count.
        for ( int i = breakPlaces.size() - 1; i >= 0; i-- )
        {
            ReachableBlock r = (ReachableBlock) breakPlaces.elementAt(i);

            if ( r.used )
            {
                v.addElement(r.label + ":");
                tabs2 += unitTab;
                // The label line has no indentation while its brace is indented by tabs plus
                // tabs2.
                v.addElement(tabs + tabs2 + "{");
                nestingLevel++;
                statementCount+=2;
            }
        }

        // iterating successively through the sub-blocks
        int i = 0;
        for (current = entry; current != null; current = current.nextBlock )
        {
            // stopAt ends only this pass; the first pass already rendered the whole chain, so
            // findBreak side effects from later blocks have happened.
            if ( !containsDirectly(current) || current == stopAt )
                break;

            rendered = (UniqueVector) renderedBlocks.elementAt(i);
            i++;

            // Reaching a block that a used break place targets closes the innermost labeled brace
            // just before it, so the labeled break lands at that block; indentation is rebuilt
            // from the new nesting level.
            if ( isBreakPlace(current) )
            {
                v.addElement(tabs + tabs2 + "}");
                nestingLevel--;
                tabs2 = tabs(nestingLevel);
            }

            // Rendered lines already carry tabs plus one unit; tabs2 adds the labeled-brace indent
            // in front.
            for ( int j = 0; j < rendered.size(); j++ )
                v.addElement(tabs2 + rendered.elementAt(j));
        }
        boolean closeAtEnd = false;
        // A used break place that targets the block after this container is closed once after the
        // last child.
        if ( nextBlock != null && isBreakPlace(nextBlock) )
            closeAtEnd = true;

        if ( closeAtEnd )
            v.addElement(tabs + tabs2 +"}");

        // Sums line counts from simple children, 99 for each nested container and 2 per opened
        // label.
        return statementCount;
    }

     private void doSwitch(UniqueVector v, String tabs) throws DecompilerException
    {
        UniqueVector body = new UniqueVector();
        doSwitchBody(body, tabs);
        // Label printed after the body is rendered, as in doLoop, but an unnamed switch gets no
        // blank lines.
        if ( namedBlock )
        {
            v.addElement("");
            v.addElement(blockLabel + ":");
            v.addElement("");
        }
        for ( int i = 0; i < body.size(); i++ )
            v.addElement(body.elementAt(i));
    }

     private void doSwitchBody(UniqueVector v, String tabs) throws DecompilerException
    {
        doInitializers(v, tabs);
        // entry renders the switch header line before the braces.
        entry.source(v, tabs);

        String openBrace = "{";
        String closeBrace = "}";

        v.addElement(tabs + openBrace);
        for ( int i = 0; i < targetSets.size(); i++ )
        {
            TargetSet ts = (TargetSet) targetSets.elementAt(i);
            outputTargetSet(v, ts, tabs);
        }

        v.addElement(tabs + closeBrace);
    }

    private void doTry(UniqueVector v, String tabs) throws DecompilerException
    {
        String openBrace = "{";
        String closeBrace =  "}";

        if ( !synch )
            v.addElement(tabs + "try");

        v.addElement(tabs + openBrace);
        doInitializers(v, tabs + unitTab);
        doSubBlocks(v, tabs);
        v.addElement(tabs + closeBrace);
    }

    private void doTryCatchFinally(UniqueVector v, String tabs) throws DecompilerException
    {
        CodeBlock current;
        doInitializers(v, tabs);

        // Three passes print the TRY child, then each CATCH, then FINALLY, whatever their order in
        // subBlocks.
        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            current = (CodeBlock) subBlocks.elementAt(i);
            if ( current.type == "TRY" )
                current.source(v, tabs);
        }

        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            current = (CodeBlock) subBlocks.elementAt(i);
            if ( current.type == "CATCH" )
                current.source(v, tabs);
        }

        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            current = (CodeBlock) subBlocks.elementAt(i);
            if ( current.type == "FINALLY" )
                current.source(v, tabs);
        }
    }
    
    private void doUnordered(UniqueVector v, String tabs) throws DecompilerException
    {
        // Braced block used for MAIN: initializers one unit in, then the child chain.
        String openBrace = "{", closeBrace =  "}";
    	
        v.addElement(tabs + openBrace);
        doInitializers(v, tabs + unitTab);        
        doSubBlocks(v, tabs);
        v.addElement(tabs + closeBrace);
    }

    private CodeBlock enclosingBreakable()
    {
        // Walks up superBlock links to the nearest LOOP or SWITCH ancestor, or null; findBreak
        // compares against it to choose between a plain and a labeled break.
        CodeBlock sb = superBlock;
        if ( sb == null )
            return null;

        if ( sb.type == "LOOP" || sb.type == "SWITCH" )
            return sb;

       // keep looking
        return sb.enclosingBreakable();
    }

    private CodeBlock enclosingLoop()
    {
        // Same walk but stopping only at LOOP, for deciding whether a continue needs a label.
        CodeBlock sb = superBlock;
        if ( sb == null )
            return null;

        if ( sb.type == "LOOP" )
            return sb;

       // keep looking
        return sb.enclosingLoop();
    }

    public boolean equals(CodeBlock b)
    {
        // Identity comparison; it overloads Object.equals with a CodeBlock parameter, so it is
        // chosen only when the argument's static type is CodeBlock.
        if (  b == this )
            return true;
        else
            return false;
    }

    private CodeBlock find(boolean trueBlock) throws DecompilerException
    {
        // Only IF blocks have option children; returns the first IFTRUE or IFFALSE child, or null
        // when that side has none.
        if ( type != "IF" )
            throw new  DecompilerException(1529);

        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            CodeBlock b = (CodeBlock) subBlocks.elementAt(i);

            if ( trueBlock && b.type == "IFTRUE" )
                return b;

            if ( !trueBlock && b.type == "IFFALSE" )
                return b;
        }

        return null;
    }

    private String findBreak(CodeBlock next) 
    {
        // First pass: the nearest ancestor whose plain-break or continue target is next decides
        // the jump. If that ancestor is also the nearest loop or switch (nearest loop for
        // continue) the jump is unlabeled; otherwise it is marked namedBlock and its label is
        // used.
        CodeBlock enc = enclosingBreakable();
        CodeBlock encL = enclosingLoop();
        for ( CodeBlock current = superBlock; current != null; current = current.superBlock )
        {
            if ( current.loopSwitchBreak != null && current.loopSwitchBreak.block.equals(next) )
            {
                if ( current == enc )
                    return "break;";
                else
                {
                    current.namedBlock = true;
                    return "break " + current.blockLabel + ";";
                }
            }
            else
            if ( current.continueBlock != null && current.continueBlock.block.equals(next) )
            {
                if ( current == encL )
                    return "continue;";
                else
                {
                    current.namedBlock = true;
                    return "continue " + current.blockLabel + ";";
                }
            }
        }

        // Second pass: an ancestor's break place targeting next yields a labeled break and is
        // marked used, which makes that ancestor's doSubBlocks open the labeled brace.
        for ( CodeBlock current = superBlock; current != null; current = current.superBlock )
        {
            for ( int i = 0; i < current.breakPlaces.size(); i++ )
            {
                ReachableBlock r = (ReachableBlock) current.breakPlaces.elementAt(i);
                if ( r.block.equals(next) )
                {
                    r.used = true;
                    return "break " + r.label + ";";
                }

            }

        }

        // null tells doBreak that no enclosing block owns next.
        return null;
    }

    public CodeBlock findFinallyStartingAt(int startLocation)
    {
        // Matches a FINALLY child by the location of its first instruction, returning the first
        // match or null.
        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            CodeBlock c = (CodeBlock) subBlocks.elementAt(i);
            if ( c.type == "FINALLY" )
                if ( c.startLocation() == startLocation )
                    return c;
        }

        return null;
    }

    public CodeBlock findTry()
    {
        // Returns the first TRY child or null.
        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            CodeBlock cb = (CodeBlock) subBlocks.elementAt(i);
            if ( cb.type == "TRY" )
                return cb;
        }

        return null;
    }

    /**
     * Negates the IF statement on c's last instruction in place by wrapping its first operand in a
     * boolean NOT operand; c must end in an IF statement.
     */
    private void flipConditional(CodeBlock c) throws DecompilerException
    {
        if ( c.last == null )
            throw new  DecompilerException(12301);
        if ( c.last.statement == null )
            throw new  DecompilerException(12302);
        if ( c.last.statement.oper != "IF" )
            throw new  DecompilerException(1527);

        Statement s = c.last.statement;

        s.replaceOperand(new Operand("NOT",
                                        null,
                                        s.get(0),
                                        null,
                                        new Type("boolean"),
                                        null,
                                        null));
    }

    public CodeBlock getBranch(boolean trueBranch, boolean dollarTest) throws DecompilerException
    {
        CodeBlock result;

        // Only conditional blocks have branches; the target instruction is taken from last by a
        // fixed code per side, and its enclosing block, set by the constructor, is returned.
        if ( type != "SIMPLECONDBRANCH" )
            throw new  DecompilerException(1531);

        if ( trueBranch)
        {
            result = last.getNextInstructionForValue(101).enclosingCodeBlock;
            
        }
        else
        {
            result = last.getNextInstructionForValue(102).enclosingCodeBlock;
        }

        return result;
    }

    public CodeBlock getFalseBranch(boolean dollarTest) throws DecompilerException
    {
        return getBranch(false, dollarTest);
    }

    private CodeBlock getNextStartingAt(int startLocation)
    {
        // Finds the successor whose start location equals the given one, which outputTargetSet
        // uses to turn a case target location into a block; null if none.
        for ( int i = 0; i < nextBlockList.size(); i++ )
        {
            CodeBlock c = (CodeBlock) nextBlockList.elementAt(i);
            if ( c.startLocation() == startLocation )
                return c;
        }

        return null;
    }

    public CodeBlock getTrueBranch(boolean dollarTest) throws DecompilerException
    {
        return getBranch(true, dollarTest);
    }

    /**
     * Leading spaces and the final character of the iterator are dropped, and the condition runs
     * from four characters after if to just before the line's last character. Example: "   if ( i
     * < n )" and "   i++;" give "   for ( ; i < n ; i++ )".
     */
    private String ifToFor(String ifString, String iteratorString) throws DecompilerException
    {
        int indent = 0;
        while ( indent < iteratorString.length() && iteratorString.charAt(indent) == ' ' )
            indent++;

        // strip off the leading blanks and the trailing ; of the iterator
        String iterator = iteratorString.substring(indent, iteratorString.length() - 1);


        int ifIndex = ifString.indexOf("if");
        if ( ifIndex < 0 )
            throw new  DecompilerException(1537);

        return ifString.substring(0, ifIndex) + "for ( ;" + ifString.substring(ifIndex+4, ifString.length() - 1) + "; " + iterator + " )";
    }

    /**
     * Replaces the first if with while and keeps everything else, so "   if ( x > 0 )" becomes "
     * while ( x > 0 )".
     */
    private String ifToWhile(String ifString) throws DecompilerException
    {
        int ifIndex = ifString.indexOf("if");
        if ( ifIndex < 0 )
            throw new  DecompilerException(1535);
        
        return ifString.substring(0, ifIndex) + "while" + ifString.substring(ifIndex+2, ifString.length());
    }

    private boolean isBreakPlace(CodeBlock c)
    {

        // Only break places already marked used by findBreak count, matching the braces
        // doSubBlocks opened.
        for ( int i = 0; i < breakPlaces.size(); i++ )
        {
            ReachableBlock r = (ReachableBlock) breakPlaces.elementAt(i);
            if ( r.used )
            {
                if ( r.block == c )
                    return true;
            }
        }

        return false;
    }

    public CodeBlock isEntryForBlock(CodeBlock block)
    {
        // Depth-first search from block, itself included, for the first block whose entry is this
        // one; null when none.
        if ( block.entry != null )
            if ( block.entry.equals(this) )
                return block;

        for ( int i = 0; i < block.subBlocks.size(); i++ )
        {
            CodeBlock result = isEntryForBlock( (CodeBlock) block.subBlocks.elementAt(i));
            if ( result != null )
                return result;
        }

        return null;
    }

    public static boolean jumpToLoopTop(CodeBlock next, CodeBlock loop)
    {
        // either we jumped to the top of a loop which contains "the next block"
        // as a subBlock, or "the next block" is the loop and we jumped to it
        if ( (loop.type == "LOOP" && loop.containsAsSubBlock(next)) || loop.equals(next) )
            return true;
        else
            return false;
    }

    public String labelIt()
    {
        // Creates the label once and keeps it, so every break or continue naming this block uses
        // the same label.
        if ( blockLabel == null )
            blockLabel = ReachableBlock.makeALabel();
        
        return blockLabel;
    }

    private CodeBlock lastSimple(CodeBlock nextBlock) throws DecompilerException
    {
        // Matches a LOOP whose only child is an IF with two children, the second being IFTRUE,
        // then walks the IFTRUE chain to the block whose nextBlock is the given one and returns it
        // only if simple; leaving the IFTRUE chain first gives null.
        if ( type != "LOOP" || subBlocks.size() != 1 )
            return null;
            
        
        CodeBlock next = (CodeBlock) subBlocks.elementAt(0);
        if ( next.type != "IF" || next.subBlocks.size() != 2 )
            return null;

        CodeBlock iftrue = (CodeBlock) next.subBlocks.elementAt(1);
        if ( iftrue.type != "IFTRUE" )
            return null;

        CodeBlock current = iftrue.entry;
        while ( true )
        {
            CodeBlock nextCurrent = current.nextBlock; 
            if ( nextCurrent == nextBlock )
                break;
                 
            if ( !iftrue.containsDirectly(nextCurrent) ) 
                return null;
            current = nextCurrent;   
        }

        if ( current.simple() )
            return current;
        else
            return null;
    }

    public String name()
    {
        // Diagnostic label: simple blocks show their first instruction's location, containers
        // their kind and entry start location, or -1 without an entry.
        if ( simple() )
        {
            return  " ( SIMPLE " + first.location + "" + " ) ";
        }
        else
        {
            int start;

            if ( entry != null )
                start = entry.startLocation();
            else
                start = -1;

            return " ( " + description() + " " + start + " ) ";
        }
    }

    public boolean neverAction()
    {
        return neverAction(false);
    }

    /**
     * Returns false on any instruction with more than one referrer or a statement whose action is
     * not NEVER, and a save label stops the walk with false. With dropLast the last instruction is
     * accepted unchecked, so a block ending in a real jump still qualifies.
     */
    public boolean neverAction(boolean dropLast)
    {
        if ( !simple() )
            return false;

        Instruction current = first;
        while ( true )
        {
            if ( current.saveLabel >= 0 )
                break;

            if ( current.referringInstructionList.size() > 1 )
                return false;
                
            if ( dropLast && current.equals(last) )
                return true;
            
            if ( current.statement != null && current.statement.action != "NEVER" )
                return false;
                
            if ( dropLast || !current.equals(last) )
                current = current.theNextInstruction();
            else
                return true;  
        }

        return false;
    }

    public boolean neverActionButLast()
    {
        return neverAction(true);
    }


    public int numberOfReferringInstructions() throws DecompilerException
    {
        // A container answers for its entry, recursing down to a simple block, which counts the
        // instructions referring to its first instruction; a container without entry raises an
        // exception.
        if ( simple() )
            return first.referringInstructionList.size();
        else
            if ( entry != null )
                return entry.numberOfReferringInstructions();
            else
                throw new  DecompilerException(8221);
    }

    /**
     * Counts the instructions in the range that generate a statement; containers give 0.
     */
    private int numberOfStatements()
    {
        int statementCount;

        if ( !simple() )
            return 0;

        statementCount = 0;
        Instruction current = first;
        while ( true )
        {
            if ( current.generatesStatement() )
                statementCount++;

            if ( current.equals(last) )
                break;

            current = current.theNextInstruction();
        }

        return statementCount;
    }

    public boolean orderedContainer()
    {
        // Containers whose children toString lists in stored order instead of following the
        // nextBlock chain.
        return type == "IF" || type == "SWITCH" ||  type == "TRYCATCHFINALLY";
    }

    /**
     * Case labels run from smallestValue upward through getNextValueAbove and stop when it returns
     * the value it was given. Example: values 1 and 3 print case 1: and case 3:, then
     * getNextValueAbove(3) returning 3 ends the loop.
     */
    private void outputTargetSet(UniqueVector v, TargetSet s, String tabs) throws DecompilerException
    {
        String output;
        int i, current;

        current = s.smallestValue;

        if ( !s.isDefault )
        {

            while ( true )
            {
                output = tabs + "case " + current + ":";
                v.addElement(output);
                i = s.getNextValueAbove(current);
                if ( i == current )
                    break;
                current = i;
            }
        }
        else
        {
            output = tabs + "default:";
            v.addElement(output);
        }


        // Without a case block, the target location is looked up among the switch's successors;
        // the switch's own break target prints a plain break, and any other target goes through
        // doBreak with no alternative name.
        if ( s.caseBlock == null )
        {
            CodeBlock cb = getNextStartingAt(s.targetLocation);
            if ( cb == loopSwitchBreak.block )
                v.addElement(tabs + unitTab + "break;");
            else
                doBreak(v, tabs + unitTab, cb, null);
        }
        else
            s.caseBlock.doSubBlocks(v, tabs + unitTab);
    }

    public void print(boolean isMethod) throws DecompilerException
    {
        UniqueVector lines = new UniqueVector();
        String tabs = "";
        // isMethod is passed as toString's debug flag, so true lists every child in stored order.
        toString(lines, tabs, isMethod);
        for ( int i = 0; i < lines.size(); i++ )
            AnalyzerUtilities.p(lines.elementAt(i));
        AnalyzerUtilities.p("");
    }

    public CodeBlock protectedTryCatch() throws DecompilerException
    {
        // Recognizes a TRYCATCHFINALLY with exactly two children whose second is a TRY holding a
        // single TRYCATCHFINALLY, and returns that inner block; a second child that is not TRY
        // raises an exception, and other shapes give null.
        if ( type != "TRYCATCHFINALLY" )
            return null;

        if ( subBlocks.size() != 2 )
            return null;

        CodeBlock tryBlock = (CodeBlock) subBlocks.elementAt(1);
        CodeBlock firstBlock = (CodeBlock) subBlocks.elementAt(0);

        if ( tryBlock.type != "TRY" )
            throw new  DecompilerException(8217);

        if ( tryBlock.subBlocks.size() != 1 )
            return null;

        CodeBlock catchBlock = (CodeBlock) tryBlock.subBlocks.elementAt(0);
        if ( catchBlock.type != "TRYCATCHFINALLY" )
            return null;

        return catchBlock;
    }

    public boolean reachesDirectlyNoAction(CodeBlock toThis)
    {
        // Follows a straight chain of blocks that do nothing: each needs no-action instructions,
        // one successor and a last instruction with one referrer. Reaching toThis succeeds when
        // all but its last instruction do nothing; otherwise toThis is tested as an ordinary link.
        CodeBlock current = this;

        while ( true )
        {
            if (current.equals(toThis))
            {
                if ( current.neverActionButLast() )
                    return true;

            }

            if (!current.neverAction())
                return false;

            if (current.nextBlockList.size() != 1 )
                return false;

            // make sure only the previous block goes to us
            if ( current.last.referringInstructionList.size() != 1 )
                return false;

            current = (CodeBlock) current.nextBlockList.elementAt(0);
        }
    }

    public CodeBlock removeSingleCatch()
    {
        // Takes the first CATCH child out of subBlocks; later CATCH children are reported and
        // kept. The return value is null.
        boolean catchFound = false;

        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            CodeBlock catchBlock = (CodeBlock) subBlocks.elementAt(i);

            if ( catchBlock.type == "CATCH" )
            {
                if ( catchFound )
                {
                    Decompiler.report("Found unexpected catch block");
                    continue;
                }
                else
                    catchFound = true;

                subBlocks.removeElement(catchBlock);
            }
        }

        return null;
    }

    /**
     * Replaces each reference to the block last, as entry or as a successor, with newNext here and
     * in all descendants; the successor list is rebuilt in a new vector with its order kept.
     */
    public void repointTo(CodeBlock last, CodeBlock newNext)
    {
        if ( entry != null && entry == last )
            entry = newNext;

        UniqueVector v = new UniqueVector();
        for ( int i = 0; i < nextBlockList.size(); i++ )
        {
            CodeBlock nextb = (CodeBlock) nextBlockList.elementAt(i);

            if ( nextb.equals(last) )
                v.addElement(newNext);
            else
                v.addElement(nextb);
        }

        nextBlockList = v;

        for ( int i = 0; i < subBlocks.size(); i++ )
        {
            CodeBlock sub = (CodeBlock) subBlocks.elementAt(i);
            sub.repointTo(last, newNext);
        }
    }

    public void setContinue() throws DecompilerException
    {
    }
    
    /**
     * Depth-first walk that copies the search flag onto each reached successor and marks visited
     * blocks processed. It skips processed blocks, the given loop, a loop containing this block
     * and self-edges. processed must be cleared beforehand, or earlier visits cut the walk short.
     */
    public void setNextNoLoop(boolean search, CodeBlock loop)
    {
        processed = true;
        for ( int i = 0; i < nextBlockList.size(); i++ )
        {
            CodeBlock next = (CodeBlock) nextBlockList.elementAt(i);

            if (next.processed)
                continue;

            if ( next == loop)
                continue;

            if ( next.type == "LOOP" && next.containsAsSubBlock(this) )
                continue;

            if ( next.equals(this) )
                continue;

            next.search = search;
            next.setNextNoLoop(search, loop);
        }
    }
    
    /**
     * Records target as a labeled-block break place unless it is already a break place,
     * plain-break or continue target; null is ignored.
     */
    public void setOnBreak(CodeBlock target)
    {
        if ( target == null )
            return ;

        if ( containedInBreaks(target) )
            return ;

        ReachableBlock r = new ReachableBlock(target, true);
        breakPlaces.addElement(r);
    }

    /**
     * Makes target the plain break target and makes sure a label exists in case findBreak must
     * name it; null or an already known target is ignored.
     */
    public void setStdBreak(CodeBlock target)
    {
        if ( target == null )
            return ;

        if ( containedInBreaks(target) )
            return ;

        ReachableBlock r = new ReachableBlock(target, false);
        labelIt();
        loopSwitchBreak = r;
    }

    public boolean simple()
    {
        // The three SIMPLE types cover instruction ranges; every other type is a container.
        return type == "SIMPLECONDBRANCH" || type == "SIMPLEMULTIBRANCH" || type == "SIMPLEOTHER";
    }

    public int source(UniqueVector v, String tabs) throws DecompilerException
    {
        Vector lines;

        if ( simple() )
        {
            // Simple blocks print initializers, then each instruction's statement lines and save
            // statements, counting every line added.
            doInitializers(v, tabs);
            int statementCount = 0;

            // this code prints simple code blocks
            Instruction current = first;
            while ( true )
            {
                if ( current.statement != null )
                {
                    lines = current.statement.makeStatement();
                    for (int i = 0 ; i < lines.size(); i++)
                    {
                        v.addElement(tabs + lines.elementAt(i));
                        statementCount++;
                    }
                }

                if ( current.saveLabel >= 0 )
                    statementCount += current.makeSaveStatement(v, tabs);

                if ( current.equals(last) )
                    break;

                // Steps through the first successor; the walk relies on each instruction before
                // last having one.
                current = (Instruction)current.nextInstructionList.elementAt(0);
            }

            boolean doBreak = true;
            // no break if simple condition or multi next block
            if ( nextBlockList.size() == 1 && type != "SIMPLECONDBRANCH" && type != "SIMPLEMULTIBRANCH" )
            {
                CodeBlock next = (CodeBlock) nextBlockList.elementAt(0);
                if ( nextBlock != null && next.equals(nextBlock) )
                    doBreak = false;
                if ( doBreak )
                    doBreak(v, tabs, next, nextBlock);
            }
            return statementCount;

        }

        else if ( type == "LOOP" )
            doLoop(v, tabs);
        else if ( type == "IF" )
            doIf(v, tabs);
        else if ( type == "IFTRUE" )
            doIfOption(v, tabs);
        else if ( type == "IFFALSE" )
            doIfOption(v, tabs);
        else if ( type == "TRYCATCHFINALLY" )
            doTryCatchFinally(v, tabs);
        else if ( type == "TRY" )
            doTry(v, tabs);
        else if ( type == "CATCH" )
            doCatch(v, tabs);
        else if ( type == "FINALLY" )
            doFinally(v, tabs);
        else if ( type == "MAIN" )
            doUnordered(v, tabs);
        else if ( type == "SWITCH" )
            doSwitch(v, tabs);
        else
            throw new  DecompilerException(1215);

        // Containers return the constant 99 instead of a line count, which keeps doIfOption from
        // dropping braces around them.
        return 99;
    }

    public int startLocation()
    {
        // Location of the first instruction reached through entry links, or -1 for a container
        // without entry.
        if ( simple() )
            return first.location;
        else
            if ( entry != null )
                return entry.startLocation();
            else
                return -1;
    }

    private String tabs(int indent)
    {
        String result = "";

        for ( int i = 0; i < indent; i++ )
            result += unitTab;
        return result;
    }

    /**
     * Appends one diagnostic line with name, successors, entry, next and plain-break target, then
     * recurses one level deeper into the children.
     */
    public void toString(UniqueVector v, String tabs, boolean debug) throws DecompilerException
    {
        String output;

        output = tabs + "[ ";
        output += name();
        output += "-->";
        for ( int i = 0; i < nextBlockList.size(); i++ )
        {
            CodeBlock next = (CodeBlock) nextBlockList.elementAt(i);
            output += next.name();
        }
        if ( entry != null )
            output += " entry = " + entry.name() ;

        if ( nextBlock != null )
            output += " next = " + nextBlock.name() ;
        else
            output += " next = NULL";

        if ( loopSwitchBreak != null )
            output += " loopSwitchBreak = " + loopSwitchBreak.block.name();
        else
            output += " loopSwitchBreak = NULL";
        

        output += "]";
        v.addElement(output);

        // Unordered containers follow the chain from entry while debug is false; ordered
        // containers, or any container in debug mode, list subBlocks as stored.
        if ( !simple() )
            if ( !orderedContainer() && !debug )
            {
                CodeBlock c = entry;
                do
                {
                    c.toString(v, tabs + unitTab, debug);
                    c = c.nextBlock;
                }
                while ( c != null && containsDirectly(c) );
            }
            else
               for ( int i = 0; i < subBlocks.size(); i++ )
                {
                    CodeBlock current = (CodeBlock) subBlocks.elementAt(i);
                    current.toString(v, tabs + unitTab, debug);
                }
        else
        {
            Instruction current = first;
            while ( true )
            {
                if ( current.equals(last))
                    break;

                current = (Instruction)current.nextInstructionList.elementAt(0);
            }
        }
    }

    /**
     * Returns the first direct child that holds every block in list at some depth below it, or
     * null.
     */
    public CodeBlock whichSubContainsAll(UniqueVector list)
    {
        for ( int i = 0; i < subBlocks.size() ; i++ )
        {
            CodeBlock c = (CodeBlock) subBlocks.elementAt(i);
            if ( c.containsAll(list) )
                return c ;
        }
        return null ;
    }
}
