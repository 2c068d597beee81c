package org.apache.tools.ant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/*
 * Gets the value of the provided node and pushes it on to the stack
 */
public class GetCommand extends Command {

	private String source;

	private Condition condition;

	XmlManipulator xmlManipulator = new XmlManipulator();

	/**
	 * The singleton stack is shared with SET. A GET result stays on it until a SET pops it.
	 */
	ConfigStack stack = ConfigStack.getUniqueInstance();

	/**
	 * Gets node value of the provided node from the configuration file
	 * 
	 * @param xmlFileName
	 *            :GEt command will be executed on this file
	 */
	public void executeCommand(String xmlFileName) {
		System.out.println("Executing GET command for the config file : "
				+ xmlFileName);
		// Reads the original file in the source directory, not the working copy.
		String xmlReadFile = ConfigFilesLocater.getSourceDirectory()
				+ File.separator + xmlFileName;

		SAXBuilder builder = new SAXBuilder();
		Document documentRead = null;
		try {
			documentRead = builder.build(xmlReadFile);
		} catch (JDOMException | IOException e) {
			throw new BuildException(e);
		}
		List nodesRead = documentRead.getContent();
		ArrayList elementsRead = xmlManipulator.getElements(nodesRead,
				source, condition);
		// Throws IndexOutOfBoundsException when nothing matches, so the GET fails before anything
		// is pushed.
		Element elementRead = (Element) elementsRead.get(0);
		System.out.println("GETTing value of " + source + " from " + xmlFileName
				+ " with condition: " + condition);
		// The whole match list is pushed. SET pairs its own matches with this list by index.
		stack.push(elementsRead);
	}

	public GetCommand(Map commandAttributes) {
		source = (String) commandAttributes.get("source");
	}

	/**
	 * Adds Condition object to the Command : Nested element of the Command
	 * 
	 * @param condition
	 */
	public void addCondition(Condition condition) {
		this.condition = condition;
	}

	/**
	 * set the source Attribute
	 * 
	 * @param src
	 */
	public void setSource(String src) {
		source = src;
	}

}
