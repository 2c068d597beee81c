package org.apache.tools.analyzer;

import java.util.Stack;
import java.util.Vector;

import org.apache.tools.analyzer.info.ClassInfo;
import org.apache.tools.analyzer.info.FieldInfo;
import org.apache.tools.analyzer.info.LocalVariableInfo;
import org.apache.tools.analyzer.info.MethodInfo;
import org.apache.tools.analyzer.structures.MACodeEntry;
import org.apache.tools.analyzer.structures.MACodeHandlerEntry;
import org.apache.tools.analyzer.structures.MAExceptionEntry;
import org.apache.tools.analyzer.structures.Pair;
import org.apache.tools.analyzer.structures.Parameter;
import org.apache.tools.analyzer.structures.SymbolInit;
import org.apache.tools.analyzer.structures.TryEntry;

/**
 * Decompiler performs the main function of the analyzer - returning a Vector
 * of string lines that represent an equivalent Java language method that
 * would generate equivalent bytecode to the one being dissected.
 */
public class Decompiler
{
	/**
	 * For debugging. MethodInfo: Just say what method we start
	 */
	private static boolean showName = false;
	/** For debugging. Bytecode lists. */
	public static boolean listDebug = false;
	/** For debugging. Timing. */
	private static boolean debugTime = false;
	/** For debugging. Immediate diagnostic ouput. */
	private static boolean alertMsg = false;

	/** Vector of Instructions for the current method. */
	private static UniqueVector instructionList;

	/** First instruction for the method. */
	private static Instruction startInstruction;

	/**
	 * Instructions that begin code segments not directly traceable from
	 * origin. Among them will be code blocks only referenced by exception
	 * handlers and code blocks just after infinite loops.
	 */
	private static UniqueVector codeIslandStartInstructions;

	/** Locations that are the JSR target for a finally() block. */
	private static ExpandableArray finallyTargets;

	/** The try entries for the current method. */
	private static UniqueVector tryEntrys;

	/** Final synthesized tree of code blocks. */
	private static CodeBlock methodBlock;

	/** ClassInfo for the class that the current method is part of. */
	private static ClassInfo info;

	/** MethodInfo for the current method. */
	private static MethodInfo methodInformation;

	/** Array of exception handler entries for the current method. */
	private static MACodeHandlerEntry[] handlers;

	/** Byte code for the current method. */
	private static byte[] code;

	/** Number of bytes of byte code for the current method. */
	private static int length;

	/** Maps byte code locations to indexes in the instruction list. */
	private static int[] lookup;

	/**
	 * array for identifying parameter names and defeating the "local_x defined
	 * in scope" messages
	 */
	private static Parameter[] parLocalArray;

	/** Set for serious debugging. */
	public static final boolean debug = false;

	/** Used in testing. */
	public static final boolean testing = false;

	/** A time. */
	private static long startTime = 0;

	/** A time. */
	private static long currTime;

	/** Type of current method as a String. */
	private static String methodType;

	/**
	 * Replaces a table switch with a non-positive offset by an unconditional
	 * branch.
	 */
	private static boolean replaceFakedMultibranch = false;

	/** A UniqueVector of CatchInfo's. */
	private static UniqueVector catchInfoVector;

	/** Label counter, reset for each method. */
	public static int labelNumber;

	private static boolean branchValue;

	/** Errors and warnings from the current method. */
	public static UniqueVector messages;

	/** For assigning catch variables numbers. */
	private static int catchNumber;

	/** True if some synchronized blocks seen. */
	public static boolean someSynchs;

	/** Symbol initializations captured from interface static initializers. */
	private static UniqueVector initSymbols;

	/** for debugging */
	private static boolean showBytes = false;

	/** The interface through which we can give the user status messages. */
	private static IStatusListener statusListener;

	/**
	 * Builds the lookup array that maps byte code locations to indexes in
	 * <code>instructionList</code>.
	 *
	 * @param instructions A UniqueVector of Instructions in question
	 * @param limit The number of bytes of byte code.
	 */
	private static void buildLookupList(final UniqueVector instructions,
			final int limit)
	{
		// Only locations where an instruction starts are filled in. For instructions at 0, 1 and
		// 4, lookup[4] is 2 while lookup[2] and lookup[3] stay 0.
		lookup = new int[limit];

		for (int i = 0; i < instructions.size(); i++) {
			final Instruction instruction = (Instruction) instructions
					.elementAt(i);
			lookup[instruction.location] = i;
			if (instruction.wide)
				lookup[instruction.location - 1] = i;
		}
	}

	/**
	 * Creates a vector with the original Java source for the current method
	 * interprets byte code to discover the logical equivalent: the original
	 * Java source.
	 *
	 * @param byteCodeArray bytes that represent code within in a function.
	 * @param length number of bytes of byte code for the function.
	 * @param methodInfo Information abut the method
	 * @param tryEntrys indicates the start, size and type of try blocks in
	 *        the code.
	 * @return Vector of lines of Java source for this method.
	 * @throws DecompilerException on an irrecoverable error
	 */
	private static UniqueVector list(
			final byte[] byteCodeArray,
			final int length,
			final MethodInfo methodInfo,
			final MACodeHandlerEntry[] tryEntrys)
	throws DecompilerException
	{
		labelNumber = 0;
		startTime = System.currentTimeMillis();
		code = byteCodeArray;
		Decompiler.length = length;
		handlers = tryEntrys;
		someSynchs = false;
		finallyTargets = new ExpandableArray();

		final UniqueVector lines = new UniqueVector();

		// The steps must run in this order. The lookup table and instruction network come first.
		// Try entries need them to resolve locations. Segmenting needs the try entries for
		// handlerBreak. Stack building needs the catch list. logicalAnds needs the statements made
		// while building stacks.
		buildInstructionNetwork();
		buildTryBlocks(handlers);
		if (debugTime) {
			time(0);
		}
		methodBlock = makeSegments(codeIslandStartInstructions);
		if (debugTime) {
			time(1);
		}
		if (instructionList.size() > 1000) {
			if (statusListener != null) {
				statusListener.status("Very large method - please " +
					"wait");
			}
		}
		buildStackAndLocalInfo();
		if (debugTime) {
			time(2);
		}
		logicalAnds();
		if (debugTime) {
			time(3);
		}
		CodeBlockAnalyzer.analyze(
				methodBlock,
				instructionList,
				Decompiler.tryEntrys,
				finallyTargets,
				codeIslandStartInstructions);
		if (debugTime) {
			time(4);
		}
		LocalVariableInfo.locateInitializers();
		if (debugTime) {
			time(5);
		}
		methodBlock.source(lines, "");
		if (debugTime) {
			time(6);
		}

		// If this is a starting set of array values - capture it
		if (isInterfaceStaticInit()) {
			convertStaticInit(lines);
		}

		return lines;
	}

	/**
	 * Decompiles a method into lines of Java source.
	 * @param theMethod the MethodInfo object that represents the method to
	 *        be investigated
	 * @param statusListener a class that implements IStatus Listener and has
	 *        a status method that will be used to indicate status back to
	 *        the user
	 * @param showBytes the equivalent byte code will be listed with the
	 *        output
	 * @return UniqueVector the list of statements
	 */
	public static UniqueVector listMethod(
			final MethodInfo theMethod,
			final IStatusListener statusListener,
			final boolean showBytes)
	{
		if (showName) {
			AnalyzerUtilities.p(("* * * * * * * BEGIN METHOD " +
				theMethod.getCompleteDisplayName()));
		}

		Decompiler.showBytes = showBytes;

		Decompiler.statusListener = statusListener;

		if (Decompiler.statusListener != null) {
			Decompiler.statusListener.status("Decompiling " +
				theMethod.getBlockDisplayName());
		}

		final MACodeEntry methodCodeEntry = theMethod.getCodeEntry();
		methodInformation = theMethod;
		info = methodInformation.myClass;
		methodType = methodInformation.myType();

		parLocalArray = getParArray(
				theMethod.parameterList(), theMethod.isStatic());

		// messages and catchNumber are reset for each method. Warnings are emitted as comment
		// lines ahead of the body.
		messages = new UniqueVector();

		catchNumber = 1;

		final UniqueVector lines = new UniqueVector();

		// Insert blank first line
		lines.addElement("");

		try {
			if (methodCodeEntry != null) {
				final Vector methodSource = list(
						methodCodeEntry.codeBuffer,
						methodCodeEntry.codeCount,
						theMethod,
						methodCodeEntry.handlers);

				lines.addElement(methodDeclarator(theMethod));

				for (int i = 0; i < messages.size(); i++) {
					lines.addElement(
							"// WARNING: " +
							messages.elementAt(i));
					if (alertMsg) {
						AnalyzerUtilities.alert(
								methodDeclarator(
										theMethod) +
										":" + messages.elementAt(i));
					}
				}

				// The try table and the instruction listing are appended whenever warnings exist,
				// as well as on request.
				if (messages.size() > 0 ||
						listDebug ||
						showBytes) {
					UniqueVector data = new UniqueVector();

					dumpTrys(methodCodeEntry.handlers, data);
					DecompilerLibrary.showInstructionList(
						data, instructionList);
					for (int i = 0; i < data.size(); i++) {
						lines.addElement(data.elementAt(i));
					}
				}

				for (int i = 0; i < methodSource.size(); i++)
				{
					lines.addElement(methodSource.elementAt(i));
				}
			}
			else
			{
				// Some abstract methods do have local declarations
				LocalVariableInfo.initialize(methodInformation, parLocalArray);
				LocalDescriptor.initialize();
				LocalVariableInfo.locateInitializers();

				lines.addElement(methodDeclarator(theMethod) + ";");
			}
		}
		catch (final DecompilerException e)
		{
			UniqueVector data = new UniqueVector();

			// Need to add DecompilerException to the list
			try
			{
				debug();

				messages.addElement(
						"// " +
						theMethod.getMethodSourceName() +
						":" +
						e.toString());
				for (int i = 0; i < messages.size(); i++) {
					if (alertMsg) {
						AnalyzerUtilities.alert(methodDeclarator(theMethod) + ":" + messages.elementAt(i));
					}
					AnalyzerUtilities.p(messages.elementAt(i));
					lines.addElement("// WARNING: " + messages.elementAt(i));
				}
				dumpTrys(methodCodeEntry.handlers, data);
				DecompilerLibrary.showInstructionList(data, instructionList);
			}
			catch (final DecompilerException f)
			{
			}

			lines.addElement("// Report to Acme Tools at www.vendor.example.");
			for (int i = 0; i < data.size(); i++)
			{
				lines.addElement(data.elementAt(i));
			}
		}

		// Insert blank last line
		lines.addElement("");

		// Check to see if this was initializing variables
		if (isInterfaceStaticInit()) {
			final UniqueVector revisedLines = new UniqueVector();

			for (int i = 0; i < lines.size(); i++) {
				revisedLines.addElement(
						"// " + lines.elementAt(i));
			}
			return revisedLines;
		}

		return lines;
	}

