package org.apache.tools.analyzer;

/** 
 * CatchInfo stores the information needed to represent an exception
 * handler in a method: the start location, the exception type, a number,
 * the first instruction of the try block and the first instruction of the
 * handler, plus a flag telling whether it has been processed.
 */
class CatchInfo {
    public int startLocation;
    public String exceptionType;
    public int number;
    public Instruction firstTryInstruction;
    public Instruction firstHandlerInstruction;
    public boolean processed;

    /**
     * catchInstruction0 becomes firstHandlerInstruction; the parameter order differs from the
     * field order, so callers must pass the handler start second.
     */
    public CatchInfo(
	    int startLocation0, Instruction catchInstruction0,
	    String exceptionType0, Instruction firstTryInstruction0,
	    int number0) {
	startLocation = startLocation0;
	exceptionType = exceptionType0;
	number = number0;
	firstTryInstruction = firstTryInstruction0;
	firstHandlerInstruction = catchInstruction0;
	processed = false;
    }

}
