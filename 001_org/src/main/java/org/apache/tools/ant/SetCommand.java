package org.apache.tools.ant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/*
 * Sets the content of the node with the content on the stack.
 */
public class SetCommand extends Command {

	private String source;

	private Condition condition;

	private Append append;

	XmlManipulator xmlManipulator = new XmlManipulator();

	ConfigStack stack = ConfigStack.getUniqueInstance();

	public void executeCommand(String xmlFileName) {
		System.out.println("Executing SET command for the config file : "
				+ xmlFileName);
		// Works on the working-directory copy, while GET reads the source directory.
		String xmlWriteFile = ConfigFilesLocater.getWorkingDirectory()
				+ File.separator + xmlFileName;

		SAXBuilder builder = new SAXBuilder();
		Document documentWrite = null;
		try {
			documentWrite = builder.build(xmlWriteFile);
		} catch (JDOMException | IOException e) {
			throw new BuildException(e);
		}
		List nodesWrite = documentWrite.getContent();
		ArrayList elementsRead = xmlManipulator.getElements(nodesWrite,
				source, condition);
		// list of elements pushed by the GET command
		ArrayList poppedList = (ArrayList) stack.pop();

		String newNodeValue = null;
		// The i-th match here takes the i-th GET value. If this side has more matches, get(i)
		// throws IndexOutOfBoundsException. Extra GET values are ignored.
		for (int i = 0; i < elementsRead.size(); i++) {
			Element elementRead = (Element) elementsRead.get(i);
			newNodeValue = getNewNodeValue(elementRead.getText(), (Element) poppedList
					.get(i));
			elementRead.setText(newNodeValue);
		}
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		System.out.println("SETTing value of " + source + " in " + xmlFileName
				+ " with condition: " + condition);

		try (FileOutputStream out = new FileOutputStream(xmlWriteFile)) {
			outputter.output(documentWrite, out);
		} catch (IOException e) {
			throw new BuildException("Exception occured while writing to "
					+ xmlWriteFile + " in SET Command", e);
		}

	}

	/**
	 * Removes the original node value and attaches the new one
	 * 
	 * @param oldValue
	 *            : original node value
	 * @param newValue
	 *            : Node value to be atached
	 * @return String : new node value
	 */
	private String getNewNodeValue(String oldValue, Element newValue) {
		String newValueStr = null;
		// With delimiter ";", old text "a" and GET value "b" give "a;b". Without a delimiter, the
		// old text is replaced by "b".
		if ((append != null) && (append.getDelimiter() != null)) {
			newValueStr = oldValue + append.getDelimiter() + newValue.getValue();
		} else {
			newValueStr = newValue.getValue();
		}
		return newValueStr;
	}

	public SetCommand(Map commandAttributes) {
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
	 * Adds Append object to the Command : Nested element of the Command
	 * 
	 * @param append
	 */
	public void addAppend(Append append) {
		this.append = append;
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