	/**
	 * Called from listMethod() to get the parameter array: the types and
	 * slot numbers of the parameters, including 'this' for instance methods.
	 * @param pars an UniqueVector containing method parameter types
	 * @param isStatic a boolean indicating if the method is static
	 * @return an array of Parameters
	 */
	private static Parameter[] getParArray(
			final UniqueVector pars,
			final boolean isStatic)
	{
		// Instance methods get an extra entry at index 0 for 'this'.
		final int count = pars.size() + (isStatic ? 0 : 1);
		final Parameter[] parArray = new Parameter[count];

		for (int i = 0; i < count; i++) {
			parArray[i] = new Parameter();
		}

		int slot = 0;
		int i = 0;
		if (!isStatic) {
			// Add in the 'this' local variable at index 0
			parArray[i].slot = 0;
			parArray[i].type = getClassName();
			i = 1;
			slot = 1;
		}

		for (int j = 0; j < pars.size(); j++) {
			final String par = (String) pars
					.elementAt(j);
			parArray[i].type = par;
			parArray[i].slot = slot;
			i++;
			slot++;
			// long and double take two slots. For an instance method with (int, long, String),
			// 'this' is slot 0, int is slot 1, long is slot 2 and String is slot 4.
			if (par.equals("long") ||
					par.equals("double")) {
				slot++;
			}
		}

		return parArray;
	}

	/**
	 * Performs a logical AND check on blocks of code to identify code that
	 * corresponds to the logical ANDs and logical ORs of a higher level
	 * language.
	 * @throws DecompilerException if a structure is unknown during traversal
	 */
	private static void logicalAnds() throws DecompilerException
	{
		// Passes repeat because a merge can create a new foldable pair: the combined condition of
		// block2 can then merge with a block before it.
		boolean change = true;
		while (change) {
			change = logicalAndsOnePass();
		}
	}

	/**
	 * This routine does one pass for logical ands and ors.
	 * @return boolean indicating if changes were made to the target object
	 * @throws DecompilerException if something unknown is found
	 */
	private static boolean logicalAndsOnePass() throws DecompilerException
	{
		boolean change = false;

		for (int i = 0; i < methodBlock.subBlocks.size(); i++) {
			for (int j = 0; j < methodBlock.subBlocks.size(); j++) {
				final CodeBlock block1 = (CodeBlock) methodBlock.subBlocks
						.elementAt(i);
				final CodeBlock block2 = (CodeBlock) methodBlock.subBlocks
						.elementAt(j);

				// Two conditional blocks that share one successor are folded into one condition.
				// block1's test becomes an operand of block2's last statement, and block1 becomes
				// a plain block. Each merge removes one SIMPLECONDBRANCH, so logicalAnds must
				// eventually stop.
				if (!block1.equals(block2) &&
						block1.type == "SIMPLECONDBRANCH" &&
						block2.type == "SIMPLECONDBRANCH")
				{
					final CodeBlock notTaken1 = (CodeBlock) block1.nextBlockList
							.elementAt(1);
					final CodeBlock taken1 = (CodeBlock) block1.nextBlockList
							.elementAt(0);

					final CodeBlock notTaken2 = (CodeBlock) block2.nextBlockList
							.elementAt(1);
					final CodeBlock taken2 = (CodeBlock) block2.nextBlockList
							.elementAt(0);
					CodeBlock notTargetCommon = null;
					CodeBlock targetCommon = null;

					// Determine the common block
					if (taken1.equals(notTaken2) ||
							taken1.equals(taken2)) {
						notTargetCommon = notTaken1;
						targetCommon = taken1;
					}
					if (notTaken1.equals(notTaken2) ||
							notTaken1.equals(taken2)) {
						notTargetCommon = taken1;
						targetCommon = notTaken1;
					}

					// The merge also requires that block1's other successor flows straight into
					// block2 with no statements in between. Otherwise the two tests are not parts
					// of one expression.
					if (notTargetCommon != null &&
							block1.last.statement != null &&
							block2.last.statement != null &&
							notTargetCommon.reachesDirectlyNoAction(block2)) {
						final String booleanOp;
						final boolean invert;

						// If block2's taken edge goes to the common block, the pair forms an AND.
						// Otherwise it forms an OR. invert decides whether block1's test must be
						// negated to keep that meaning.
						if (taken2.equals(targetCommon)) {
							booleanOp = "LAND";
							invert = (notTargetCommon == taken1);
						}
						else {
							booleanOp = "LOR";
							invert = (targetCommon == taken1);
						}

						block1.type = "SIMPLEOTHER";
						block1.nextBlockList.removeElement(targetCommon);

						Operand op2 = block1.last.statement
								.get(0);
						Operand op = block2.last.statement
								.get(0);

						// Check if we discern boolean ops and if so invert
						if (invert) {
							op2 = new Operand(
									"NOT",
									null,
									op2,
									null,
									new Type("boolean"),
									null,
									null);
						}

						// Replace existing final operand with new binary
						// boolean operand
						final Operand newOperand = new Operand(booleanOp,
								null,
								op,
								op2,
								new Type("boolean"),
								null,
								null);
						block2.last.statement.replaceOperand(newOperand);
						block1.last.statement = null;
						block1.last.type = "NONBRANCH";
						// block1 no longer jumps to the common block, so it is dropped from that
						// block's referrers.
						targetCommon.first.referringInstructionList
								.removeElement(block1.last);
						change = true;
					}
				}
			}
		}
		return change;
	}

	/**
	 * Starting at the input Instruction, call updateStack to make stack and
	 * local variable adjustments and continue this evaluation until the end
	 * of the instruction path from here is reached. When the method has run
	 * out of tracks to forge, it will return.
	 * @param topInstr the Instruction to start this evaluation
	 * @param stack per current stack state
	 * @param localsTable per current localsTable state
	 * @param firstPass a boolean indicating if this is the first pass
	 * @throws DecompilerException if the stack or locals table is lost
	 */
	private static void makeOperandsAndLocals(
			final Instruction topInstr,
			Stack stack,
			LocalVariableTable localsTable,
			final boolean firstPass)
	throws DecompilerException
	{
		Instruction thisInstr = topInstr;

		while (stack != null && localsTable != null) {
			thisInstr.inStack = stack;
			// At a merge point the incoming locals are combined with those already stored on the
			// instruction. The combined table is what continues down this path.
			if (thisInstr.referringInstructionList.size() > 1) {
				thisInstr.integrateLocals(localsTable);
				localsTable = thisInstr.localTable;
			}

			// updateStack receives a clone of the stack and a copy of the table. The outStack and
			// localTable stored on the previous instruction therefore stay as they were.
			final Vector updatedValues = StackEvaluator.updateStack(code,
					length,
					(Stack) stack.clone(),
					thisInstr,
					info,
					methodType,
					localsTable.copy(),
					parLocalArray,
					firstPass);
			stack = (Stack) updatedValues.elementAt(0);
			localsTable = (LocalVariableTable) updatedValues.elementAt(1);

			thisInstr.outStack = stack;
			thisInstr.localTable = localsTable;
			thisInstr.processed = true;

			// With zero or several successors, each unprocessed successor gets its own walk. All
			// of them start from the same outStack and table, which are copied again before use.
			if (thisInstr.nextInstructionList.size() != 1) {
				for (int k = 0; k < thisInstr.nextInstructionList
						.size(); k++)
				{
					final Instruction r = (Instruction) thisInstr.nextInstructionList
							.elementAt(k);
					if (!r.processed) {
						makeOperandsAndLocals(
								r, stack, localsTable, firstPass);
					}
				}
				return;
			}
			else
			{
				thisInstr = (Instruction) thisInstr.nextInstructionList
						.elementAt(0);
				if (thisInstr.processed) {
					return;
				}
			}
		}
		throw new DecompilerException(1583);
	}

	/**
	 * Processes each element in the CatchInfoVector that has not been
	 * created. Uses started portions of the Instruction / variable network
	 * to mark these exceptions.
	 * @param codeIslands the UniqueVector of Instructions
	 * @param firstPass a boolean indicating if this is the first pass
	 * @return a boolean indicating if there are more to be processed
	 * @throws DecompilerException if something unknown is encountered during
	 *         processing
	 */
	private static boolean makePossibleCatches(
			final UniqueVector codeIslands,
			final boolean firstPass) throws DecompilerException
	{
		boolean allDone = true;

		for (int i = 0; i < catchInfoVector.size(); i++) {
			final CatchInfo catchInfo = (CatchInfo) catchInfoVector
					.elementAt(i);

			if (!catchInfo.processed) {
				final Instruction topInstruction = catchInfo.firstHandlerInstruction;
				final Instruction firstTryInstruction = catchInfo.firstTryInstruction;

				if (firstTryInstruction == null) {
					throw new DecompilerException(1581);
				}

				// A handler is evaluated only after the first instruction of its try block has
				// been reached, because the handler's locals are copied from that instruction.
				// Until then allDone is false, and buildPass tries again in a later round.
				if (firstTryInstruction.processed) {
					final String exceptionType;

					// A catch-any entry, whose catch type index is 0, is given java/lang/Throwable
					// as its type for stack building: it catches errors too.
					if (catchInfo.exceptionType == "nullCatchType") {
						exceptionType = "java/lang/Throwable";
					}
					else
					{
						exceptionType = catchInfo.exceptionType;
					}

					// A handler starts with one operand on its stack: the caught exception,
					// numbered by the catch clause.
					makeOperandsAndLocals(topInstruction,
							catchStack(exceptionType, catchInfo.number),
							firstTryInstruction.localTable.copy(),
							firstPass);

					if (codeIslands.contains(topInstruction)) {
						codeIslands.removeElement(topInstruction);
					}
					catchInfo.processed = true;
				}
				else
				{
					allDone = false;
				}
			}
		}

		return allDone;
	}

