/*
 * Groups the flat graph of a method's code blocks into nested TRY, TRYCATCHFINALLY, CATCH,
 * FINALLY, LOOP, IF, SWITCH and CASE containers. It then orders each container's sub blocks into a
 * nextBlock chain and marks breaks and continues. analyze runs fixed phases, and most grouping
 * steps go through moveBlocks, which wraps chosen sub blocks in a new container and redirects
 * edges aimed at that container's entry onto the container itself. Grouping decisions rest on
 * canBeReached, a depth-first walk over nextBlockList that uses each sub block's search flag as
 * its visited mark and can bar edges out of one block or into another. State lives in static
 * fields set by analyze, so the helpers rely on analyze having stored methodBlock and the lists
 * first, and each analyze call replaces what the previous one stored.
 */
package org.apache.tools.analyzer;

import java.util.Vector;

import org.apache.tools.analyzer.structures.TryEntry;

/** Organizes the code into structured blocks.

    Throughout the class reporting of problems is done  thru Decompiler.report.
	
*/

public class CodeBlockAnalyzer {
	/**
	 * When set, time prints elapsed milliseconds between checkpoints, and a few grouping steps
	 * print progress messages.
	 */
	private static boolean debugTime = false;
	/**
	 * When set, the block tree is printed after each grouping step.
	 */
	private static boolean debug = false;
	/**
	 * Result slot for searchEntry. findEntry clears it before each search and reads it right
	 * after, so it means something only just after that pair of calls.
	 */
	private static CodeBlock foundEntry;
	/**
	 * Root of the method's block tree, stored by analyze. Entry searches, island checks, edge
	 * redirection and the finally handling all start from it.
	 */
	private static CodeBlock methodBlock;
	/**
	 * Instructions searched by location in makeTryBlocks, turning handler and finally start
	 * positions into Instruction objects.
	 */
	private static UniqueVector instructionList;
	/**
	 * Instructions whose enclosing blocks serve as extra starting points in canBeReachedByIslands,
	 * so a block reachable from another island is not claimed by a catch.
	 */
	private static UniqueVector codeIslands;
	
	/**
	 * Checkpoint timestamp, moved forward on every time call so each printed figure is the delta
	 * since the previous checkpoint.
	 */
	private static long startTime;
	private static long currTime;

	/**
	 * Forwards from, addedBlocks, entryCondition and mustGet to addIfBlocksReachableOnlyAcross.
	 * The found blocks land only in addedBlocks, and processIfBranch later moves them into the
	 * branch block.
	 */
	private static void addBlocksReachableOnlyAcross(CodeBlock block, CodeBlock from, UniqueVector addedBlocks, CodeBlock entryCondition, CodeBlock mustGet, CodeBlock shouldNotGet) throws DecompilerException {
		addIfBlocksReachableOnlyAcross(from,addedBlocks,entryCondition,mustGet);
	}
	
