package org.apache.tools.analyzer.info;

import org.apache.tools.analyzer.Instruction;
import org.apache.tools.analyzer.LocalDescriptor;

/**
 * This class stores the information necessary for determining
 *  the variable mappings (i.e., which variables are local and
 *  which variables belong to particular slots) in a particular
 *  method.
 */

class VariableUsage {

	public LocalDescriptor descriptor;
	public Instruction instruction;
	public boolean set;

	/**
	 * Stores the descriptor, instruction and set flag exactly as given, without checks.
	 */
	public VariableUsage(LocalDescriptor descriptor,Instruction in,boolean set) {
		this.descriptor=descriptor;
		this.instruction=in;
		this.set=set;
	}


}