	/**
	 * makePossibleFinallys returns false if there is a TryEntry that has not
	 * had it's first instruction processed yet.
	 * @param codeIslands a UniqueVector of Instructions representing a
	 *        dislocated code segment
	 * @param firstPass a boolean indicating if this is the first pass
	 * @return a boolean indicating true if the try/finally might be all
	 *         done, false if it probably isn't all done
	 * @throws DecompilerException if the target cannot be determined
	 */
	private static boolean makePossibleFinallys(
			final UniqueVector codeIslands,
			final boolean firstPass)
	throws DecompilerException
	{
		boolean allDone = true;

		for (int i = 0; i < tryEntrys.size(); i++) {
			final TryEntry tryEntry = (TryEntry) tryEntrys.elementAt(i);

			if (!tryEntry.finallyProcessed) {
				if (tryEntry.finallyStart >= 0) {
					final Instruction finallyStartInstruction = findFinalTarget(
									findInstructionByLocation(
										tryEntry.finallyStart,
										instructionList));

					if (tryEntry.firstInstruction == null) {
						throw new DecompilerException(15811);
					}

					// Don't process possible finally till the first
					// instruction for the TryEntry is reached: this will test
					// it.
					if (tryEntry.firstInstruction.processed) {
						makeOperandsAndLocals(finallyStartInstruction,
								finallyStack(),
								tryEntry.firstInstruction.localTable.copy(),
								firstPass);

						if (codeIslands.contains(finallyStartInstruction)) {
							codeIslands.removeElement(finallyStartInstruction);
						}
						tryEntry.finallyProcessed = true;
					}
					else
					{
						allDone = false;
					}
				}
			}
		}

		return allDone;
	}

	/**
	 * Adds the code segment starting at the given instruction to the block,
	 * then the segments of all its successors not yet contained in it.
	 * @param first the first Instruction of the segment
	 * @param origin the Instruction the segment chain was started from
	 * @param parent the CodeBlock to add the segments to
	 * @return the segment starting at the given instruction
	 */
	private static CodeBlock addSegment(
			final Instruction first,
			final Instruction origin,
			final CodeBlock parent)
	{
		CodeBlock firstSegment = null;
		Instruction last = first;

		// A segment ends before a branch target or a try block boundary
		while (true) {
			// A segment ends before any instruction that has more than one incoming edge, and at
			// any try boundary.
			final Instruction next = last.theNextInstruction();
			if (next == null ||
					next.targetCount > 1 ||
					handlerBreak(last, next)) {
				break;
			}
			last = next;
		}

		final CodeBlock segment = new CodeBlock(first, last, "SIMPLEOTHER",
				parent);
		parent.addSubBlock(segment);
		if (firstSegment == null) {
			firstSegment = segment;
		}

		// Successors are added recursively. A successor whose segment is already directly in the
		// parent is skipped, so each segment is created once.
		for (int i = 0; i < last.nextInstructionList.size(); i++) {
			final Instruction next = (Instruction) last.nextInstructionList
					.elementAt(i);
			if (!parent.containsDirectly(next.enclosingCodeBlock)) {
				addSegment(next, origin, parent);
			}
		}
		return firstSegment;
	}

	/**
	 * Splits the instructions of the method into code segments and links
	 * the segments by their successors.
	 * @param codeIslands a UniqueVector of Instructions representing a
	 *        dislocated code segment
	 * @return the main code block for the method
	 * @throws DecompilerException thrown if an illegal situation is encountered
	 */
	private static CodeBlock makeSegments(final UniqueVector codeIslands)
	throws DecompilerException
	{
		// Lowest level of code block structure - the only one not contained in
		// another code block - all others are ontained within this one
		// eventually.
		final CodeBlock topBlock = new CodeBlock("MAIN");
		topBlock.entry = addSegment(
				startInstruction, startInstruction, topBlock);
		// Add other blocks as top level blocks
		for (int i = 0; i < codeIslands.size(); i++) {
			final Instruction bottomInstruction = (Instruction) codeIslands
					.elementAt(i);
			addSegment(
					bottomInstruction, bottomInstruction, topBlock);
		}
		// Sanity check
		for (int i = 0; i < instructionList.size(); i++) {
			final Instruction instruction = (Instruction) instructionList
					.elementAt(i);
			// Every instruction except a goto must belong to some segment. Gotos are never linked
			// to, so they appear in none.
			if (instruction.type != "UNCONDBRANCH" &&
					!topBlock.containsInstruction(instruction)) {
				throw new DecompilerException(1403);
			}
		}

		// Now code block segments are correctly aligned
		// Assign other special types based on branching structure
		for (int i = 0; i < topBlock.subBlocks.size(); i++)
		{
			final CodeBlock block = (CodeBlock) topBlock.subBlocks
					.elementAt(i);
			// This checks to see if block is specifically NOT
			// unconditional
			final int nextInstructionCount = block.last.nextInstructionList
					.size();
			// A block with several successors must end in a conditional branch or a switch.
			// Anything else is an error.
			if (nextInstructionCount > 1) {
				if (block.last.type == "CONDBRANCH") {
					block.type = "SIMPLECONDBRANCH";
				}
				else if (block.last.type == "MULTIBRANCH") {
					block.type = "SIMPLEMULTIBRANCH";
				}
				else
				{
					throw new DecompilerException(1405);
				}
			}

			// Allocate this into the set of next blocks
			for (int i2 = 0; i2 < nextInstructionCount; i2++) {
				final Instruction next = (Instruction) block.last.nextInstructionList
						.elementAt(i2);
				block.addNextBlockList(next.enclosingCodeBlock);
			}
		}
		return topBlock;
	}

	/**
	 * Touches the statements of all instructions that are not marked NEVER.
	 * @throws DecompilerException if there is an error during processing
	 */
	private static void markAllMultiplyAccessedOps() throws DecompilerException
	{
		for (int i = 0; i < instructionList.size(); i++) {
			final Instruction thisInstr = (Instruction) instructionList
					.elementAt(i);
			if (thisInstr.statement != null &&
					thisInstr.statement.action != "NEVER") {
				thisInstr.statement.touch(false);
			}
		}
	}

	/**
	 * Marks the operands of all statements, and the pushes of saved labels,
	 * as never generated.
	 * @throws DecompilerException if there is an error during processing
	 */
	private static void markUnusedStatementsNever() throws DecompilerException
	{
		for (int i = 0; i < instructionList.size(); i++) {
			final Instruction thisInstr = (Instruction) instructionList
					.elementAt(i);
			if (thisInstr.statement != null &&
					thisInstr.statement.action != "NEVER") {
				thisInstr.statement.markOperandsNever();
			}
			if (thisInstr.saveLabel >= 0) {
				thisInstr.operandIPush.markNever();
			}
		}
	}

	/*
	 * CheckAllForVariantStack can be called at any any to check for variant
	 * stack states. Called after stacks are processed.
	 */
	/**
	 * For all instructions defined, viist each Instruction to check for
	 * changed states using checkVariantStack.
	 * @throws DecompilerException if something fails
	 */
	private static void checkAllForVariantStack() throws DecompilerException
	{
		for (int i = 0; i < instructionList.size(); i++)
		{
			final Instruction instruction = (Instruction) instructionList
					.elementAt(i);

			if (instruction.processed && instruction.referringInstructionList.size() > 1) {
				checkVariantStack(instruction);
			}
		}
	}

	/**
	 * For a particular Instruction compare its in stack with the out stacks
	 * of all referring instructions and force labels where they differ.
	 * @param instruction the target Instruction
	 * @throws DecompilerException if the instruction's state is indetermanate
	 */
	private static void checkVariantStack(final Instruction instruction)
	throws DecompilerException
	{
		// Check for con-forming i.e. same patterns
		for (int i = 0; i < instruction.referringInstructionList.size(); i++) {
			final Instruction referrer = (Instruction) instruction.referringInstructionList
					.elementAt(i);
			if (referrer.outStack != null) {
				// A size mismatch is recorded as a warning only. The element comparison below
				// still uses the incoming stack's size.
				if (instruction.inStack.size() != referrer.outStack.size()) {
					report("Invalid stack sizes");
				}
			}
		}
		// Check individual elements
		for (int i = 0; i < instruction.inStack.size(); i++) {
			final Vector referringList = instruction.referringInstructionList;
			for (int j = 0; j < referringList.size(); j++) {
				final Instruction referrer = (Instruction) referringList
						.elementAt(j);
				if (referrer.outStack != null) {
					// At the first element that differs, every referrer's generating instruction
					// for that element is given the same saveLabel. The value is 3000000 plus this
					// instruction's location, so location 57 gives 3000057.
					if (!((Operand) instruction.inStack.get(i))
							.equals(referrer.outStack.get(i))) {
						// Enforce label
						for (int k2 = 0; k2 < referringList.size(); k2++) {
							// Set it in each referring location to maintain
							// ccorrectness
							final ProgramElement op = (Operand) ((Instruction) referringList
									.elementAt(k2)).outStack
									.get(i);
							if (op.genInstruction.saveLabel >= 0) {
								AnalyzerUtilities.p("marking twice at " +
										op.genInstruction.location);
							}
							op.genInstruction.saveLabel = 3000000
									+ instruction.location;
						}
						// Labelling one differing element is enough for this referrer, so the scan
						// moves on to the next element.
						break;
					}
				}
			}
		}
	}

