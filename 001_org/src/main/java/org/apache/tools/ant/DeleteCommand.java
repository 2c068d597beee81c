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
 * Deletes a node from a configuration file
 */
public class DeleteCommand extends Command {

	private String source;

	private Condition condition;

	/**
	 * set the source Attribute
	 * 
	 * @param src
	 */
	public void setSource(String src) {
		source = src;
	}

	/**
	 * Adds Condition object to the Command : Nested element of the Command
	 * 
	 * @param condition
	 */
	public void addCondition(Condition condition) {
		this.condition = condition;
	}

	public DeleteCommand(Map commandAttributes) {
		source = (String) commandAttributes.get("source");
	}

	/**
	 * Deletes the matching nodes from the provided xml file
	 * 
	 * @param xmlFileName
	 *            :The DeleteCommand will be executed on this file
	 */
	public void executeCommand(String xmlFileName) {
		System.out.println("Executing DELTE command for the config file : "
				+ xmlFileName);
		// Only the working-directory copy is read and rewritten. The source file is left as it is.
		String xmlFile = ConfigFilesLocater.getWorkingDirectory()
				+ File.separator + xmlFileName;

		Document document = null;
		try {
			// A parse or read failure fails the build with its cause.
			document = new SAXBuilder().build(xmlFile);
		} catch (JDOMException | IOException e) {
			throw new BuildException(e);
		}
		List nodes = document.getContent();

		// retrieve the element to ne Deleted
		XmlManipulator xmlManipulator = new XmlManipulator();
		ArrayList nodesToBeDeleted = xmlManipulator.getElements(nodes,
				source, condition);
		// Matches are removed one at a time, in the order getElements returns them.
		for (int i = 0; i < nodesToBeDeleted.size(); i++) {
			// Delete Element
			detachElement((Element) nodesToBeDeleted.get(i));
		}
		
		System.out.println("DELETing source " + source + " from " + xmlFileName
				+ " with condition: " + condition);
		// write to xml file
		writeToXmlFile(xmlFile, document);
	}

	/**
	 * Removes the element from its parent
	 * 
	 * @param element :
	 *            Element to be removed
	 */
	private void detachElement(Element element) {
		Element parent = element.getParentElement();
		// A root element has no parent element, so deleting the root throws NullPointerException
		// here.
		parent.removeContent(element);
	}

	/**
	 * Writes Document to the Provided xml File
	 * 
	 * @param xmlWriteFile
	 *            :xml File name
	 * @param documentWrite :
	 *            Document to be written
	 */
	private void writeToXmlFile(String xmlWriteFile, Document documentWrite) {
		try (FileOutputStream out = new FileOutputStream(xmlWriteFile)) {
			XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			outputter.output(documentWrite, out);

		} catch (IOException e) {
			throw new BuildException("Exception occured while writing to "
					+ xmlWriteFile + " in DELETE Command", e);
		}
	}

}
