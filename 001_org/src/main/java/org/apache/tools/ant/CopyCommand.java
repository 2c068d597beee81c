package org.apache.tools.ant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/*
 * Copies or moves a node in a configuration file to another node
 */
public class CopyCommand extends Command {

	private String source;

	private String dest;

	private Condition condition;

	public CopyCommand(Map commandAttributes) {

		source = (String) commandAttributes.get("source");
		dest = (String) commandAttributes.get("dest");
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

	/**
	 * set the Destination Attribute
	 * 
	 * @param dest
	 */
	public void setDest(String dest) {
		this.dest = dest;
	}

	/**
	 * Copies/Moves the node from src to dest in the configuration file
	 * 
	 * @param xmlFileName
	 *            :The CopyCommand will be executed on this file
	 */
	public void executeCommand(String xmlFileName) {
		System.out.println("Executing COPY command for the config file : "
				+ xmlFileName);

		// Reads from the source directory but writes into the working-directory copy, so that copy
		// must already exist. Paths are joined with File.separator.
		String xmlReadFile = ConfigFilesLocater.getSourceDirectory()
				+ File.separator + xmlFileName;

		String xmlWriteFile = ConfigFilesLocater.getWorkingDirectory()
				+ File.separator + xmlFileName;

		SAXBuilder builder = new SAXBuilder();

		Document documentRead = null;
		Document documentWrite = null;
		try {
			documentRead = builder.build(xmlReadFile);
			// A failed read or parse fails the build with its cause.
			documentWrite = builder.build(xmlWriteFile);
		} catch (JDOMException | IOException e) {
			throw new BuildException(e);
		}

		List nodesRead = documentRead.getContent();
		List nodesWrite = documentWrite.getContent();

		// retrieves the source element
		XmlManipulator xmlManipulator = new XmlManipulator();
		ArrayList elementsRead = xmlManipulator.getElements(nodesRead,
				source, condition);

		// sets the element to destination node
		xmlManipulator.setElements(nodesWrite, elementsRead, dest, condition);
		System.out.println("COPYing from " + source + " to " + dest + " in "
				+ xmlFileName + " with condition: " + condition);
		writeToXmlFile(xmlWriteFile, documentWrite);
	}

	/**
	 * Writes the document to the provided xml file
	 * 
	 * @param xmlFile
	 *            :File name
	 * @param document :
	 *            Document to be written to the xml File
	 */
	private void writeToXmlFile(String xmlFile, Document document) {
		try (FileOutputStream out = new FileOutputStream(xmlFile)) {
			XMLOutputter xmlOutputter = new XMLOutputter(Format
					.getPrettyFormat());
			xmlOutputter.output(document, out);
		} catch (IOException e) {
			throw new BuildException("Exception occured while writing to " + xmlFile
					+ " in COPY Command", e);
		}
	}

}