	/**
	 * @param methodNameAndParams the method name to look for
	 * @return true if the current class has a method of the given name
	 */
	public static boolean classHasMethod(final String methodNameAndParams)
	{
		return info.haveMethodOfName(methodNameAndParams);
	}

	/**
	 * Add entries to the <u>nextInstructionList</u> that represents possible
	 * future points of execution from the current one.
	 *
	 * @throws DecompilerException if Instructions cannot be handled
	 */
	private static void connectInstructions() throws DecompilerException {
		// Loop through all the instructions in the instruction list
		for (int i = 0; i < instructionList.size(); ++i) {
			final Instruction instruction = (Instruction) instructionList
					.elementAt(i);

			final Instruction next;
			if (i < instructionList.size() - 1) {
				next = (Instruction) instructionList.elementAt(i + 1);
			}
			else {
				next = null;
			}

			// These instructions get no successors here. Because a jsr is linked only to the next
			// instruction, a subroutine body stays unreached and later becomes a code island.
			if (instruction.type == "UNCONDBRANCH" ||
					instruction.type == "RETURNORTHROW" ||
					instruction.type == "INFINITELOOP") {
				continue;
			}

			if (instruction.type == "NONBRANCH" ||
					instruction.type == "JSR") {
				if (next != null) {
					// Successors are always resolved through goto chains, so no Instruction ever
					// lists a goto as its next instruction.
					final Instruction finalDestInstr = findFinalTarget(
							next);
					instruction.addNextInstruction(
							finalDestInstr, 101);
					finalDestInstr.addReferringInstruction(
							instruction);
				}
				continue;
			}

			// Handle conditional branches
			if (instruction.type == "CONDBRANCH") {
				final Instruction finalInst;
				if (next != null) {
					finalInst = findFinalTarget(next);
					instruction.addNextInstruction(finalInst, 102);
					finalInst.addReferringInstruction(
							instruction);
				}
				else {
					// A conditional branch at the very end of the code has no fall-through. It is
					// reported, and its target is still linked below.
					report("Branch points to non-existent " +
						"instruction");
				}

				// Make the direct connection
				final Instruction directInst = findFinalTarget(
						findInstructionByLocation(
								instruction.getTarget(),
								instructionList));
				instruction.addNextInstruction(
						directInst, 101);
				directInst.addReferringInstruction(
						instruction);

				// For the special case of
				// CONDBRANCH jump 0, <H>
				// <H>
				// This should really be a FALLTHROUGH type
				if (instruction.nextInstructionList.size() == 1) {
					instruction.type = "NONBRANCH";
				}

				continue;
			}
			// Handle switch branches
			if (instruction.type == "MULTIBRANCH") {
				final Vector multiTargets = instruction.multiTargets;

				for (int j = 0; j < multiTargets.size(); ++j) {
					final Pair match = (Pair) multiTargets
							.elementAt(j);

					// Lookup by jump location
					final Instruction targetInstruction = findFinalTarget(
									findInstructionByLocation(
										match.y, instructionList));
					instruction.addNextInstruction(
							targetInstruction, match.x);
					targetInstruction.addReferringInstruction(
							instruction);
				}

				continue;
			}

			// Every instruction type must be one of those handled above.
			throw new DecompilerException(8285);
		}
	}

	/*
	 * Initilizers are thought of as obscurants at this point but we can
	 * capture variable initializations to allow arrays to be defined
	 * properly.
	 */
	/**
	 * @param lines the source lines of the static initializer
	 */
	private static void convertStaticInit(final UniqueVector lines)
	{
		for (int i = 0; i < lines.size(); i++)
		{
			// Capture non inline inits
			final String rawLine = (String) lines.elementAt(i);
			// Lines that contain braces are skipped. Only single-line assignments are captured.
			if (rawLine.indexOf("{") >= 0 || rawLine.indexOf("}") >= 0) {
				// Too complicated
				continue;
			}

			// Ignore tabbing
			final String line = rawLine.substring(AnalyzerUtilities.getTab(rawLine).length(),
					rawLine.length());
			final int equ = line.indexOf("=");
			if (equ >= 0) {
				// Obtain symbols
				final int openArray = line.indexOf("[");
				final int closeArray = line.indexOf("]");
				// The line is taken to have the form "symbol = value;", with one space on each
				// side of '='. For example, "x = 5;" gives symbol "x" and value "5", and "arr[3] =
				// 7;" gives symbol "arr", index "3" and value "7".
				String symbol = line.substring(0, equ - 1);
				String index = null;
				if (openArray >= 0) {
					symbol = line.substring(0, openArray);
					index = line.substring(openArray + 1, closeArray);
				}
				line.indexOf(";");
				String value = line
						.substring(equ + 2, line.length() - 1);
				initSymbols.addElement(new SymbolInit(symbol, index, value));
			}
		}
	}

	/**
	 * Deubbing method.
	 * @throws DecompilerException if there is a problem
	 */
	private static void debug() throws DecompilerException
	{
		final UniqueVector data = new UniqueVector();
		dumpTrys(methodInformation.getCodeEntry().handlers, data);
		for (int i = 0; i < data.size(); i++) {
			AnalyzerUtilities.p(data.elementAt(i));
		}
		printInstructions(instructionList, "");
		methodBlock.print(true);
	}

	/**
	 * Debugging hook; does nothing.
	 * @throws DecompilerException if there is an issue
	 */
	private static void debugCheckAllForVariantStack() throws DecompilerException {
	}

	/**
	 * Debugging hook; does nothing.
	 * @param instruction the target Instruction
	 * @throws DecompilerException if there is a problem
	 */
	private static void debugCheckVariantStack(final Instruction instruction)
	throws DecompilerException
	{
	}

	/**
	 * Debugging hook; does nothing.
	 * @throws DecompilerException if there is an error during processing
	 */
	private static void debugMarkAllMultiplyAccessedOps() throws DecompilerException {
	}

	/**
	 * Returns an initial symbol for a default array initialization.
	 * @param type the symbol's type
	 * @return the default value, in String form
	 */
	private static String defaultForType(final String type)
	{
		// Arrays are reduced to their element type. int, short and byte keep "0", and every
		// non-primitive type gets "null".
		final String realType = ProgramElement.removeBrackets(type);
		String defVal = "0";
		if (realType.equals("float")) {
			defVal = "0.0f";
		}
		else if (realType.equals("long")) {
			defVal = "0L";
		}
		else if (realType.equals("double")) {
			defVal = "0.0";
		}
		else if (realType.equals("boolean")) {
			defVal = "false";
		}
		else if (realType.equals("int")) {
		}
		else if (realType.equals("short")) {
		}
		else if (realType.equals("byte")) {
		}
		else if (realType.equals("char")) {
			defVal = "'\\000'";
		}
		else
		{
			defVal = "null";
		}
		return defVal;
	}

	/**
	 * Debugging dump of the try entries.
	 * @param handlers the array of MACodeHandlerEntry's to dump
	 * @param errorText the list of formated Strings for all instructions
	 * @throws DecompilerException if unknown conditions are found during the
	 *         dump
	 */
	private static void dumpTrys(
			final MACodeHandlerEntry[] handlers,
			final UniqueVector errorText)
	throws DecompilerException
	{
		// Dump handlers
		for (int i = 0; i < handlers.length; i++) {
			final MACodeHandlerEntry handler = handlers[i];

			errorText.addElement("// Try: start: " +
					handler.startPC +
					" stop: " +
					handler.inactivePC +
					" handler start: " +
					handler.handlerPC +
					" type: " +
					info.getConstantName(handler.catchTypeIndex));
		}
	}

	/**
	 * Returns the initial stack for a finally subroutine, holding the
	 * subroutine return address.
	 * @return a Stack of Operands
	 * @throws DecompilerException when some processing failure occurs
	 */
	private static Stack finallyStack() throws DecompilerException
	{
		final Operand op = new Operand(
				"subroutineReturnAddress",
				null,
				null,
				null,
				new Type(2, "Object"),
				null,
				null);
		final Stack parStack = new Stack();
		parStack.push(op);
		return parStack;
	}

	/**
	 * @param symbol the symbol to match to original definitions
	 * @param fillValue the String to fill in as array content results
	 * @return String array initialization parameter list if there is one
	 *         matching the symbol, otherwise an empty String
	 */
	private static String findArraySymbol(
			final String symbol,
			final String fillValue)
	{
		int maxIndex = 0;

		for (int i = 0; i < initSymbols.size(); i++) {
			final SymbolInit init = (SymbolInit) initSymbols
					.elementAt(i);
			if (init.symbol.equals(symbol) &&
					init.index != null) {
				try
				{
					final Integer indexInteger = new Integer(init.index);
					final int index = indexInteger.intValue();
					if (index > maxIndex) {
						maxIndex = index;
					}
				}
				catch (final Exception e)
				{
					return "";
				}
			}
		}

		// When the highest index is 0, no initializer is built, so a one-element array is left
		// alone. Any index that is not numeric or is negative also gives the empty result.
		if (maxIndex == 0) {
			return "";
		}

		// Construct the result array
		final String[] elementArray = new String[maxIndex + 1];

		for (int i = 0; i < maxIndex + 1; i++) {
			elementArray[i] = fillValue;
		}

		for (int i = 0; i < initSymbols.size(); i++) {
			final SymbolInit init = (SymbolInit) initSymbols
					.elementAt(i);
			if (init.symbol.equals(symbol) &&
					init.index != null) {
				try
				{
					final Integer indexInteger = new Integer(init.index);
					final int index = indexInteger.intValue();
					elementArray[index] = init.value;
				}
				catch (final Exception e)
				{
					return "";
				}
			}
		}

		// Construct the then array
		String result = "{ ";

		for (int i = 0; i < maxIndex + 1; i++) {
			if (i == maxIndex) {
				result += elementArray[i] + " }";
			}
			else
			{
				result += elementArray[i] + ", ";
			}
		}

		return result;
	}