	/**
	 * Adds to a loop block each sub block of from that the loop must own: reachable from
	 * from.entry, unreachable once every jump into block.entry is barred, and neither the exit
	 * point nor reachable from it. Blocks past the chosen exit therefore stay outside the loop
	 * even when the loop can reach them. addedBlocks may be null.
	 */
	private static void addBlocksReachableOnlyThroughExcluding(CodeBlock block, CodeBlock from, UniqueVector addedBlocks, CodeBlock exclude) throws DecompilerException {
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			if (!block.containsDirectly(b)) {
				if (canBeReached(from.entry,b,from,null,null)) {
					// With not2 set to block.entry, legalJump rejects each edge into the loop
					// entry, and reachable fails at once when from.entry is the loop entry itself.
					if (!canBeReached(from.entry,b,from,null,block.entry)) {
						if (!b.equals(exclude)) {
							// exclude must be a direct sub block of from, or reachableFast throws.
							// makeOneSubLoop takes this path only when
							// from.containsDirectly(exitPoint) holds.
							if (!canBeReached(exclude,b,from,null,null)) {
								block.addSubBlock(b);
								if (addedBlocks != null) {
									addedBlocks.addElement(b);
								}
							}
						}
					}
				}
			}
		}
	}
		
	/**
	 * Grows a CATCH or FINALLY block with the sub blocks of from that only its own entry leads to.
	 * block.entry must be a direct sub block of from, which both callers arrange through
	 * getEnclosingBlockWithin. Blocks are only added here; callers remove them from from
	 * afterwards.
	 */
	private static void addBlocksToCatch(CodeBlock block, CodeBlock from, Instruction catchInst) throws DecompilerException {
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			if (!block.containsDirectly(b)) { //is new
				//is reachable from catch entry alone
				if (canBeReached(block.entry,b,from,null,null)) {
					// not reachable from full try
					if (!canBeReached(from.entry,b,from,null,null)) {
						// not reachable from another code island
						if (!canBeReachedByIslands(b,catchInst)) {
							block.addSubBlock(b);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fills a CASE block with the blocks that the two setNextNoLoop walks leave flagged, and
	 * records them in addedBlocks as well.
	 */
	private static void addCaseBlocksReachableOnlyThrough(CodeBlock block, CodeBlock from, UniqueVector addedBlocks) throws DecompilerException {
		// All search flags are cleared first, so a sub block can be collected below only if one of
		// the two setNextNoLoop calls sets its flag again.
		setSearch(from,false);
		setProcessed(from,false);
		
		//mark the end of this block invalid
		block.entry.setNextNoLoop(true,null);
		
		// processed flags are cleared again so the walk from from.entry does not start with marks
		// left by the walk from the case entry.
		setProcessed(from,false);
		
		from.entry.setNextNoLoop(false,block.entry);
		
		// Only direct sub blocks of from are examined. moveBlocks later moves every sub block of
		// the case, including its entry, whether or not it is flagged here.
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			if (b.search) {
				block.addSubBlock(b);
				addedBlocks.addElement(b);
			}
		}
	}
		
	/**
	 * Uses the same flag-driven collection as addCaseBlocksReachableOnlyThrough, but the walks
	 * start at the conditional block and at from.entry towards mustGet, the branch target. Results
	 * go only into addedBlocks.
	 */
	private static void addIfBlocksReachableOnlyAcross(CodeBlock from, UniqueVector addedBlocks, CodeBlock entryCondition, CodeBlock mustGet) throws DecompilerException {
		UniqueVector nexts = new UniqueVector();
		
		setSearch(from,false);
		setProcessed(from,false);
		
		// this section must be exited directly by the conditional
		entryCondition.setNextNoLoop(true,null);
		
		// Cleared a second time so the walk from from.entry does not see processed marks left by
		// the walk from the conditional.
		setProcessed(from,false);
		
		from.entry.setNextNoLoop(false,mustGet);
		
		// Nothing is added to a block here; processIfBranch adds the collected blocks to the
		// branch and moves them.
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			if (b.search) {
				addedBlocks.addElement(b);
			}
		}
	}
	
	/**
	 * Adds each sub block of from that from.entry reaches but can no longer reach once jumps into
	 * the loop entry are barred, so all code reachable only through the loop joins it.
	 * makeOneSubLoop uses this when no usable exit point exists. addedBlocks may be null.
	 */
	private static void addLoopBlocksReachableOnlyThrough(CodeBlock block, CodeBlock from, UniqueVector addedBlocks) throws DecompilerException {
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			if (!block.containsDirectly(b)) { //is new
				//is reachable from the enclosing entry
				if (canBeReached(from.entry,b,from,null,null)) {
					// not reachable without passing the loop entry
					if (!canBeReached(from.entry,b,from,null,block.entry)) {
						block.addSubBlock(b);
						if (addedBlocks != null) {
							addedBlocks.addElement(b);
						}
					}
				}
			}
		}
	}
	
	/**
	 * True when no sub block reachable from block.entry can also be reached from from.entry
	 * without jumping into block.entry. It stops at the first such block, so one side entrance is
	 * enough to return false. block.entry must be a direct sub block of from.
	 */
	private static boolean allReachableOnlyThrough(CodeBlock block, CodeBlock from) throws DecompilerException {
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			if (canBeReached(block.entry,b,from,null,null)) {
				if (canBeReached(from.entry,b,from,null,block.entry)) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Runs the phases in a fixed order. Try blocks come first because makeTryBlocks looks only at
	 * methodBlock's top-level blocks. Loops come before ifs so makeOneSubIf can recognize a loop's
	 * entry condition. Ordering runs after all grouping, and breaks come last, since setBreaksFor
	 * and makeBreakableBlocks read the nextBlock chains that ordering builds.
	 */
	public static void analyze(CodeBlock block, UniqueVector _instructionList, UniqueVector tryEntrys, ExpandableArray finallyStarts, UniqueVector _codeIslands) throws DecompilerException {
		methodBlock = block;
		instructionList = _instructionList;
		
		codeIslands = _codeIslands;
		
		if (debug) {
			AnalyzerUtilities.p("start");
			methodBlock.print(true);
		}
		
		startTime = System.currentTimeMillis();
		
		// The numbers are checkpoint labels that time prints when debugTime is set.
		time(10);
		
		// create try blocks
		makeTryBlocks(tryEntrys, finallyStarts);
		
		time(11);
		
		// convert loops
		makeLoopsInBlock(methodBlock);
		
		time(12);
		
		// convert ifs
		makeIfsInBlock(methodBlock);
		
		time(13);
		
		//convert switches
		makeSwitchesInBlock(methodBlock);
		
		time(14);
		
		// set ordering thru blocks
		orderBlocksInBlock(methodBlock,null,null);
		
		time(15);
		
		//label breaks
		setBreaks(methodBlock);
	}	
	
	//checks to see if the 'to' block can be reached from the 'from' block
	// given that the 'not' block can not be executed
	private static boolean canBeReached (CodeBlock from, CodeBlock to, CodeBlock from1, CodeBlock not1, CodeBlock not2) throws DecompilerException {
		// Resets the search flag of every direct sub block of from1 to true, the unvisited mark
		// that both walks rely on. It then uses the cheaper reachableFast when no edge is
		// excluded. from and to must both be direct sub blocks of from1, or the walk throws.
		// Because the flags are shared, one walk over a container must finish before another
		// starts.
		boolean test = true;
		
		setSearch(from1,true);
		
		if (not1 == null && not2 == null) {
			test = reachableFast(from,to,from1);
		} else {
			test = reachable(from,to,from1,not1,not2);
		}
		
		return test;
	}
	
	/**
	 * Returns true as soon as another island's enclosing block reaches block within methodBlock.
	 * An island is tested only when both its enclosing block and block are direct sub blocks of
	 * methodBlock. The island equal to startingCatch is ignored, so a catch never excludes its own
	 * code.
	 */
	private static boolean canBeReachedByIslands(CodeBlock block, Instruction startingCatch) throws DecompilerException {
		for (int i=0;i<codeIslands.size();i++) {
			Instruction islandInst = (Instruction) codeIslands.elementAt(i);
			
			if (!islandInst.equals(startingCatch)) {
				if (methodBlock.containsDirectly(islandInst.enclosingCodeBlock)) {
					if (methodBlock.containsDirectly(block)) {
						if (canBeReached(islandInst.enclosingCodeBlock,block,methodBlock,null,null)) {
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Walks the nextBlock chain from block.entry and counts it; after ordering, the chain must
	 * hold exactly length blocks. Example: subs A, B and C chained A to B to C give count 3, and C
	 * is returned. A mismatch dumps the order lists and the tree and reports, but the last block
	 * is still returned and ordering goes on.
	 */
	private static CodeBlock checkChainValidReturnLast(CodeBlock block, int length) throws DecompilerException {
		int count = 1;
		
		CodeBlock b = block.entry;
		CodeBlock last = b;
		
		while (true) {
			if (debug) {
				AnalyzerUtilities.p("   "+b.name());
			}
			
			b = b.nextBlock;
			
			if (b == null) {
				break;
			}
			
			count++;
			
			last = b;
		}

		if (count != length) {
			listBlocks(block);
			methodBlock.print(true);
			Decompiler.report("Invalid block count in block ordering algorithm");
		}
		
		if (last.nextBlock != null) {
			Decompiler.report("Invalid following block in block ordering algorithm");
		}
		
		return last;
	}
	
	/**
	 * Sums the complexity of the listed blocks; an empty list gives 0. makeOneSubIf compares two
	 * such sums to pick the lighter branch.
	 */
	private static int complexity(UniqueVector blocks) {
		int c = 0;
		
		for (int i=0;i<blocks.size();i++) {
			CodeBlock b = (CodeBlock) blocks.elementAt(i);
			
			c = c + b.complexity();
		}
		
		return c;
	}
	
	/**
	 * Drops direct sub blocks that block.entry cannot reach, then recurses into the surviving
	 * containers. A removed container is reported while a simple block goes silently, and a
	 * FINALLY gets a milder message when someSynchs is set.
	 */
	private static void deleteNonReachable(CodeBlock block) throws DecompilerException {
		// Survivors are gathered in a copy because removing entries from the list being indexed by
		// i would skip the element after each removal.
		UniqueVector newSubs = new UniqueVector();
		
		for (int i=0;i<block.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) block.subBlocks.elementAt(i);
			newSubs.addElement(b);
			
			if (!b.equals(block.entry)) {
				if (!canBeReached(block.entry,b,block,null,null)) {
					if (!b.simple()) {
						if ((b.type == "FINALLY") && Decompiler.someSynchs) {
							// some of the block was declared synchronized. This is likely
							// one of the catch-alls
							Decompiler.report("Assuming finally block is for synchronized block");
						} else {
							Decompiler.report(b.name()+" is unreachable");
						}
					}
					
					newSubs.removeElement(b);
				}
			}
		}
		
		block.subBlocks = newSubs;
		
		for (int i=0;i<block.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) block.subBlocks.elementAt(i);
			if (!b.simple()) {
				deleteNonReachable(b);
			}
		}
	}
	
	/**
	 * Follows nextBlock links to the block whose nextBlock is null; a block with no follower
	 * returns itself.
	 */
	private static CodeBlock endOfChain(CodeBlock block) {
		CodeBlock b = block;
		
		while (true) {
			if (b.nextBlock != null) {
				b = b.nextBlock;
			} else {
				break;
			}
		}		
		
		return b;
	}
	
	/**
	 * Copies into from's own next list each successor of its direct sub blocks that is not a sub
	 * block of from. A container thereby presents the exits of its contents as its own successors.
	 */
	private static void fillNextBlockList(CodeBlock from) {
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			for (int j=0;j<b.nextBlockList.size();j++) {
				CodeBlock nb = (CodeBlock) b.nextBlockList.elementAt(j);
				
				if (!from.containsAsSubBlock(nb)) {
					from.addNextBlockList(nb);
				}
			}
		}
	}
	
	/**
	 * Returns the first CASE block among blocks that starts at location, or null. orderSwitch
	 * keeps a null as a target set with no case block.
	 */
	private static CodeBlock findCaseBlockStartingAt(UniqueVector blocks, int location) {
		for (int i=0;i<blocks.size();i++) {
			CodeBlock b = (CodeBlock) blocks.elementAt(i);
			if (b.type == "CASE") {
				if (b.startLocation() == location) {
					return b;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Picks block's entry as the target of an edge from outside block into it, searching the whole
	 * method tree. With no such edge it falls back to from.entry when block holds it, then to a
	 * sole sub block, and otherwise throws 1201. Example: a loop of B and C whose only outside
	 * edge is A to B gets entry B.
	 */
	private static void findEntry(CodeBlock block, CodeBlock from) throws DecompilerException {
		foundEntry = null;
		
		searchEntry(block,methodBlock);
		
		if (foundEntry == null) {
			if (block.containsAsSubBlock(from.entry)) {
				block.entry = from.entry;
			} else {
				if (block.subBlocks.size() == 1) {
					block.entry = (CodeBlock) block.subBlocks.elementAt(0);
				} else {
					throw new DecompilerException(1201);
				}
			}
		} else {
			block.entry = foundEntry;
		}
	}
	
	/**
	 * Linear search for the set whose targetLocation equals startLoc. A null result tells
	 * orderSwitch to create a new set.
	 */
	private static TargetSet findTargetSet(UniqueVector targetSets, int startLoc) {
		for (int i=0;i<targetSets.size();i++) {
			if (((TargetSet)targetSets.elementAt(i)).targetLocation== startLoc) {
				return (TargetSet) targetSets.elementAt(i);
			}
		}
		
		return null;
	}
	
	/**
	 * Lifts from to the level of within: it returns from if it is a direct sub block, else the
	 * direct non-simple sub block that contains it, and throws 8235 otherwise. A handler block
	 * deep inside a container can then become the entry of a catch built among within's sub
	 * blocks.
	 */
	private static CodeBlock getEnclosingBlockWithin(CodeBlock from, CodeBlock within) throws DecompilerException {
		if (debug) {
			AnalyzerUtilities.p("getEnclosingBlockWithin find "+from.name()+" within "+within.name());
		}
		
		for (int i=0;i<within.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) within.subBlocks.elementAt(i);
			
			if (b.equals(from)) {
				return from;
			} else {
				if (!b.simple()) {
					if (b.containsAsSubBlock(from)) {
						return b;
					}
				}
			}
		}
		
		throw new DecompilerException(8235);
	}
	
	/**
	 * Finds from's parent by descending from within through the sub blocks that contain it, and
	 * throws 8239 when within does not hold it. Callers compare the answer with
	 * getInnerMostEnclosingBlock2 to check that superBlock links agree with containment.
	 */
	private static CodeBlock getInnerMostEnclosingBlock(CodeBlock from, CodeBlock within) throws DecompilerException {
		if (debug) {
			AnalyzerUtilities.p("getEnclosingBlock find "+from.name()+" within "+within.name());
		}
		
		for (int i=0;i<within.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) within.subBlocks.elementAt(i);
			
			if (b.equals(from)) {
				return within;
			} else {
				if (!b.simple()) {
					if (b.containsAsSubBlock(from)) {
						return getInnerMostEnclosingBlock(from,b);
					}
				}
			}
		}
		
		throw new DecompilerException(8239);
	}
	
	/**
	 * Reads the parent link directly. A block with no parent throws 8251, so methodBlock must not
	 * be passed.
	 */
	private static CodeBlock getInnerMostEnclosingBlock2(CodeBlock from) throws DecompilerException {
		if (from.superBlock == null) {
			throw new DecompilerException(8251);
		}
		
		return from.superBlock;
	}
	
	/**
	 * Descends from within towards from and carries the nearest TRY passed on the way. The result
	 * is the innermost TRY containing from, or the initial enclosingTry (methodBlock in every call
	 * here) when there is none. Throws 8237 when from is not found.
	 */
	private static CodeBlock getInnerMostEnclosingTryBlock(CodeBlock from, CodeBlock within, CodeBlock enclosingTry) throws DecompilerException {
		if (debug) {
			AnalyzerUtilities.p("getEnclosingTryBlock find "+from.name()+" within "+within.name());
		}
		
		for (int i=0;i<within.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) within.subBlocks.elementAt(i);
			
			if (b.equals(from)) {
				return enclosingTry;
			} else {
				if (!b.simple()) {
					if (b.containsAsSubBlock(from)) {
						if (b.type == "TRY") {
							return getInnerMostEnclosingTryBlock(from,b,b);
						}
						
						return getInnerMostEnclosingTryBlock(from,b,enclosingTry);
					}
				}
			}
		}
		
		throw new DecompilerException(8237);
	}
	
	/**
	 * Walks superBlock links upwards and returns the first TRY above from, or methodBlock on
	 * reaching the top. from itself is not examined, which matches getInnerMostEnclosingTryBlock.
	 */
	private static CodeBlock getInnerMostEnclosingTryBlock2(CodeBlock from) {
		CodeBlock sb = from.superBlock;
		
		if (sb == null) {
			return methodBlock;
		}
		
		if (sb.type == "TRY") {
			return sb;
		}
		
		return getInnerMostEnclosingTryBlock2(sb);
	}
	
	/**
	 * Returns the innermost LOOP holding from, recursing into each containing loop. Only LOOP
	 * children are searched, so a loop nested inside another kind of container is not found.
	 */
	private static CodeBlock getLoopContaining(CodeBlock from, CodeBlock within) {
		for (int i=0;i<within.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) within.subBlocks.elementAt(i);
			
			if (b.type == "LOOP") {
				if (b.containsAsSubBlock(from)) {
					CodeBlock loop = getLoopContaining(from,b);
					if (loop != null) {
						return loop;
					}
					
					return b;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Picks the non-default set with the smallest smallestValue, taking the earliest on ties.
	 * orderSwitch marks at most one set as default, so the default is picked only when it is the
	 * only starter left. Example: with starters default, {3} and {1}, the search starts from {3}
	 * and the scan then takes {1}.
	 */
	private static TargetSet getNextStarterCase(UniqueVector starters) {
		if (starters.size() == 1) {
			return (TargetSet) starters.elementAt(0);
		}
		
		// elementAt(1) exists here because past the check above there are at least two starters.
		TargetSet starter = (TargetSet) starters.elementAt(0);
		if (starter.isDefault) {
			starter = (TargetSet) starters.elementAt(1);
		}
		
		int smallest = starter.smallestValue;

		for (int i=0;i<starters.size();i++) {
			TargetSet t= (TargetSet) starters.elementAt(i);
			
			if (t.smallestValue< smallest) {
				if (!t.isDefault) {
					starter = t;
					
					smallest = starter.smallestValue;
				}
			}
		}
		
		return starter;
	} 
	
	/**
	 * Classifies a block against the range from start to end. A simple block answers through
	 * allInstructionsBetween; a container needs all its sub blocks to give the same answer and
	 * throws 8257 if they differ. An answer of 1 dumps the try entries and throws 8253, and
	 * makeTryBlocks collects only blocks that answer 2. A container with no sub blocks leaves
	 * current at -1 and throws 8281.
	 */
	private static int insideTry(CodeBlock block, int start, int end, UniqueVector tryEntrys) throws DecompilerException {
		int insideStat = -1;
		
		if (block.simple()) {
			insideStat = block.allInstructionsBetween(start,end,false);
			
			if (insideStat == 1) {
				block.allInstructionsBetween(start,end,true);
				DecompilerLibrary.dumpTryEntrys(tryEntrys);
				throw new DecompilerException(8253);
			}
			
			return insideStat;
		}
		
		int current = -1;
		
		for (int i=0;i<block.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) block.subBlocks.elementAt(i);
			
			current = insideTry(b,start,end,tryEntrys);
			
			if (insideStat < 0) {
				insideStat = current;
			} else {
				if (insideStat != current) {
					throw new DecompilerException(8257);
				}
			}
		}
		
		if (current < 0) {
			throw new DecompilerException(8281);
		}
		
		return current;
	}
	
	/**
	 * Decides whether one edge may be followed. With only not1 set, every edge out of not1 is
	 * barred; with only not2 set, every edge into not2; with both set, only the single edge from
	 * not1 to not2. makeOneSubIf uses the last form to ask whether a branch target can be entered
	 * other than straight from its condition.
	 */
	private static boolean legalJump(CodeBlock from, CodeBlock to, CodeBlock not1, CodeBlock not2) {
		if (not1 == null) {
			if (not2 == null) {
				return true;
			} else {
				if (to.equals(not2)) {
					return false;
				}
			}
		} else {
			if (not2 == null) {
				if (from.equals(not1)) {
					return false;
				}
			} else {
				if (from.equals(not1)) {
					if (to.equals(not2)) {
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	/** chains 'to' after 'from' and fixes up the order lists of the blocks within */
	private static void linkBlocks(CodeBlock from, CodeBlock to, CodeBlock within) throws DecompilerException {
		
		// 'to' takes over the order nexts of 'from'
		for (int i=0;i<from.orderNextList.size();i++) {
			// to inherits from's pending order successors, except itself, since from has no
			// successors of its own once it is chained.
			CodeBlock nxt = (CodeBlock) from.orderNextList.elementAt(i);
			
			if (!nxt.equals(to)) {
				if (!to.orderNextList.contains(nxt)) {
					to.orderNextList.addElement(nxt);
				}
			}
		}
		
		// Chaining a block that is the entry of some container behind another block is refused
		// with 1559.
		if (to.isEntryForBlock(methodBlock) != null) {
			throw new DecompilerException(1559);
		}
		
		// point from to to.
		from.nextBlock = to;
		// Clearing to's prev list takes it out of the one-predecessor test in orderOneBlock, so it
		// is never linked twice. Each link empties one prev list and the rewrite below never
		// refills an empty one, which is why that loop ends.
		from.orderNextList = new UniqueVector(1,1);
		
		to.orderPrevList = new UniqueVector(1,1);
		
		// blocks that followed 'from' now follow the end of the chain
		for (int i=0;i<within.subBlocks.size();i++) {
			// Example: edges E to T, E to F and T to F give F the prevs E and T. Linking T after E
			// rewrites E as T, the end of T's chain, leaving F with the single prev T, so F is
			// linked next and the order becomes E, T, F.
			CodeBlock b = (CodeBlock) within.subBlocks.elementAt(i);
			
			if (!b.equals(from)) {
				if (!b.equals(to)) { 
					UniqueVector newPrev = new UniqueVector(2,2);
					
					for (int j=0;j<b.orderPrevList.size();j++) {
						CodeBlock prev = (CodeBlock) b.orderPrevList.elementAt(j);
						if (prev.equals(from)) {
							
							// the end of the to list should point to us
							CodeBlock anchor = endOfChain(to);
							if (!newPrev.contains(anchor)) {
								newPrev.addElement(anchor);
							}
						} else {
							if (!newPrev.contains(prev)) {
								newPrev.addElement(prev);
							}
						}
					}
					
					b.orderPrevList = newPrev;
				}
			}
		}
	}
	
	/**
	 * Debug dump of each direct sub block's order lists and its nextBlock.
	 */
	private static void listBlocks(CodeBlock block) {
		for (int i=0;i<block.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) block.subBlocks.elementAt(i);
			
			AnalyzerUtilities.p(b.name());
			
			AnalyzerUtilities.p("   next");
			for (int j=0;j<b.orderNextList.size();j++) {
				AnalyzerUtilities.p("   ="+((CodeBlock)b.orderNextList.elementAt(j)).name());
			}
			
			AnalyzerUtilities.p("   prev");
			for (int j=0;j<b.orderPrevList.size();j++) {
				AnalyzerUtilities.p("   ="+((CodeBlock)b.orderPrevList.elementAt(j)).name());
			}
			
			String name = "none";
			
			if (b.nextBlock != null) {
				name = b.nextBlock.name();
			}
			
			AnalyzerUtilities.p("   nextblock = "+name);
		}
	}
	
	/**
	 * Marks as break targets the members of from's chain, and from's own follower, that some chain
	 * member reaches other than by plain fall-through. It depends on the nextBlock chain that
	 * orderOneBlock built from from.entry.
	 */
	private static void makeBreakableBlocks(CodeBlock from) throws DecompilerException {
		CodeBlock b = from.entry;
		Vector pointsAhead = new UniqueVector();
		
		//walk through the block finding all the brances out of the overall block.
		// this might be an unusual branch, continue or return.
		
		while (true) {
			Vector aheads = pointsAhead(b,from);
			
			for (int i=0;i < aheads.size();i++) {
				pointsAhead.addElement(aheads.elementAt(i));
			}
			
			b = b.nextBlock;
			
			if (b == null) {
				break;
			}
		}
		
		// every place we found that had a point ahead is broken to the outer contained layer
		
		b = from.entry;
		
		while (true) {
			if (pointsAhead.contains(b)) {
				from.setOnBreak(b);
			}
			
			b = b.nextBlock;
			
			if (b == null) {
				break;
			}
		}
		
		if (from.nextBlock != null) {
			if (pointsAhead.contains(from.nextBlock)) {
				from.setOnBreak(from.nextBlock);
			}
		}
	}
	
	/**
	 * Builds the CATCH for one handler of tryBlock. within, the innermost TRY around tryBlock or
	 * methodBlock, is checked against the parent-link answer (1571). The handler's block is lifted
	 * to within's level as the entry, and the blocks only it reaches join the catch and leave
	 * within. The catch is then placed beside tryBlock in tryBlock's parent (checked with 1573),
	 * and makeTryBlocks moves it from there into the TRYCATCHFINALLY block.
	 */
	private static CodeBlock makeCatchBlockStartingAt(Instruction catchInst, CodeBlock tryBlock) throws DecompilerException {
		CodeBlock within = getInnerMostEnclosingTryBlock(tryBlock,methodBlock,methodBlock);
		
		CodeBlock within2 = getInnerMostEnclosingTryBlock2(tryBlock);
		
		if (!within.equals(within2)) {
			throw new DecompilerException(1571);
		}
			
		CodeBlock startBlock = catchInst.enclosingCodeBlock;
		CodeBlock catchBlock = new CodeBlock("CATCH");
		catchBlock.entry = getEnclosingBlockWithin(startBlock,within);
		catchBlock.addSubBlock(catchBlock.entry);
		
		addBlocksToCatch(catchBlock,within,catchInst);
		
		fillNextBlockList(catchBlock);
		
		for (int i=0;i<catchBlock.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) catchBlock.subBlocks.elementAt(i);
			
			within.subBlocks.removeElement(b);
		}
		
		within2 = getInnerMostEnclosingBlock(tryBlock,methodBlock);
		
		CodeBlock within3 = getInnerMostEnclosingBlock2(tryBlock);
		
		if (!within2.equals(within3)) {
			throw new DecompilerException(1573);
		}

		within2.addSubBlock(catchBlock);
		
		return catchBlock;
	}
	
	/**
	 * Builds a FINALLY from the block holding inst, within the innermost TRY around that block, in
	 * the same way as a catch. A missing enclosing block throws 8231, and a finally with any
	 * successor outside itself throws 8232. The result always goes to methodBlock's top level,
	 * where makeTryBlocks finds it again through findFinallyStartingAt.
	 */
	private static CodeBlock makeFinallyBlockStartingAt(Instruction inst) throws DecompilerException {
		CodeBlock startBlock = inst.enclosingCodeBlock;
		
		if (startBlock == null) {
			throw new DecompilerException(8231);
		}
		
		CodeBlock within = getInnerMostEnclosingTryBlock(startBlock,methodBlock,methodBlock);
		
		CodeBlock catchBlock = new CodeBlock("FINALLY");
		catchBlock.entry = getEnclosingBlockWithin(startBlock,within);
		catchBlock.addSubBlock(catchBlock.entry);
		addBlocksToCatch(catchBlock,within,inst);
		fillNextBlockList(catchBlock);
		
		if (catchBlock.nextBlockList.size() != 0) {
			throw new DecompilerException(8232);
		}
		
		for (int i=0;i<catchBlock.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) catchBlock.subBlocks.elementAt(i);
			
			within.subBlocks.removeElement(b);
		}
		
		within = methodBlock;
		
		within.addSubBlock(catchBlock);
		
		return catchBlock;
	}
	
	/**
	 * Collapses ifs at this level until none is left, then recurses into the resulting sub blocks,
	 * new IF blocks included, so conditions nested in branches are handled one level down.
	 */
	private static void makeIfsInBlock(CodeBlock from) throws DecompilerException {
		makeSubIfs(from);
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			makeIfsInBlock(b);
		}
	}
	
	/**
	 * Uses the same level-first pattern for loops, so an inner loop is found inside its enclosing
	 * LOOP block.
	 */
	private static void makeLoopsInBlock(CodeBlock from) throws DecompilerException {
		makeSubLoops(from);
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			makeLoopsInBlock(b);
		}
	}	
	
	/**
	 * Wraps the first simple sub block that ends in a conditional branch with fewer than three
	 * successors in an IF block with IFTRUE and IFFALSE branches, and returns true. It returns
	 * false when no such block exists. Inside an IF block it does nothing, because the condition
	 * stays simple there and would otherwise be wrapped again on every pass.
	 */
	private static boolean makeOneSubIf(CodeBlock block) throws DecompilerException {
		if (block.type == "IF") {
			return false;
		}
		
		for (int i=0;i<block.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) block.subBlocks.elementAt(i);
			
			if (b.simple()) {
				if (b.last.type == "CONDBRANCH") {
					if (b.nextBlockList.size() < 3) {
				
						//new block for if branch
						CodeBlock ifBlock = new CodeBlock("IF");
						UniqueVector newInIf = new UniqueVector();
						ifBlock.addSubBlock(b);
						newInIf.addElement(b);
						ifBlock.entry = b;
				
						CodeBlock trueBlock = new CodeBlock("IFTRUE");
						CodeBlock falseBlock = new CodeBlock("IFFALSE");
				
						CodeBlock trueBranch = null;
						CodeBlock falseBranch = null;
						
						// With two successors, the second is the true target and the first the
						// false one. A single successor serves as both, and none throws 16001.
						if (b.nextBlockList.size() == 2) {
							trueBranch = (CodeBlock) b.nextBlockList.elementAt(1);
							falseBranch = (CodeBlock) b.nextBlockList.elementAt(0);
						} else {
							if (b.nextBlockList.size() == 1) {
								trueBranch = (CodeBlock) b.nextBlockList.elementAt(0);
								falseBranch = (CodeBlock) b.nextBlockList.elementAt(0);
							} else {
								throw new DecompilerException(16001);
							}
						}
						
						// A mismatch against getTrueBranch or getFalseBranch is only printed; the
						// list order above decides.
						if (!trueBranch.equals(b.getTrueBranch(false))) {
							if (trueBranch.startLocation() != b.getTrueBranch(false).startLocation()) {
								AnalyzerUtilities.p(b.getTrueBranch(false).name()+" "+trueBranch.name());
							}
						}
						
						if (!falseBranch.equals(b.getFalseBranch(false))) {
							if (falseBranch.startLocation() != b.getFalseBranch(false).startLocation()) {
								AnalyzerUtilities.p(b.getFalseBranch(false).name()+" "+falseBranch.name());
							}
						}
						
						// find out if there are sub blocks reachable only from the true condition
					
						UniqueVector addedToTrue = new UniqueVector();
						// A branch gets its own blocks only if its target is a direct sub block,
						// reachable from the entry, and unreachable once the single edge from the
						// condition to it is barred. A target also reached by another path stays
						// as shared code after the if.
						if (block.containsDirectly(trueBranch)) {
							if (canBeReached(block.entry,trueBranch,block,null,null)) {
								if (!canBeReached(block.entry,trueBranch,block,b,trueBranch)) {
								
									if (debugTime)
										AnalyzerUtilities.p("start reach");
								
									addBlocksReachableOnlyAcross(trueBlock,block,addedToTrue,b,trueBranch,falseBranch);
									if (debugTime)
										AnalyzerUtilities.p("add true");
								}
							}
						}
					
						// find out if there are sub blocks reachable only from the false condition
					
						UniqueVector addedToFalse = new UniqueVector();
						if (block.containsDirectly(falseBranch)) {
							if (canBeReached(block.entry,falseBranch,block,null,null)) {
								if (!canBeReached(block.entry,falseBranch,block,b,falseBranch)) {
								
									if (debugTime)
										AnalyzerUtilities.p("start reach");
									
									addBlocksReachableOnlyAcross(falseBlock,block,addedToFalse,b,falseBranch,trueBranch);
									if (debugTime)
										AnalyzerUtilities.p("add false");
								}
							}
						}
							
						// When both sides own blocks, a side whose blocks never lead outside
						// themselves becomes the only branch, and the other side stays as code
						// after the if. If both sides qualify, the side with lower complexity
						// wins, with ties going to true. Example: true complexity 5 and false
						// complexity 3 make only the false side a branch.
						boolean converted = false;
						
						// if looping block, don't check for other path alternatives
						if (!(block.type == "LOOP" && b.equals(block.entry))) {
							if (addedToFalse.size() > 0) {
								if (addedToTrue.size() > 0) {
									boolean trueNeverContinues = neverContinuesInBlock(addedToTrue,block);
									boolean falseNeverContinues = neverContinuesInBlock(addedToFalse,block);
									
									if (trueNeverContinues && falseNeverContinues) {
										if (complexity(addedToTrue) > complexity(addedToFalse)) {
											processIfBranch(falseBlock,ifBlock,block,newInIf,addedToFalse);
										} else {
											processIfBranch(trueBlock,ifBlock,block,newInIf,addedToTrue);
										}
										
										converted = true;
									} else if (trueNeverContinues) {
										processIfBranch(trueBlock,ifBlock,block,newInIf,addedToTrue);
										converted = true;
									} else if (falseNeverContinues) {
										processIfBranch(falseBlock,ifBlock,block,newInIf,addedToFalse);
										converted = true;
									}
								}
							}
						}
						
						// do normal processing
						
						if (!converted) {
							// In the default case each side becomes a branch, and processIfBranch
							// skips an empty side.
							processIfBranch(falseBlock,ifBlock,block,newInIf,addedToFalse);
							processIfBranch(trueBlock,ifBlock,block,newInIf,addedToTrue);
						}
						
						// fix up block
						moveBlocks(block,ifBlock,newInIf,false);
						
						if (debug) {
							AnalyzerUtilities.p("After if");
							methodBlock.print(false);
						}
						
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Takes the first sub block that can reach itself and gathers every sub block that both
	 * reaches it and is reached by it. It then picks an entry, adds the blocks reachable only
	 * through the loop, and wraps them all in a LOOP block. A finished loop no longer counts as a
	 * cycle, because reachableFast ignores edges into a LOOP from inside or from itself, so
	 * makeSubLoops stops once no cycle is left.
	 */
	private static boolean makeOneSubLoop(CodeBlock from) throws DecompilerException {
		// The size is taken before grouping. The method returns right after its one change, so the
		// stale size is never used on the altered list.
		int starts = from.subBlocks.size();
		
		for (int i=0;i<starts;i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			// make sure the block is in a loop
			if (canBeReached(b,b,from,null,null)) {
				// create block
				CodeBlock loopBlock = new CodeBlock("LOOP");
				loopBlock.addSubBlock(b);
				UniqueVector newInLoop = new UniqueVector();
				newInLoop.addElement(b);
				for (int j=0;j<starts;j++) {
					CodeBlock c = (CodeBlock) from.subBlocks.elementAt(j);
					if (!c.equals(b)) {
						// all points in this block that are on a loop created by a
						// conditional must be in the loop block
						
						if (canBeReached(c,b,from,null,null)) {
							if (canBeReached(b,c,from,null,null)) {
								loopBlock.addSubBlock(c);
								newInLoop.addElement(c);
							}
						}
					}
				}
				
				findEntry(loopBlock, from);
				boolean breaks = false;
				
				if (!allReachableOnlyThrough(loopBlock,from)) {
					breaks = true;
				}
				
				// grouping by breaks is disabled, the exit point search is always used
				if (false) {
					addLoopBlocksReachableOnlyThrough(loopBlock,from,newInLoop);
					moveBlocks(from,loopBlock,newInLoop,false);
				} else {
					CodeBlock exitPoint = null;
					
					// A loop entered by a simple conditional exits through whichever branch lies
					// outside the loop and still directly in from, trying the true branch first.
					// Otherwise the most complex outside successor is chosen.
					if (loopBlock.entry.type == "SIMPLECONDBRANCH") {
						CodeBlock trueBranch = loopBlock.entry.getTrueBranch(true);
						CodeBlock falseBranch = loopBlock.entry.getFalseBranch(true);
						
						if (!loopBlock.containsAsSubBlock(trueBranch) && from.containsDirectly(trueBranch)) {
							exitPoint = trueBranch;
						} else if (!loopBlock.containsAsSubBlock(falseBranch) && from.containsDirectly(falseBranch)) {
							exitPoint = falseBranch;
						}
					} else {
						exitPoint = mostComplexPathOut(loopBlock);
					}
					
					// Without a usable exit point, every block reachable only through the loop
					// joins it; with one, the blocks after the exit stay outside.
					boolean exclude = false;
					
					if (exitPoint == null) {
						exclude = true;
					}
					
					if (!from.containsDirectly(exitPoint)) {
						exclude = true;
					}
					
					if (exclude) {
						addLoopBlocksReachableOnlyThrough(loopBlock,from,newInLoop);
					} else {
						addBlocksReachableOnlyThroughExcluding(loopBlock,from,newInLoop,exitPoint);
					}
					
					moveBlocks(from,loopBlock,newInLoop,false);
				}
				
				if (debug) {
					methodBlock.print(false);
				}
				
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Wraps the first simple sub block that ends in a multiway branch in a SWITCH block, builds
	 * one CASE per distinct target, and returns true. Inside a SWITCH it does nothing, since the
	 * branch block stays simple there.
	 */
	private static boolean makeOneSubSwitch(CodeBlock from) throws DecompilerException {
		if (from.type == "SWITCH") {
			return false;
		}
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			if (b.simple()) {
				if (b.last.type == "MULTIBRANCH") {
					CodeBlock switchBlock = new CodeBlock("SWITCH");
					
					UniqueVector addedToSwitch = new UniqueVector();
					
					switchBlock.addSubBlock(b);
					addedToSwitch.addElement(b);
					switchBlock.entry = b;
					
					Vector newNext = new UniqueVector();
					
					// Duplicate targets are collapsed in first-seen order, so labels that share
					// one target yield one case.
					for (int j=0;j<b.nextBlockList.size();j++) {
						CodeBlock c = (CodeBlock) b.nextBlockList.elementAt(j);
						if (!newNext.contains(c)) {
							newNext.addElement(c);
						}
					}
					
					for (int j=0;j<newNext.size();j++) {
						CodeBlock nb = (CodeBlock) newNext.elementAt(j);
						
						CodeBlock caseBlock = new CodeBlock("CASE");
						UniqueVector addedToCase = new UniqueVector();
						
						if (debugTime) {
							AnalyzerUtilities.p("attempt to add case block");
						}
						
						// A target becomes a case only when from.entry reaches it, it is
						// unreachable once every edge out of the switch block is barred, and at
						// most two instructions refer to it.
						if (from.containsDirectly(nb)) {
							if (canBeReached(from.entry,nb,from,null,null)) {
								if (!canBeReached(from.entry,nb,from,b,null)) {
									if (nb.numberOfReferringInstructions() <= 2) {
										caseBlock.addSubBlock(nb);
										caseBlock.entry = nb;
										
										addCaseBlocksReachableOnlyThrough(caseBlock,from,addedToCase);
										
										if (debugTime)
											AnalyzerUtilities.p("add case block");
									}
								}
							}
						}
							
						// empty case blocks are skipped
						if (caseBlock.subBlocks.size() > 0) {
							// find the entry for the case block
							findEntry(caseBlock, from);
							
							// The case is first moved within from so edges are redirected to it.
							// It is then added to the switch, whose own moveBlocks takes it out of
							// from again.
							moveBlocks(from,caseBlock,addedToCase,false);
							switchBlock.addSubBlock(caseBlock);
							addedToSwitch.addElement(caseBlock);
						}
					}
					
					moveBlocks(from,switchBlock,addedToSwitch,false);
					
					if (debug) {
						methodBlock.print(false);
					}
					
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Each call regroups one construct and returns true, so looping until false exhausts the
	 * container.
	 */
	private static void makeSubIfs(CodeBlock from) throws DecompilerException {
		while (makeOneSubIf(from)) {
		}
	}	
	
	private static void makeSubLoops(CodeBlock from) throws DecompilerException {
		while (makeOneSubLoop(from)) {
		}
	}
	
	private static void makeSubSwitches(CodeBlock from) throws DecompilerException {
		while (makeOneSubSwitch(from)) {
		}
	}

	/**
	 * Uses the same level-first pattern as makeLoopsInBlock, for switches.
	 */
	private static void makeSwitchesInBlock(CodeBlock from) throws DecompilerException {
		makeSubSwitches(from);
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			makeSwitchesInBlock(b);
		}
	}

	/**
	 * Builds the try structure in four passes: a TRY per try entry from the top-level blocks
	 * inside its range, a TRYCATCHFINALLY per TRY with a CATCH per handler, a FINALLY per finally
	 * start, and rewrites for entries marked mayBeWrapper. Unreachable blocks are pruned at the
	 * end. Because insideTry descends into containers, a later entry whose range covers an earlier
	 * TRY block takes that block whole.
	 */
	private static void makeTryBlocks(UniqueVector tryEntrys, ExpandableArray finallyStarts) throws DecompilerException {
		Vector tryBlocks = new UniqueVector();
		// the entry of each try block, by the same index
		Vector tryBlockEntrys = new UniqueVector();
		
		for (int i=0;i<tryEntrys.size();i++) {
			TryEntry tryEntry = (TryEntry) tryEntrys.elementAt(i);
			int start = tryEntry.startPC;
			int end = tryEntry.inactivePC;
			
			Vector tryBlocksEntrys = new UniqueVector();
			
			// find the top level blocks that lie in the try range
			for (int j=0;j<methodBlock.subBlocks.size();j++) {
				CodeBlock b = (CodeBlock) methodBlock.subBlocks.elementAt(j);
				
				// Every top-level block is classified, and only an answer of 2 selects it.
				int inside = insideTry(b,start,end,tryEntrys);
				
				if (inside != 1) {
					if (inside == 2) {
						tryBlocksEntrys.addElement(b);
					}
				}
			}
			
			if (tryBlocksEntrys.size() >= 1) {
				// create the try block
				CodeBlock tryBlock = new CodeBlock("TRY");
				tryBlocks.addElement(tryBlock);
				tryBlockEntrys.addElement(tryEntry);
				
				for (int j=0;j<tryBlocksEntrys.size();j++) {
					CodeBlock tryBlocksEntry = (CodeBlock) tryBlocksEntrys.elementAt(j);
					tryBlock.addSubBlock(tryBlocksEntry);
				}
				
				// find the entry
				findEntry(tryBlock, methodBlock);
				// entryOnly is true, so edges between the try's own blocks that lead to its entry
				// stay as they are while outside edges are redirected to the TRY.
				moveBlocks(methodBlock,tryBlock,null,true);
				
				if (debug) {
					AnalyzerUtilities.p("after try");
					methodBlock.print(true);
				}
			} else {
				// An entry without blocks gets no TRY and no slot in tryBlockEntrys.
				Decompiler.report("Empty try block found");
			}
		}
		
		Vector tryCatchBlocks = new UniqueVector();
		
		// walk through the try blocks and process the catches
		for (int i=0;i<tryBlocks.size();i++) {
			// an entry whose range holds no top-level block made no try block, so the entries are
			// read from tryBlockEntrys, which lines up with tryBlocks
			TryEntry tryEntry = (TryEntry) tryBlockEntrys.elementAt(i);
			CodeBlock tryBlock= (CodeBlock) tryBlocks.elementAt(i);
			
			CodeBlock tryCatchBlock = new CodeBlock("TRYCATCHFINALLY");
			tryCatchBlocks.addElement(tryCatchBlock);
			
			// The try's parent is found both by descent and by superBlock link, and a disagreement
			// throws 1539.
			CodeBlock within2 = getInnerMostEnclosingBlock(tryBlock,methodBlock);
			
			CodeBlock within3 = getInnerMostEnclosingBlock2(tryBlock);
			
			if (!within2.equals(within3)) {
				throw new DecompilerException(1539);
			}

			// make a catch block for each handler
			for (int j=0;j<tryEntry.handlerInstructions.size();j++) {
				CodeBlock catchBlock =  makeCatchBlockStartingAt(
					Decompiler.findInstruction(tryEntry.handlerInstructions.get(j),instructionList),
					tryBlock);
				
				tryCatchBlock.addSubBlock(catchBlock);
				// Each catch is listed as a successor of the TRY, so reachability walks can reach
				// handlers that no ordinary edge leads into.
				tryBlock.nextBlockList.addElement(catchBlock);
			}
			
			tryCatchBlock.addSubBlock(tryBlock);
			
			tryCatchBlock.entry = tryBlock;
			
			// fix up the enclosing block to have the catch block rather than the try block
			moveBlocks(within2,tryCatchBlock,null,false);
			
			if (debug) {
				methodBlock.print(true);
			}
		}
			
		// process the finally starts
		for (int i=0;i<finallyStarts.size();i++) {
			// Finally blocks are built only after all catches, so their search for the innermost
			// TRY sees the finished TRYCATCHFINALLY structure.
			CodeBlock finallyBlock = makeFinallyBlockStartingAt(
				Decompiler.findInstruction(finallyStarts.get(i),instructionList));
			
			if (debug) {
				AnalyzerUtilities.p("make finally block "+finallyBlock.name());
			}
		}
		
		// modify finallys to get rid of spurious catches
		for (int i=0;i<tryCatchBlocks.size();i++) {
			CodeBlock tryCatchBlock = (CodeBlock) tryCatchBlocks.elementAt(i);
			// Same index pairing as above, between tryCatchBlocks and tryBlockEntrys.
			TryEntry tryEntry = (TryEntry) tryBlockEntrys.elementAt(i);
			
			// For an entry with synch set, the inner TRY is flagged synch and the single catch is
			// dropped.
			if (tryEntry.mayBeWrapper) {
				if (tryEntry.synch) {
					Decompiler.report("Converting try block to synchronized - probably OK");
					
					CodeBlock realTry = null;
					if ((realTry = tryCatchBlock.findTry()) != null) {
						if (tryEntry.synch) {
							realTry.synch = true;
						}
					}
					
					tryCatchBlock.removeSingleCatch();
				} else {
				
					// Otherwise a finally found at methodBlock's top level moves either into a
					// wrapper from protectedTryCatch, which then replaces the try/catch block in
					// its parent, or straight into the try/catch block with its single catch
					// removed. In both cases the real TRY lists the finally as a successor.
					CodeBlock finallyBlock = methodBlock.findFinallyStartingAt(tryEntry.finallyStart);
					
					if (finallyBlock != null) {
						// make a new block that separates the try/catch/finallies from 
						//the rest of the code
						
						CodeBlock wrapper = tryCatchBlock.protectedTryCatch();
						
						if (wrapper != null) {
							// find the block that encloses this one
							CodeBlock nextUp = getInnerMostEnclosingBlock(tryCatchBlock, methodBlock);
							
							// replace tryCatchBlock by wrapper
							nextUp.subBlocks.removeElement(tryCatchBlock);
							nextUp.addSubBlock(wrapper);
							// Edges aimed at the replaced block are redirected across the whole
							// tree, so nothing still targets the block that left it.
							methodBlock.repointTo(tryCatchBlock,wrapper);
							
							// add the finally to the wrapper
							wrapper.addSubBlock(finallyBlock);
							CodeBlock realTry = null;
							if ((realTry = wrapper.findTry()) != null) {
								realTry.addNextBlockList(finallyBlock);
							}
							
							// remove the finally from the method block
							methodBlock.subBlocks.removeElement(finallyBlock);
						} else {
							Decompiler.report("Found try/finally without catch blocks - probably OK");
							
							// add finally to the try
							CodeBlock realTry = null;
							if ((realTry = tryCatchBlock.findTry()) != null) {
								realTry.addNextBlockList(finallyBlock);
							}
							
							// strip catch clause
							tryCatchBlock.removeSingleCatch();
							
							// add finally block to real try
							tryCatchBlock.addSubBlock(finallyBlock);
							methodBlock.subBlocks.removeElement(finallyBlock);
						}
					}
				}
			}
		}
		
		// delete unreachable code blocks - might have accumulated
		deleteNonReachable(methodBlock);
		
		if (debug) {
			methodBlock.print(true);
		}
	}
	
	/**
	 * Returns the successor of from's direct sub blocks that lies outside from, is not from
	 * itself, and has the highest complexity. The first candidate wins ties, and null comes back
	 * when there is none or every candidate has complexity 0 or less.
	 */
	private static CodeBlock mostComplexPathOut(CodeBlock from) {
		Vector possibleNexts = new UniqueVector();
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			// add nexts to the list of possible
			for (int j=0;j<b.nextBlockList.size();j++) {
				CodeBlock next = (CodeBlock) b.nextBlockList.elementAt(j);
				
				if (!from.containsAsSubBlock(next)) {
					if (!(next == from)) {
						possibleNexts.addElement(next);
					}
				}
			}
		}
		
		int complexity = 0;
		CodeBlock next = null;
		
		// walk through the possible and find the most
		for (int i=0;i<possibleNexts.size();i++) {
			CodeBlock nextCandidate = (CodeBlock) possibleNexts.elementAt(i);
			
			int cc = nextCandidate.complexity();
			
			if (cc > complexity) {
				complexity = cc;
				next = nextCandidate;
			}
		}
		
		return next;
	}

	/**
	 * Makes newSub a direct sub block of superBlock, holding subs plus whatever it already held.
	 * Each of its sub blocks leaves superBlock, edges to its entry across the whole tree are
	 * redirected to it, and its next list gets its outward successors. Redirection runs first, so
	 * an edge back to the entry from inside becomes an edge to newSub itself, and orderOneBlock
	 * accepts such a self edge only on a LOOP.
	 */
	private static void moveBlocks(CodeBlock superBlock, CodeBlock newSub, UniqueVector subs, boolean entryOnly) throws DecompilerException {
		if (subs != null) {
			for (int k=0;k<subs.size();k++) {
				CodeBlock b = (CodeBlock) subs.elementAt(k);
				if (!newSub.containsAsSubBlock(b)) {
					newSub.addSubBlock(b);
				}
			}
		}
		
		for (int k=0;k<newSub.subBlocks.size();k++) {
			CodeBlock b = (CodeBlock) newSub.subBlocks.elementAt(k);
			
			superBlock.subBlocks.removeElement(b);
		}
		
		superBlock.addSubBlock(newSub);
		
		repointEntry(newSub,methodBlock,entryOnly);
		
		fillNextBlockList(newSub);
	}
	
	/**
	 * True when every successor of every listed block is itself listed; an empty list counts as
	 * true. Example: blocks X and Y, where X goes to Y and Y has no successors, qualify, but an
	 * extra edge from Y to Z breaks it.
	 */
	private static boolean neverContinuesInBlock(UniqueVector blocks, CodeBlock within) {
		// all the nexts of all the blocks must be among the blocks
		
		for (int i=0;i<blocks.size();i++) {
			CodeBlock block = (CodeBlock) blocks.elementAt(i);
		
			for (int j=0;j<block.nextBlockList.size();j++) {
				if (!blocks.contains(block.nextBlockList.elementAt(j))) {
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Orders from before its sub blocks, because orderOneBlock hooks the end of each chain to
	 * from.nextBlock, which the enclosing level sets. This pre-order walk gives every container
	 * its follower before its contents are chained.
	 */
	private static void orderBlocksInBlock(CodeBlock from, CodeBlock within, CodeBlock nextIn) throws DecompilerException {
		// first go through the subblocks and set entry and exit info
		orderOneBlock(from,within,nextIn);
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			CodeBlock subNextIn = null;
			
			if (from.entry.equals(b)) {
				if (nextIn == null) {
					subNextIn = from;
				} else {
					subNextIn = nextIn;
				}
			}
			
			orderBlocksInBlock(b,from,subNextIn);			
		}
	}

	/**
	 * Chains a container's sub blocks through nextBlock by the order of their edges. Simple blocks
	 * have nothing to order, and ordered containers either get switch ordering or point every sub
	 * block at their follower. FINALLY blocks are left out and reported.
	 */
	private static void orderOneBlock(CodeBlock from, CodeBlock within, CodeBlock nextIn) throws DecompilerException {
		if (from.simple()) {
			return;
		}
		
		if (from.orderedContainer()) {
			if (from.type == "SWITCH") {
				orderSwitch(from);
			} else {
				setNextForAll(from);
			}
			
			return;
		}
		
		Vector subs = new UniqueVector();
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			
			if (b.type != "FINALLY") {
				subs.addElement(b);
			} else {
				Decompiler.report("Found finally not appended to try");
			}
		}
		
		if (debug) {
			listBlocks(from);
		}
		
		// first fill in the nexts and prevs for each sub block

		for (int i=0;i<subs.size();i++) {
			// The order lists count only edges between direct sub blocks. A block naming itself is
			// allowed only when it is a LOOP; otherwise 1551 is thrown.
			CodeBlock b = (CodeBlock) subs.elementAt(i);
			for (int j=0;j<b.nextBlockList.size();j++) {
				CodeBlock target = (CodeBlock) b.nextBlockList.elementAt(j);
				// only look at nexts that are in this subSubBlockList
				
				if (from.containsDirectly(target)) {
					if (!b.equals(target)) {
						b.orderNextList.addElement(target);
						
						if (!target.orderPrevList.contains(b)) {
							target.orderPrevList.addElement(b);
						}
					} else {
						// is it a self loop?
						if (!(b.type == "LOOP")) {
							throw new DecompilerException(1551);
						}
					}
				}
			}
		}
		
		// walk thru the block and any sub with only one one prev can be
		// spliced in after the prev.
				
		if (from.entry.orderPrevList.size() != 0) {
			Decompiler.report("Entry previous list invalid");
		}
		
		// Blocks with exactly one predecessor are spliced in after it until a full pass changes
		// nothing. A block with several predecessors is chained only once linkBlocks has narrowed
		// its list to one.
		boolean changed = true;
		
		while (changed) {
			changed = false;
			
			for (int i=0;i<subs.size();i++) {
				CodeBlock b = (CodeBlock) subs.elementAt(i);
				
				if (b.orderPrevList.size() == 1) {
					linkBlocks((CodeBlock) b.orderPrevList.elementAt(0), b, from);
					changed = true;
				}
			}
		}
		
		// use the nexts to set up the nextblock pointers
		
		CodeBlock end = checkChainValidReturnLast(from,subs.size());
		
		// A loop's last block continues at the loop itself, while any other container's last block
		// falls through to the container's follower.
		if (from.type == "LOOP") {
			// send out of loop back to loop
			end.nextBlock = from;
		} else {
			// hook up the end of the list to the next
			// block
			end.nextBlock = from.nextBlock;
		}
	}
	
	/**
	 * Orders the CASE blocks of a switch by label value. The multiway branch must end the entry
	 * block (1553) and carry one value per target (1557), and its last target is the default.
	 * Targets are grouped by location into sets with their values, each set is tied to the CASE
	 * starting there, and fall-through chains are walked from the starter sets in value order.
	 * Every CASE must appear in the result, else 15001 is thrown.
	 */
	private static void orderSwitch(CodeBlock from) throws DecompilerException {
		if (from.entry.last.type != "MULTIBRANCH") {
			throw new DecompilerException(1553);
		}

		Vector nextInstructions = from.entry.last.nextInstructionList;
		ExpandableArray values = from.entry.last.onValueList;

		if (nextInstructions.size() != values.size()) {
			throw new DecompilerException(1557);
		}
		Instruction defaultInst = (Instruction) nextInstructions.elementAt(nextInstructions.size()-1);
		int defaultLoc = defaultInst.location;

		// first let's group all the instructions that jump to the same locations
		
		UniqueVector targetSets = new UniqueVector();

		//go through values respecting the next instructions
		for (int i=0;i<nextInstructions.size();i++) {
			// Example: values 1 and 2 going to L1, 5 to L2 and the default to L3 give the sets L1
			// {1,2}, L2 {5} and L3, marked default.
			Instruction inst = (Instruction)nextInstructions.elementAt(i);
			int startLoc = inst.location;
			TargetSet target = findTargetSet(targetSets,startLoc);

			if (target == null) {
				target = new TargetSet(startLoc,values.get(i));
				targetSets.addElement(target);
			} else {
				target.addValue(values.get(i));
			}

			if (startLoc == defaultLoc) {
				target.isDefault = true;
			}
		}
		
		// now link the target sets to the top case block of the target group
		
		for (int i=0;i<targetSets.size();i++) {
			TargetSet target = (TargetSet) targetSets.elementAt(i);
			int startLoc = target.targetLocation;
			
			target.caseBlock = findCaseBlockStartingAt(from.subBlocks,startLoc);
		}
		
		// find the starter sets: those whose case block is not the next of
		// another case block
		
		UniqueVector starterSets = new UniqueVector();
		
		// A set whose case block is a successor of another case block is reached by fall-through
		// and is not a starter. Sets without a case block always start.
		for (int i=0;i<targetSets.size();i++) {
			TargetSet target = (TargetSet) targetSets.elementAt(i);
			if (!pointedToByAnother(target.caseBlock,targetSets)) {
				starterSets.addElement(target);
			}
		}
		
		from.targetSets = new UniqueVector();
		
		// walk thru the starter sets and build up the order
		while (starterSets.size() > 0) {
			TargetSet starter = getNextStarterCase(starterSets);
			starterSets.removeElement(starter);
			from.targetSets.addElement(starter);
			
			if (starter.caseBlock != null) {
				TargetSet next = starter.getNextTargetSet(targetSets);
				
				if (next != null) {
					// a point in the same target set
					starter.caseBlock.nextBlock = next.caseBlock;
				}
			}
				
			// Sets reached from the starter through getNextTargetSet follow it in the order, and
			// each case block's nextBlock is pointed at the next set's case block.
			while ((starter = starter.getNextTargetSet(targetSets)) != null) {
				from.targetSets.addElement(starter);
					
				if (starter.caseBlock != null) {
					TargetSet next = starter.getNextTargetSet(targetSets);
					
					if (next != null) {
						// a point in the same target set
						starter.caseBlock.nextBlock = next.caseBlock;
					}
				}
			}
		}
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock b = (CodeBlock) from.subBlocks.elementAt(i);
			if (b.type == "CASE") {
				boolean found = false;
				
				for (int j=0;j<from.targetSets.size();j++) {
					if (((TargetSet) from.targetSets.elementAt(j)).caseBlock == b) {
						found = true;
						break;
					}
				}
				
				if (!found) {
					throw new DecompilerException(15001);
				}
			}
		}
	}		
	
	/**
	 * True when some other set's case block lists block as a successor; null is never pointed to.
	 */
	private static boolean pointedToByAnother(CodeBlock block, UniqueVector targetSets) {
		if (block == null) {
			return false;
		}
		
		for (int i=0;i<targetSets.size();i++) {
			TargetSet target = (TargetSet) targetSets.elementAt(i);
			
			if (target.caseBlock != null) {
				if (!(target.caseBlock == block)) {
					for (int j=0;j<target.caseBlock.nextBlockList.size();j++) {
						if (target.caseBlock.nextBlockList.elementAt(j) == block) {
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Lists from's successors, other than its fall-through nextBlock, that jump within or out of
	 * outerBlock: targets inside outerBlock other than from itself, outerBlock's follower, and
	 * outerBlock itself. Example: inside a LOOP an edge back to the loop counts, while an edge to
	 * an unrelated outside block is dropped.
	 */
	private static UniqueVector pointsAhead(CodeBlock from, CodeBlock outerBlock) {
		UniqueVector pointsAhead = new UniqueVector();
		
		for (int i=0;i<from.nextBlockList.size();i++) {
			CodeBlock b = (CodeBlock) from.nextBlockList.elementAt(i);
			
			if (!(b == from.nextBlock)) {
				if (outerBlock.containsAsSubBlock(b)) {
					if (!b.equals(from)) {
						pointsAhead.addElement(b);
					}
				} else {
					if (outerBlock.nextBlock == b) {
						pointsAhead.addElement(b);
					}
					
					if (outerBlock == b) {
						pointsAhead.addElement(b);
					}
				}
			}
		}
		
		return pointsAhead;
	}
	
	/**
	 * Does nothing for an empty side. Otherwise it fills the branch, finds its entry among block's
	 * edges, and wraps it inside block. It then lists the branch in ifsAdded so that moving the IF
	 * later takes the branch out of block.
	 */
	private static void processIfBranch(CodeBlock branch, CodeBlock ifBlock, CodeBlock block, UniqueVector ifsAdded, UniqueVector addedBlocks) throws DecompilerException {
		// empty branches are skipped
		if (addedBlocks.size() > 0) {
			for (int k=0;k<addedBlocks.size();k++) {
				CodeBlock b = (CodeBlock) addedBlocks.elementAt(k);
				branch.addSubBlock(b);
			}
			findEntry(branch,block);
			
			moveBlocks(block,branch,addedBlocks,false);

			ifBlock.addSubBlock(branch);
			ifsAdded.addElement(branch);
		}
	}
	
	/**
	 * Depth-first search from from to to over direct sub blocks of from1, skipping edges that
	 * legalJump bars and edges for which CodeBlock.jumpToLoopTop holds. Both ends must be direct
	 * sub blocks, else 12023 or 12025 is thrown, and starting at not2 fails at once. Direct edges
	 * are tried before any recursion, and a visited block's search flag stays cleared, so each
	 * block is expanded at most once per canBeReached call.
	 */
	private static boolean reachable(CodeBlock from, CodeBlock to, CodeBlock from1, CodeBlock not1, CodeBlock not2) throws DecompilerException {
		if (!from1.containsDirectly(from)) {
			throw new DecompilerException(12023);
		}
		
		if (!from1.containsDirectly(to)) {
			throw new DecompilerException(12025);
		}
		
		if (from.equals(not2)) {
			return false;
		}
		
		Vector nexts = from.nextBlockList;
		
		for (int i=0;i<nexts.size();i++) {
			CodeBlock cb = (CodeBlock) nexts.elementAt(i);
			
			if (from1.containsDirectly(cb)) {
			
				if (cb.equals(to)) { // matches me
					if (legalJump(from,cb,not1,not2)) {
						if (!CodeBlock.jumpToLoopTop(from,cb)) {
							return true;
						}
					}
				}
			}
		}
		
		// mark the current code block to keep from recursing - this may cause
		// problems if there is a path that goes back into me, but I don't
		// care.
		
		from.search = false;
		
		for (int i=0;i<nexts.size();i++) {
			CodeBlock cb = (CodeBlock) nexts.elementAt(i);

			if (from1.containsDirectly(cb)) {
			
				if (cb.search) { // maybe a path thru here
					if (legalJump(from,cb,not1,not2)) {
						if (!CodeBlock.jumpToLoopTop(from,cb)) {
							if (reachable(cb,to,from1,not1,not2)) {
								return true;
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/** just like reachable with not1 and not2 null. Does not check for infinite paths. */
	private static boolean reachableFast(CodeBlock from, CodeBlock to, CodeBlock from1) throws DecompilerException {
		// Replaces legalJump with a loop rule: an edge into a LOOP from inside it or from the loop
		// itself is no path, so a loop's back edges never make its contents reachable again.
		// Errors 12021 and 12022 match those of reachable.
		if (!from1.containsDirectly(from)) {
			throw new DecompilerException(12021);
		}
		
		if (!from1.containsDirectly(to)) {
			throw new DecompilerException(12022);
		}

		Vector nexts = from.nextBlockList;
		
		for (int i=0;i<nexts.size();i++) {
			CodeBlock cb = (CodeBlock) nexts.elementAt(i);
			
			if (cb.equals(to) && from1.containsDirectly(cb)) { // matches me
				// make sure this next isn't from the bottom
				
				if (cb.type != "LOOP") {
					return true;
				} else if (!(cb.containsAsSubBlock(from) || cb.equals(from))){ //loop
					return true;
				}
			}
		}
		
		// mark the current code block to keep from recursing - this may cause
		// problems if there is a path that goes back into me, but I don't
		// care.
		
		from.search = false;
		
		for (int i=0;i<nexts.size();i++) {
			CodeBlock cb = (CodeBlock) nexts.elementAt(i);
			
			if (cb.search) { // maybe a path thru here
				if (from1.containsDirectly(cb)) {
					if (!(cb.type == "LOOP" && (cb.containsAsSubBlock(from) || cb.equals(from)))) { // not loop
						if (reachableFast(cb,to,from1)) {
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
		
	/**
	 * Redirects, in from and every container below it, entries and edges that target to.entry so
	 * they target to instead. A container whose entry now lies directly in to takes to as its
	 * entry, except to itself. An edge is kept when the old entry is a LOOP containing the block
	 * the edge leaves, and with entryOnly set, blocks inside to keep their edges.
	 */
	private static void repointEntry(CodeBlock to, CodeBlock from, boolean entryOnly) throws DecompilerException {
		// repoint entries
		
		if (!to.equals(from)) {
			if (to.containsDirectly(from.entry)) {
				from.entry = to;
			}
		}
		
		// repoint next blocks
		for (int j=0;j<from.subBlocks.size();j++) {
			CodeBlock sub = (CodeBlock) from.subBlocks.elementAt(j);
			
			if (!sub.simple()) {
				repointEntry(to,sub,entryOnly);
			}
			
			if (!entryOnly || !to.containsAsSubBlock(sub)) {
				UniqueVector newNext = new UniqueVector();
				
				for (int k=0;k<sub.nextBlockList.size();k++) {
					CodeBlock b = (CodeBlock) sub.nextBlockList.elementAt(k);
					boolean ok = true;
					
					if (b.type == "LOOP") {
						if (b.containsAsSubBlock(sub)) {
							ok = false;
						}
					}
					
					if (b.equals(to.entry)) {
						if (ok) {
							newNext.addElement(to);
						} else {
							newNext.addElement(b);
						}
					} else {
						newNext.addElement(b);
					}
				}
			
				sub.nextBlockList = newNext;
			}
		}
	}
	
	/**
	 * True only for two non-null lists of equal size holding the same objects at the same
	 * positions; identity is compared, not equals.
	 */
	private static boolean same(UniqueVector one, UniqueVector two) {
		if ((one == null) || (two == null)) {
			return false;
		}

		if (one.size() != two.size()) {
			return false;
		}

		for (int i=0;i < one.size();i++) {
			if (one.elementAt(i) != two.elementAt(i)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Walks the whole tree below from and records in foundEntry the first target inside b of an
	 * edge leaving a block outside b. Further different targets are reported but do not change the
	 * result, and the walk does not stop early.
	 */
	private static void searchEntry(CodeBlock b, CodeBlock from) throws DecompilerException {
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock sub = (CodeBlock) from.subBlocks.elementAt(i);
			
			if (!sub.simple()) {
				searchEntry(b,sub);
			}
			
			if (!b.containsAsSubBlock(sub)) {
				for (int j=0;j<sub.nextBlockList.size();j++) {
					CodeBlock bb = (CodeBlock) sub.nextBlockList.elementAt(j);
					
					if (b.containsAsSubBlock(bb)) {
						if (foundEntry != null) {
							if (!foundEntry.equals(bb)) {
								Decompiler.report("Multiple transfers into block");
							}
						} else {
							foundEntry = bb;
						}
					}
				}
			}
		}
	}

	/**
	 * Walks in pre-order, so a container's breaks are set before those of its contents.
	 */
	private static void setBreaks(CodeBlock from) throws DecompilerException {
		setBreaksFor(from);
		
		for (int i=0;i<from.subBlocks.size();i++) {
			CodeBlock cb = (CodeBlock) from.subBlocks.elementAt(i);
			
			setBreaks(cb);
		}
	}
	
	/**
	 * Non-root loops and switches break to their follower, loops also get a continue, and
	 * unordered containers mark their own break targets.
	 */
	private static void setBreaksFor(CodeBlock from) throws DecompilerException {
		if (from.superBlock != null) {
			if (from.type == "LOOP" || from.type == "SWITCH") {
				from.setStdBreak(from.nextBlock);
			}
		}
		
		if (from.type == "LOOP") {
			from.setContinue();
		}

		if (!from.simple()) {
			if (!from.orderedContainer()) {
				makeBreakableBlocks(from);
			}
		}
	}

	/** Points every sub block at the block following the container */
	private static void setNextForAll(CodeBlock within) throws DecompilerException {
		// Every sub block falls through to the container's follower rather than to a sibling.
		for (int i=0;i<within.subBlocks.size();i++) {
			((CodeBlock)within.subBlocks.elementAt(i)).nextBlock = within.nextBlock;
		}
	}
	
	/**
	 * Touches only direct sub blocks; nested blocks keep their flags.
	 */
	private static void setProcessed(CodeBlock from, boolean b) {
		for (int i=0;i<from.subBlocks.size();i++) {
			((CodeBlock)from.subBlocks.elementAt(i)).processed = b;
		}
	}
	
	/**
	 * Resets only direct sub blocks, which is enough because both reachability walks follow edges
	 * only to direct sub blocks of the container.
	 */
	private static void setSearch(CodeBlock from, boolean b) {
		for (int i=0;i<from.subBlocks.size();i++) {
			((CodeBlock)from.subBlocks.elementAt(i)).search = b;
		}
	}
	
	/**
	 * Prints nothing unless debugTime is set.
	 */
	private static void time(int count) {
		if (debugTime) {
			currTime = System.currentTimeMillis();
			AnalyzerUtilities.p("Point "+count+" "+(currTime - startTime));
			startTime = currTime;
		}
	}
}
