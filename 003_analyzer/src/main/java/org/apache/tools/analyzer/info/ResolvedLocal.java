package org.apache.tools.analyzer.info;

import org.apache.tools.analyzer.CodeBlock;
import org.apache.tools.analyzer.Instruction;
import org.apache.tools.analyzer.UniqueVector;

/**
 * This class stores a resolved mapping from
 *  local variable slot to the actual local
 *  the slot contains.
 */

class ResolvedLocal {

	// scanning variables (temporary storage for decompiler)
	public UniqueVector blocks;
	public boolean setFirst;

	// storage variables (final decompiler output)
	public CodeBlock enclosingBlock;
	public int slot;
	public Instruction firstInstruction;
	public String type;
	public String name; // final name of local variable

	/**
	 * enclosingBlock and name start null and are filled in later; blocks starts empty.
	 */
	public ResolvedLocal(int slot,String type,Instruction firstUsage,boolean setFirst) {
		this.slot=slot;
		this.type=type;
		this.firstInstruction=firstUsage;
		this.enclosingBlock=null;
		blocks=new UniqueVector();
		this.setFirst=setFirst;
		name=null;
	}

}