	/**
	 * Assists a possible chain of unconditional branches.
	 * @param instruction the Instruction to process
	 * @return an Instruction that terminates an unconditional chain
	 * @throws DecompilerException if an unhandled condition is encountered
	 */
	private static Instruction findFinalTarget(final Instruction instruction)
	throws DecompilerException
	{
		Instruction target = instruction;
		final ExpandableArray locationsVisited = new ExpandableArray();
		// This follows goto chains to the first instruction that is not a goto. A chain that
		// revisits a location, or runs past about a hundred hops, is replaced by a new
		// INFINITELOOP instruction at the chain's first location. That instruction is not in
		// instructionList.
		while (target.type == "UNCONDBRANCH") {
			if (locationsVisited.contains(target.location) || locationsVisited
					.size() > 100) {
				// We have hit an instruction we already found:
				// represent the loop by a pseudo instruction
				final int i = locationsVisited.get(0);
				return new Instruction(i, 999, "INFINITELOOP", -1, false);
			}
			else
			{
				locationsVisited.add(target.location);
				target = findInstructionByLocation(target.getTarget(), instructionList);
			}
		}

		return target;
	}

	/**
	 * Static initialization simple variable inline assignments end up here to
	 * allow determination of readable array equivalents.
	 *
	 * @param field the field
	 * @return The initial value to assign to the field
	 */
	public static String findInitSymbol(final FieldInfo field)
	{
		final String symbol = field.getFieldOnlyName();
		final String typeName = NameMgr.useConvert(field.myTypeName(),
				1);
		final String fillValue = defaultForType(typeName);

		for (int i = 0; i < initSymbols.size(); i++) {
			final SymbolInit init = (SymbolInit) initSymbols
					.elementAt(i);
			// The first entry for the field wins. Its value is tried as an array symbol, so a
			// field assigned from a captured array gets the brace list. Otherwise the plain value
			// is returned. null means the field was never captured.
			if (init.symbol.equals(symbol)) {
				final String valueFromArray = findArraySymbol(
						init.value, fillValue);
				if (!valueFromArray.equals("")) {
					return valueFromArray;
				}
				return init.value;
			}
		}

		return null;
	}

	/**
	 * @param location the byte code to target
	 * @param topList the starting list of Instructions
	 * @return the target Instruction
	 * @throws DecompilerException if there is a problem
	 */
	public static Instruction findInstruction(
			final int location,
			final UniqueVector topList)
	throws DecompilerException
	{
		return findInstructionByLocation(location, topList);
	}

	/**
	 * @param location the location of the Instruction
	 * @param topInstructionList the starting list of Instructions
	 * @return the Instruction at the location
	 * @throws DecompilerException if the result is indeterminate
	 */
	private static Instruction findInstructionByLocation(
			final int location,
			final UniqueVector topInstructionList)
	throws DecompilerException
	{
		try
		{
			return ((Instruction) topInstructionList.elementAt(lookup[location]));
		}
		catch (final Exception e)
		{
			throw new DecompilerException(8301);
		}
	}

	/**
	 * Return the number of the catch clause if there is one beginning at the
	 * instruction location givne.
	 * @param location the byte code location of the catch clause in question
	 * @return the catch number
	 * @throws DecompilerException if the result is indeterminate
	 */
	public static int findNumberForCatch(final int location)
	throws DecompilerException
	{
		for (int i = 0; i < catchInfoVector.size(); i++) {
			final CatchInfo catchInfo = (CatchInfo) catchInfoVector
					.elementAt(i);
			if (catchInfo.startLocation == location) {
				return catchInfo.number;
			}
		}
		report("Catch block not found");
		// 99 is returned only after a warning has been recorded. The same applies to "UnknownType"
		// below.
		return 99;
	}

	/**
	 * Return the exception type of a catch block that begins at the given
	 * location.
	 * @param location the byte code location of a catch block
	 * @return the internal name of the exception type
	 * @throws DecompilerException if the result is indeterminate
	 */
	public static String findTypeForCatch(final int location)
	throws DecompilerException
	{
		for (int i = 0; i < catchInfoVector.size(); i++) {
			final CatchInfo catchInfo = (CatchInfo) catchInfoVector
					.elementAt(i);
			if (catchInfo.startLocation == location) {
				if (catchInfo.exceptionType == "nullCatchType") {
					return "java/lang/Throwable"; // catch-any catches errors too
				}
				return catchInfo.exceptionType;
			}
		}
		report("Catch block not found");
		return "UnknownType";
	}

	/** @return the enclosing class name */
	public static String getClassName() {
		return methodInformation.myClassName;
	}

	/** @return the main CodeBlock object for the method */
	public static CodeBlock getMethodBlock() throws DecompilerException
	{
		if (methodBlock == null) {
			throw new DecompilerException(1801);
		}

		return methodBlock;
	}

	/** @return the enclosing package name */
	public static String getPackageName() {
		return methodInformation.myClass.getRawPackageName();
	}

	/**
	 * @param slot the slot number of a parameter
	 * @return the type of the parameter in the given slot
	 * @throws DecompilerException if no parameter uses the slot
	 */
	public static String getParameterType(final int slot)
	throws DecompilerException
	{
		final Vector parameterTypes = methodInformation.parameterList();
		int index = -1;
		// parLocalArray is in declaration order. For instance methods index 0 is 'this', so
		// parameter list positions are one lower.
		for (int i = 0; i < parLocalArray.length; i++) {
			if (parLocalArray[i].slot == slot) {
				index = i;
				break;
			}
		}
		if (index < 0) {
			throw new DecompilerException(10112);
		}

		final String type;
		if (!methodInformation.isStatic()) {
			// Index 0 is 'this'
			if (index == 0) {
				type = getClassName();
			}
			else {
				type = (String) parameterTypes.elementAt(index - 1);
			}
		}
		else {
			type = (String) parameterTypes.elementAt(index);
		}
		return type;
	}

	/**
	 * Returns the name of the super class of the current class.
	 * @return the name of the super class name
	 */
	public static String getSuperName() {
		return methodInformation.myClass.getSuperClassName();
	}

	/**
	 * True indicates that a code segment must end between the two
	 * instructions, because the second one starts a try block or a handler,
	 * or the step leaves a try block.
	 */
	private static boolean handlerBreak(final Instruction topBlock,
			final Instruction nextBlock)
	{
		for (int i = 0; i < tryEntrys.size(); i++) {
			final TryEntry tryEntry = (TryEntry) tryEntrys.elementAt(i);
			// Start of a try block
			if (tryEntry.startPC == nextBlock.location) {
				return true;
			}
			// Leaving a try block
			if (topBlock.location >= tryEntry.startPC &&
					topBlock.location < tryEntry.inactivePC &&
					nextBlock.location >= tryEntry.inactivePC) {
				return true;
			}

			// If target for a try block then no
			if (tryEntry.handlerInstructions.contains(nextBlock.location)) {
				return true;
			}
		}

		// A no problem section
		return false;
	}

	/**
	 * Resets the persistent definitions of symbols.
	 */
	public static void initSymbols() {
		// initSymbols is not reset for each method. Captured values stay until this is called, so
		// they can serve later methods of the same class.
		initSymbols = new UniqueVector();
	}

	/**
	 * Merge the locals tables of all referring instructions into the table
	 * of each instruction with more than one referrer.
	 * @throws DecompilerException if the result is indeterminate
	 */
	private static void integrateAllLocals() throws DecompilerException
	{
		for (int i = 0; i < instructionList.size(); i++) {
			final Instruction instruction = (Instruction) instructionList
					.elementAt(i);

			if (instruction.processed && instruction.referringInstructionList.size() > 1) {
				integrateLocals(instruction);
			}
		}
	}

	/**
	 * Merge locals for an Instruction.
	 * @param instruction the Instruction to merge the localTable for
	 * @throws DecompilerException if the merge results indeterminately
	 */
	private static void integrateLocals(final Instruction instruction)
	throws DecompilerException
	{
		for (int i = 0; i < instruction.referringInstructionList.size(); i++) {
			final Instruction referrer = (Instruction) instruction.referringInstructionList
					.elementAt(i);
			if (referrer.processed) {
				instruction.integrateLocals(referrer.localTable);
			}
		}
	}

	/**
	 * @param fieldOnlyName passed in name to compare to the comprehensive
	 *        list for the class
	 * @return true if the name given is also a field name, false if it isn't
	 */
	public static boolean isFieldName(final String fieldOnlyName) {
		return info.containFieldNamed(fieldOnlyName);
	}

	/** @return true if the current method is an interface's static initializer */
	private static boolean isInterfaceStaticInit() {
		return info.isInterface() &&
				methodInformation.getMethodOnlyName()
						.equals("<clinit>");
	}

	/**
	 * @param slot a number representing the slot
	 * @return a boolean indicating if the slot number is a local or not
	 */
	public static boolean isLocal(final int slot) {
		// Parameter slots, including 'this', are not treated as locals.
		for (int i = 0; i < parLocalArray.length; i++) {
			if (parLocalArray[i].slot == slot) {
				return false;
			}
		}
		return true;
	}

	/** @return true if the current method is a static initializer */
	public static boolean isStaticInit() {
		return methodInformation.getMethodOnlyName().equals(
				"<clinit>");
	}

	/** @return a boolean indicating if the method is defined with an instance
	 * context */
	public static boolean isVirtualMethod() {
		return !methodInformation.isStatic();
	}

