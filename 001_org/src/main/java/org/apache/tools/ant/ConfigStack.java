package org.apache.tools.ant;

import java.util.Stack;

/*
 * Maintains a stack.
 * GET Command pushes nodes on to this stack.
 * SET Command gets the nodes from the stack
 * Single instance of this stack is available
 */
public class ConfigStack {
	/**
	 * Created lazily in getUniqueInstance. GET and SET therefore share one stack for the whole
	 * JVM.
	 */
	private static ConfigStack configStack;
	Stack stack = new Stack();

	// private constructor for Singleton pattern
	private ConfigStack() {

	
	}

	// return unique instance of the stack
	public synchronized static ConfigStack getUniqueInstance() {
		if (configStack == null)
			configStack = new ConfigStack();
		return configStack;
	}

	// clears the stack
	public void clearStack() {
		stack.clear();
	}

	/**
	 * @param value :
	 *            Object to be pushed on to the stack
	 * 
	 */
	public void push(Object value) {
		System.out.println("Value pushed into stack ::: " + value);
		stack.push(value);
	}

	/**
	 * Pop out the top element of the stack
	 * 
	 * @return Object
	 * 
	 */
	public Object pop() {
		// Throws EmptyStackException when no GET has pushed a list, so every SET needs an earlier
		// GET.
		Object value = stack.pop();
		System.out.println("Value popped out of the stack ::: " + value);
		return value;
	}
}