	/**
	 * If the handler might be part of a finally block, the instruction after
	 * its first one may be a jsr to the finally location. -1 is default, no
	 * finally.
	 */
	private static int jsrInSecond(final Instruction instruction)
	{
		// Only a single successor is examined. A handler whose first instruction branches never
		// counts as a finally or synchronized wrapper.
		if (instruction.nextInstructionList.size() == 1) {
			final Instruction uncond = (Instruction) instruction.nextInstructionList
					.elementAt(0);
			if (uncond.type == "JSR") {
				return uncond.target;
			}
		}
		return -1;
	}

	/**
	 * For debugging.
	 * @param theInstructions a Vector of Instructions
	 * @param methodName the name of the method being examined
	 */
	private static void printInstructions(
			final UniqueVector theInstructions,
			final String methodName)
	{
		AnalyzerUtilities.p("METHOD " + methodName);
		final UniqueVector data = new UniqueVector();
		DecompilerLibrary.showInstructionList(data, theInstructions);
		for (int i = 0; i < data.size(); i++) {
			AnalyzerUtilities.p(data.elementAt(i));
		}
	}

	/**
	 * An error or warning message is constructed because the method can't be
	 * described sensibly in Java source. Collect these up in messages to be
	 * inserted in the source.
	 * @param message a String warning message for the method
	 */
	public static void report(final String message) {
		messages.addElement(message);
		AnalyzerUtilities.p(message);
	}

	/**
	 * initialize the indication for processing.
	 */
	private static void setInstructionsUnProcessed()
	{
		for (int i = 0; i < instructionList.size(); i++) {
			((Instruction) instructionList.elementAt(i)).init();
		}
	}

	/**
	 * Prints the time since the last point and restarts the timer.
	 * @param index of the time to see
	 */
	private static void time(final int index)
	{
		// Each call prints the milliseconds since the previous call or since list started, then
		// restarts the timer.
		currTime = System.currentTimeMillis();
		AnalyzerUtilities.p("Point " + index + " " +
				(currTime - startTime));
		startTime = currTime;
	}

	/**
	 * @return the list of all Instructions, or null on a bad opcode
	 */
	private static UniqueVector buildInstructionList(
			final byte[] codeBytes,
			final int length)
	{
		int opCode;
		int location = 0; // offset within the segment

		int lastOpCode = -1;

		// Holds the generated vector of instructions
		instructionList = new UniqueVector();

		// Build a vector of instructions for execution analysis
		while (location < length) {
			opCode = codeBytes[location];

			// Need to not let high order bit cause negatives
			if (opCode < 0) {
				opCode += 256;
			}

			// An opcode outside the length table ends the scan. The caller sees null and builds no
			// network.
			if (opCode >= OpcData.opcLengths.length) {
				DecompilerLibrary.handleBadInstruction(codeBytes, length, location, opCode);
				return null;
			}

			switch (opCode)
			{
			case 153: // conditional branches
			case 154:
			case 155:
			case 156:
			case 157:
			case 158:
			case 159:
			case 160:
			case 161:
			case 162:
			case 163:
			case 164:
			case 165:
			case 166:
			case 198:
			case 199:
				/*
				 * All conditional branches are the same
				 * in this respect.
				 */
				{
					final int start = location;
					++location;

					final int delta = DecompilerLibrary.getTwoByteSigned(codeBytes, location);
					// Branch offsets are relative to the opcode byte, and location has already
					// been moved one past it, hence the minus one. For example, a branch at 10
					// with delta -5 gives location 11 and target 5.
					final int target = delta + location - 1;

					final Instruction oneInstruction = new Instruction(
							start,
							opCode,
							"CONDBRANCH",
							target,
							false);
					instructionList.addElement(oneInstruction);

					// Move to the next instruction
					location += 2;
				}

				break;

			case 167: // goto
			case 200: // goto_w
				/*
				 * All unconditional branches are the same
				 * in this respect.
				 */
				{
					final int start = location;
					++location;

					final int delta;
					if (opCode == 167) {
						delta = DecompilerLibrary.getTwoByteSigned(codeBytes, location);
					}
					else
					{
						delta = DecompilerLibrary.getFourByteSigned(codeBytes, location);
					}
					// The offset is taken from the goto opcode itself: start 20 with delta 8 gives
					// location 21 and target 28.
					final int target = delta + location - 1;

					final Instruction oneInstruction = new Instruction(
							start,
							opCode,
							"UNCONDBRANCH",
							target,
							false);
					instructionList.addElement(oneInstruction);

					// Move to the next instruction
					if (opCode == 167) {
						location += 2;
					}
					else {
						location += 4;
					}
				}

				break;

			case 168: // jsr
			case 201: // jsr_w
				/*
				 * All subroutine jumps are the same in
				 * this respect.
				 */
				{
					final int start = location;
					++location;

					final int delta;
					if (opCode == 168) {
						delta = DecompilerLibrary.getTwoByteSigned(codeBytes, location);
					}
					else {
						delta = DecompilerLibrary.getFourByteSigned(codeBytes, location);
					}
					// A jsr target becomes a finally target. Each location is recorded once, even
					// when several jsr instructions call the same subroutine.
					final int target = (delta + location) - 1;

					if (!finallyTargets.contains(target)) {
						finallyTargets.add(target);
					}
					final Instruction oneInstruction = new Instruction(
							start,
							opCode,
							"JSR",
							target,
							lastOpCode == 196);
					instructionList.addElement(oneInstruction);

					// Move to the next instruction
					if (opCode == 168) {
						location += 2;
					}
					else {
						location += 4;
					}
				}

				break;

			case 170: // tableswitch
			case 171: // lookupswitch
				// Create self with one list other with another
				final int start = location;

				final UniqueVector matches = new UniqueVector();

				if (opCode == 170) {
					location = DecompilerLibrary.handle170(codeBytes, location, matches);
				}
				else {
					location = DecompilerLibrary.handle171(codeBytes, location, matches);
				}

				boolean zero = false;

				for (int i = 0; i < matches.size(); i++) {
					final Pair match = (Pair) matches
							.elementAt(i);
					if (match.y <= 0) {
						zero = true;
					}
					// The switch tables hold offsets relative to the switch opcode. Adding start
					// makes them absolute: start 30 with offset 12 gives 42. The zero flag is
					// decided on the raw offset, before this addition.
					match.y += start;
				}

				// This only happens while replaceFakedMultibranch is set. The switch then becomes
				// a goto to the last pair's target.
				if (replaceFakedMultibranch && zero) {
					final Instruction jump = new Instruction(
							start,
							opCode,
							"UNCONDBRANCH",
							((Pair) matches
									.elementAt(matches.size() - 1)).y,
							lastOpCode == 196);
					instructionList.addElement(jump);
					AnalyzerUtilities.p(" *** replacing faked multibranch");
					break;
				}
				else {
					instructionList.addElement(
						new Instruction(
							start,
							opCode,
							"MULTIBRANCH",
							matches,
							lastOpCode == 196));
				}

				// The handler call has already moved past the branches
				break;

			// ret is grouped with returns and athrow, so connectInstructions gives it no
			// successor.
			case 169: // ret
			case 172: // real returns
			case 173:
			case 174:
			case 175:
			case 176:
			case 177:
			case 191: // athrow
				instructionList.addElement(
						new Instruction(
								location,
								opCode,
								"RETURNORTHROW",
								-1,
								lastOpCode == 196));
				location += OpcData.opcLengths[opCode];
				break;

			case 178: // Field access - constant pool index
			case 180:
				instructionList.addElement(
						new Instruction(
								location,
								opCode,
								"NONBRANCH",
								-1,
								lastOpCode == 196));
				location += 3;
				break;

			case 179: // Constant pool index
			case 181:
				{
					// Set up the instruction - all others
					// have default status
					final Instruction instruction = new Instruction(
							location,
							opCode,
							"NONBRANCH",
							-1,
							lastOpCode == 196);
					instructionList.addElement(instruction);
					// Move past operands
					location += 3;
				}
				break;

			case 182: // invokes
			case 183:
			case 184:
			case 185:
				{
					final Instruction instruction = new Instruction(
							location,
							opCode,
							"NONBRANCH",
							-1,
							lastOpCode == 196);
					instructionList.addElement(instruction);
					// Move past operands
					location += 3;
					// invokeinterface carries two more operand bytes after its constant pool
					// index.
					if (opCode == 185) {
						// invokeinterface has two
						// additional bytes
						location += 2;
					}
				}
				break;

			case 187: // new
				// Alloc space with constant pool index
				instructionList.addElement(
						new Instruction(
								location,
								opCode,
								"NONBRANCH",
								-1,
								lastOpCode == 196));
				location += 3;
				break;

			default:
				{
					// Add the instruction unless it is the wide prefix
					Instruction instruction = null;

					// The wide prefix gets no Instruction of its own. Its effect is carried by the
					// flag on the following instruction and by the extra operand bytes skipped
					// below.
					if (opCode != 196) {
						instruction = new Instruction(
								location,
								opCode,
								"NONBRANCH",
								-1,
								lastOpCode == 196);
						instructionList.addElement(instruction);
					}

					// A wide prefix widens the operands
					if (lastOpCode == 196) {
						// Under wide, iinc grows by two bytes, because both the index and the
						// constant double in size. Every other widened instruction grows by one
						// byte, for its index.
						if (opCode == 132) {
							location += 2;
						}
						else {
							location += 1;
						}
					}
					location += OpcData.opcLengths[opCode];
				}
				break;
			}

			lastOpCode = opCode;
		}

		return instructionList;
	}

	/**
	 * Links Instructions together within the instruction list, marking reachablity from
	 * a start point.
	 * @throws DecompilerException if insufficient labels are indicated during traversal
	 */
	private static void buildInstructionNetwork() throws DecompilerException
	{
		if (buildInstructionList(code, length) == null) {
			return;
		}

		buildLookupList(instructionList, length);

		// For all instructions - trace link chains for each one by following
		// next's
		startInstruction = findFinalTarget((Instruction) instructionList
					.elementAt(0));

		if (startInstruction.type == "INFINITELOOP") {
			throw new DecompilerException("Start instruction loops " +
				"indefinitely");
		}

		// Make instruction chain
		connectInstructions();

		// Reach chains are now in the network. Explode back chain for all
		// instructions.
		for (int i = 0; i < instructionList.size(); ++i) {
			// targetCount counts incoming edges. It must be complete before buildCodeIslands,
			// which treats a count of zero as unreachable by normal flow.
			final Instruction instruction = (Instruction) instructionList
					.elementAt(i);
			final int instructionCount = instruction.nextInstructionList
					.size();
			for (int j = 0; j < instructionCount; j++) {
				((Instruction) instruction.nextInstructionList
						.elementAt(j)).targetCount++;
			}
		}

		// Now develop code fragments not tracable in this manner (try loops
		// and "finaly" clauses
		buildCodeIslands();

		// Do corrections to target count
		// This complication means that start instructions may not get targets
		// if there is no call anywhere to them
		startInstruction.targetCount++;
		for (int i = 0; i < codeIslandStartInstructions.size(); i++) {
			final Instruction island = (Instruction) codeIslandStartInstructions
					.elementAt(i);
			island.targetCount++;
		}
	}

	/**
	 * One pass over the instruction network building stacks and locals,
	 * including the catch and finally handlers.
	 * @param firstPass a boolean indicating if this is the first pass
	 * @throws DecompilerException if the handlers cannot all be processed
	 */
	private static void buildPass(final boolean firstPass)
	throws DecompilerException
	{
		LocalVariableInfo.initialize(methodInformation, parLocalArray);
		LocalDescriptor.initialize();
		// Clearing processed first is required, because makeOperandsAndLocals stops at any
		// instruction already marked processed.
		setInstructionsUnProcessed();
		makeOperandsAndLocals(startInstruction, new Stack(),
				new LocalVariableTable(), firstPass);

		final UniqueVector codeIslands = new UniqueVector();
		for (int i = 0; i < codeIslandStartInstructions.size(); i++) {
			codeIslands.addElement(
					codeIslandStartInstructions.elementAt(i));
		}

		boolean allDone = false;
		int passes = 0;

		// Handler flags are reset so that the second pass processes every catch and finally again.
		for (int i = 0; i < catchInfoVector.size(); i++) {
			((CatchInfo) catchInfoVector.elementAt(i)).processed = false;
		}
		for (int i = 0; i < tryEntrys.size(); i++) {
			((TryEntry) tryEntrys.elementAt(i)).finallyProcessed = false;
		}

		// Repeat until all handlers are reached
		do {
			if (allDone) {
				return;
			}
			allDone = true;
			if (!makePossibleCatches(codeIslands, firstPass)) {
				allDone = false;
			}
			if (!makePossibleFinallys(codeIslands, firstPass)) {
				allDone = false;
			}
		} while (passes++ <= 100);
		throw new DecompilerException(1203);
	}

	/**
	 * Builds the stack and local variable information in two passes.
	 * @throws DecompilerException if the information cannot be built
	 */
	private static void buildStackAndLocalInfo() throws DecompilerException
	{
		// The first pass only finds merge points where the incoming stacks differ and forces
		// labels there. The second pass rebuilds all stacks and locals with those labels in place.
		buildPass(true);
		markUnusedStatementsNever();
		checkAllForVariantStack();
		saveValuesLeavingTrys();
		markAllMultiplyAccessedOps();
		buildPass(false);
		markUnusedStatementsNever();
		debugCheckAllForVariantStack();
		integrateAllLocals();
		debugMarkAllMultiplyAccessedOps();
		LocalDescriptor.resolveAllLocals();
	}

	/**
	 * A value made inside a try block and used after it, as in "try { return f(); }", is saved
	 * in the try block: the try block's statements would otherwise lose it.
	 */
	private static void saveValuesLeavingTrys()
	{
		for (int i = 0; i < instructionList.size(); i++) {
			final Instruction instruction = (Instruction) instructionList.elementAt(i);
			for (int k = 0; instruction.processed && k < instruction.referringInstructionList.size(); k++) {
				if (handlerBreak((Instruction) instruction.referringInstructionList.elementAt(k), instruction)) {
					for (int m = 0; m < instruction.inStack.size(); m++) {
						final Instruction gen = ((Operand) instruction.inStack.get(m)).genInstruction;
						if (gen.saveLabel < 0) {
							gen.saveLabel = 5000000 + gen.location;
						}
					}
				}
			}
		}
	}

	/**
	 * Creates a set of CodeInlands from the Instruction list - within a
	 * method this will separate try loops and finally blocks (that are only
	 * refered to by the exception handling tree.
	 * @throws DecompilerException if insufficient labels are indicated during traversal
	 */
	private static void buildCodeIslands() throws DecompilerException
	{
		codeIslandStartInstructions = new UniqueVector();

		// Create CodeInlands for all entries suspected as starting a code
		// block
		for (int i = 0; i < instructionList.size(); i++) {
			final Instruction currentInstruction = (Instruction) instructionList
					.elementAt(i);

			// Any instruction with no incoming edge, other than the start, begins an island.
			// Typical cases are handler code, jsr targets and code after an infinite loop. Gotos
			// are excluded because they are never linked to.
			if (!currentInstruction.equals(startInstruction) &&
					currentInstruction.targetCount == 0 &&
					currentInstruction.type != "UNCONDBRANCH") {
				final Instruction island = findFinalTarget(currentInstruction);
				codeIslandStartInstructions.addElement(island);
			}
		}

		// For all entries that should be finallys see if we added them in
		// already
		for (int i = 0; i < finallyTargets.size(); i++) {
			boolean missing = true;
			final int targetLocation = finallyTargets.get(i);

			for (int k = 0; k < codeIslandStartInstructions.size(); k++)
			{
				if (targetLocation == ((Instruction) codeIslandStartInstructions
						.elementAt(k)).location) {
					missing = false;
					break;
				}
			}

			// Each jsr target is expected to have become an island. Otherwise only a warning is
			// recorded.
			if (missing) {
				report("Finally target not found in code");
			}
		}
	}

	/**
	 * Build the exception handling structure for the method. Creates a try
	 * entry for each exception block, combining entries into one if they
	 * cover exactly the same range, then goes over each entry in the table
	 * to determine if it might be a finally wrapper of if it can be
	 * determined to be a synchronized block.
	 * @param codeHandlerEntries an array of MACodeHandlerEntry objects
	 * @throws DecompilerException if conditions prevent full processing
	 */
	private static void buildTryBlocks(
			final MACodeHandlerEntry[] codeHandlerEntries)
	throws DecompilerException {
		int overlap; // reusable variable for recording overlap type

		tryEntrys = new UniqueVector();
		final UniqueVector joined = joinReturnGaps(codeHandlerEntries);

		for (int i = 0; i < joined.size(); i++) {
			final MACodeHandlerEntry exceptionInfo = (MACodeHandlerEntry) joined.elementAt(i);
			boolean handled = false;
			// maxLocation is the start of the last instruction, not the code length.
			final int maxLocation = ((Instruction) instructionList
					.elementAt(instructionList.size() - 1)).location;
			// Skip entries outside the code
			if (exceptionInfo.startPC < 0 ||
					exceptionInfo.startPC > maxLocation ||
					exceptionInfo.inactivePC < 0 ||
					exceptionInfo.inactivePC > maxLocation ||
					exceptionInfo.handlerPC < 0 ||
					exceptionInfo.handlerPC >= maxLocation ||
					// a handler inside its own range (javac's guard of a monitor exit or
					// finally) has no source form and breaks the block structure
					(exceptionInfo.handlerPC >= exceptionInfo.startPC &&
					exceptionInfo.handlerPC < exceptionInfo.inactivePC)) {
				continue;
			}
			// Discover overlap situation
			for (int i2 = 0; i2 < tryEntrys.size(); i2++) {
				final TryEntry aTryEntry = (TryEntry) tryEntrys
						.elementAt(i2);
				// javac guards each catch body with the try's own finally handler: that is
				// one try statement, not another try block around the catch body
				if (aTryEntry.handlerInstructions.contains(exceptionInfo.startPC) &&
						aTryEntry.handlerInstructions.contains(exceptionInfo.handlerPC)) {
					handled = true;
					break;
				}
				overlap = overlap(
						exceptionInfo.startPC,
						exceptionInfo.inactivePC,
						aTryEntry.startPC,
						aTryEntry.inactivePC);

				// Partial overlap
				if (overlap == 1) {
					report("Overlapping try blocks");
					handled = true;
					break;
				}
				// An identical range adds another catch type and handler to the existing entry.
				// The scan continues, so the entry is still compared with the remaining try
				// entries.
				if (overlap == 2) {
					// Multiple catch case - do not process as a
					// separate
					// exception; a catch-any entry is named as below
					aTryEntry.addCatchType(exceptionInfo.catchTypeIndex == 0 ? "nullCatchType" :
							info.getConstantName(
								exceptionInfo.catchTypeIndex));
					aTryEntry.handlerInstructions
							.add(exceptionInfo.handlerPC);
					handled = true;
				}
			}
			if (!handled) {
				// No overlap with this catch - add a new entry
				String catchType;
				if (exceptionInfo.catchTypeIndex == 0) {
					catchType = "nullCatchType";
				}
				else {
					catchType = info
							.getConstantName(exceptionInfo.catchTypeIndex);
				}
				final TryEntry tryEntry = new TryEntry(
								exceptionInfo.startPC,
								exceptionInfo.inactivePC,
								exceptionInfo.handlerPC,
								catchType);
				tryEntry.firstInstruction = findFinalTarget(
						findInstructionByLocation(
								exceptionInfo.startPC,
								instructionList));
				tryEntry.firstHandlerFirstInstruction = findFinalTarget(
							findInstructionByLocation(
								exceptionInfo.handlerPC,
								instructionList));
				tryEntrys.addElement(tryEntry);
			}
		}

		// Try blocks still need some interpretation
		for (int i = 0; i < tryEntrys.size(); i++) {
			final TryEntry tryEntry = (TryEntry) tryEntrys.elementAt(i);
			// Only a range whose single handler catches everything can be a finally or
			// synchronized wrapper.
			if (tryEntry.catchTypes.size() == 1 && tryEntry.catchTypes
				.elementAt(0) == "nullCatchType") {
				tryEntry.mayBeWrapper = true;
			}
		}

		// Resort the try entries in ascending size to allow proper handling
		// of nesting
		final UniqueVector resortedTrys = new UniqueVector();

		while (true) {
			int minSize = 9999999;
			int minIndex = -1;

			// Break when this is empty
			if (tryEntrys.size() < 1) {
				break;
			}
			// Find the smallest in the original table and put it on top
			for (int i = 0; i < tryEntrys.size(); i++) {
				final TryEntry tryEntry = (TryEntry) tryEntrys.elementAt(i);
				if (tryEntry.size < minSize) {
					minSize = tryEntry.size;
					minIndex = i;
				}
			}

			// Trap on search error
			if (minIndex < 0) {
				throw new DecompilerException(8283);
			}

			// Transfer and remove from old
			resortedTrys.addElement(tryEntrys.elementAt(minIndex));
			tryEntrys.removeElementAt(minIndex);
		}
		tryEntrys = resortedTrys;

		// Mark possible finally and synchronized wrappers
		for (int i = 0; i < tryEntrys.size(); i++) {
			final TryEntry tryEntry = (TryEntry) tryEntrys.elementAt(i);
			if (tryEntry.mayBeWrapper) {
				int jsrLocation;
				// The test is > 0, so a jsr to location 0 is never taken as a finally start.
				if ((jsrLocation = jsrInSecond(
							tryEntry.firstHandlerFirstInstruction
						)) > 0) {
					// Mark this handler as a finally
					tryEntry.finallyStart = jsrLocation;
				}
				if (monitorExitInSecond(tryEntry.firstHandlerFirstInstruction)) {
					// Mark this handler as monitor exit
					tryEntry.synch = true;
					someSynchs = true;
				}
			}
		}

		// Consider the try entries to be code islands to a first approximation
		catchInfoVector = new UniqueVector();

		for (int i = 0; i < tryEntrys.size(); i++) {
			final TryEntry tryEntry = (TryEntry) tryEntrys.elementAt(i);

			// Every handler of every try entry becomes a CatchInfo. Numbers run on from
			// catchNumber, which listMethod resets to 1, so they are unique within the method.
			for (int j = 0; j < tryEntry.handlerInstructions.size(); j++) {
				final Instruction handlerInstruction = findFinalTarget(
						findInstructionByLocation(
							tryEntry.handlerInstructions.get(j),
							instructionList));

				final String catchType;
				catchType = (String) tryEntry.catchTypes
						.elementAt(j);

				final Instruction firstTryInstruction = findFinalTarget(
					findInstructionByLocation(
						tryEntry.startPC, instructionList));

				final Instruction firstHandlerInstruction = findFinalTarget(
					findInstructionByLocation(
						handlerInstruction.location, instructionList));

				// Compile a list of catch blocks for later analyzing pass
				final CatchInfo catchInfo = new CatchInfo(
						handlerInstruction.location,
						firstHandlerInstruction,
						catchType,
						firstTryInstruction,
						catchNumber++);

				catchInfoVector.addElement(catchInfo);
			}
		}
	}

	/**
	 * javac leaves each return out of a try range, so one try comes as several entries of the
	 * same handler and type with only returns between them: they are joined into one entry.
	 */
	private static UniqueVector joinReturnGaps(final MACodeHandlerEntry[] entries)
	{
		final UniqueVector joined = new UniqueVector();
		for (int i = 0; i < entries.length; i++) {
			MACodeHandlerEntry e = entries[i], copy = new MACodeHandlerEntry();
			for (int k = 0; k < joined.size(); k++) {
				final MACodeHandlerEntry joinedEntry = (MACodeHandlerEntry) joined.elementAt(k);
				boolean onlyReturns = joinedEntry.handlerPC == e.handlerPC && joinedEntry.catchTypeIndex == e.catchTypeIndex
						&& joinedEntry.inactivePC <= e.startPC;
				for (int m = 0; onlyReturns && m < instructionList.size(); m++) {
					final Instruction in = (Instruction) instructionList.elementAt(m);
					onlyReturns = in.location < joinedEntry.inactivePC || in.location >= e.startPC
							|| (in.opcode >= 172 && in.opcode <= 177);
				}
				if (onlyReturns) {
					joinedEntry.inactivePC = e.inactivePC;
					e = null;
					break;
				}
			}
			if (e != null) {
				copy.startPC = e.startPC;
				copy.inactivePC = e.inactivePC;
				copy.handlerPC = e.handlerPC;
				copy.catchTypeIndex = e.catchTypeIndex;
				joined.addElement(copy);
			}
		}
		return joined;
	}

	/**
	 * Return the stack for a Catch block.
	 * @param exceptionType the type to convert
	 * @param labelNumber the number of the label
	 * @return the catch block stack by convention
	 * @throws DecompilerException if the catch is indeterminate
	 */
	private static Stack catchStack(final String exceptionType, final int labelNumber)
	throws DecompilerException {
		final Operand op = new Operand("CATCHPARAMETER",
					new Integer(labelNumber),
					null,
					null,
					new Type(exceptionType),
					null,
					null);
		final Stack parStack = new Stack();
		parStack.push(op);
		return parStack;
	}


	/**
	 * Test for overlapping try blocks. Returns 2 for identical ranges, 5 if
	 * block 1 lies within block 2, 3 if block 1 encloses block 2, 1 for a
	 * partial overlap or an invalid range, and 7 for disjoint ranges.
	 * @param beg1 start byte code location for block 1
	 * @param end1 beyond first location for block 1
	 * @param beg2 start byte code location for block 2
	 * @param end2 beyond first location for block 2
	 * @return integer value for the nature of the relationship between the blocks
	 * @throws DecompilerException if the overlap is indeterminate
	 */
	private static int overlap(
			final int beg1,
			final int end1,
			final int beg2,
			final int end2)
	throws DecompilerException
	{
		int result = 1;

		// A reversed range counts as a partial overlap. For example, (0,10,0,10) gives 2,
		// (2,8,0,10) gives 5, (0,10,2,8) gives 3, (0,10,5,20) gives 1 and (0,5,10,20) gives 7.
		if (beg1 > end1 || beg2 > end2) {
			return result;
		}

		if (beg1 == beg2) {
			if (end1 == end2) {
				result = 2;
			}
			else if (end1 < end2) {
				result = 5;
			}
			else
			{
				result = 3;
			}
		}
		else if (end1 == end2) {
			if (beg1 > beg2) {
				result = 5;
			}
			else
			{
				result = 3;
			}
		}
		else if (beg2 < beg1 && end2 >= beg1) {
			if (beg2 <= end1 && end2 > end1) {
				result = 5;
			}
			else
			{
				result = 1;
			}
		}
		else if (beg2 <= end1 && end2 > end1) {
			result = 1;
		}
		else if (beg1 <= end2 && end1 >= beg2) {
			result = 3;
		}
		else
		{
			result = 7;
		}


		return result;
	}

	/**
	 * Builds the declaration line of a method.
	 * @param method the method to declare
	 * @return the declaration of the method
	 * @throws DecompilerException if a local name cannot be determined
	 */
	private static String methodDeclarator(final MethodInfo method)
	throws DecompilerException
	{
		// A static initializer is declared as a bare "static" block.
		if (method.getSourceMethodName().equals("<clinit>")) {
			return "static";
		}

		String returnType = "";
		if (!method.getMethodOnlyName().equals("<init>")) {
			returnType = NameMgr.useConvert(method.myType(), 1) + " ";
		}

		final String modifiers;
		// Interface methods are declared without the abstract modifier.
		if (info.isInterface()) {
			modifiers = method.getStatusesExcAbstract();
		}
		else {
			modifiers = method.getStatuses();
		}

		String declarator = modifiers + returnType +
				method.getSourceMethodName() + "(";

		// Skip 'this' for instance methods
		int i = 0;
		// 'this' has an entry in parLocalArray but is not a declared parameter.
		if (!methodInformation.isStatic()) {
			i = 1;
		}
		int count = 0;
		while (i < parLocalArray.length) {
			if (count > 0) {
				declarator += ", ";
			}
			final String parType = NameMgr.useConvert(parLocalArray[i].type, 1);
			declarator += parType + " " +
					LocalVariableInfo.getLocalName(parLocalArray[i].slot, null);
			i++;
			count++;
		}
		declarator += ")";

		final MAExceptionEntry exceptions = methodInformation.getExceptionEntry();
		if (exceptions != null && exceptions.throwCount > 0) {
			declarator += " throws ";
			for (int j = 0; j < exceptions.throwCount; j++) {
				if (j > 0) {
					declarator += " ,";
				}
				declarator += NameMgr.useConvert(exceptions.throwArray[j], 1);
			}
			return declarator;
		}
		return declarator;
	}

	/**
	 * @param topBlock the first Instruction of an exception handler
	 * @return true if the Instruction following it, or the one after that, is a monitorexit
	 */
	private static boolean monitorExitInSecond(final Instruction topBlock) {
		if (topBlock.nextInstructionList.size() == 1) {
			final Instruction monit = (Instruction) topBlock
					.nextInstructionList.elementAt(0);
			if (monit.opcode == 195) { // monitorexit
				return true;
			}
			// javac stores the exception first: astore, aload, monitorexit
			if (monit.nextInstructionList.size() == 1 && ((Instruction) monit
					.nextInstructionList.elementAt(0)).opcode == 195) {
				return true;
			}
		}
		return false;
	}
}
