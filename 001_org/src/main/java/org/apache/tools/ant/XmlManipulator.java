package org.apache.tools.ant;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Element;

public class XmlManipulator {

	public XmlManipulator(){
		
	}
	/**
	 * Method getElements returns array of jdom nodes with the node path specified in sourcePath
	 * Also included is specified Condition
	 * @param nodesRead
	 * @param sourcePath
	 * @param condition-may be absent
	 * @return ArrayList, or null if the first path token is not the root element
	 */
	public ArrayList getElements(List nodesRead, String sourcePath, Condition condition){
		
		
		ArrayList tokens = getTokenArray(sourcePath);
		String attributeNameSource = "";
		// A colon marks a trailing attribute name, so "root\a\b:id" tokenizes to [root, a, b, id]
		// and "id" is taken off.
		if(sourcePath.indexOf(":") != -1){
			attributeNameSource =  (String)tokens.remove(tokens.size()-1);
		}
		Element root = getRootElement(nodesRead);
		// A null return means the path does not start at this document's root, and setElements
		// then changes nothing.
		if(!tokens.get(0).equals(root.getName())){
			return null;
		}
		Element currentNode = root;
		for(int i=1; i<tokens.size() && currentNode != null; i++){
			Element element = currentNode.getChild((String)tokens.get(i));
			currentNode = element;
		}
		ArrayList flatNodes = flattenNodes(nodesRead);
		ArrayList skimmedNodes = skimFlattenedNodes(flatNodes, sourcePath);
		ArrayList desiredNodes = new ArrayList();
		for(int i=0; i<skimmedNodes.size(); i++){
			Element skimmedNode = (Element)skimmedNodes.get(i);
			if(isConditionSatisfied(skimmedNode, condition)){
				desiredNodes.add(skimmedNode);
			}
		}
		
		return desiredNodes;
	}
	
	/**
	 * Method isConditionSatisfied 
	 * Function validates &lt;element value&gt; condition
	 * It walks from the node along the condition node's tokens,
	 * separated by >, and compares the reached node's value with the condition value
	 * @param node
	 * @param condition
	 * @return boolean
	 */
	private boolean isConditionSatisfied(Element node, Condition condition){
		// A missing or empty condition node lets every candidate through.
		if(condition == null ||
				condition.getNode() == null || condition.getNode().equals("")){
			return true;
		}
		
		// An invalid token throws before any step is taken; the condition then fails.
		try {
			ArrayList conditionTokens = getConditionTokens(condition.getNode());
			for(int i=0; i< conditionTokens.size(); i++){
				String conditionToken = (String)conditionTokens.get(i);
				if(isParent(conditionToken)){
					node = node.getParentElement();
				} else {
					node = getSibling(node,conditionToken);
				}
			}
		} catch (Exception  e) {
			System.err.println("INVALID ARGUMENT EXCEPTION has occured!!");
			e.printStackTrace();
			return false;
		}
		
		// The reached node's text is compared without regard to case.
		return node.getValue().equalsIgnoreCase(condition.getValue());
	}

	/**
	 * Method getSibling returns the sibling named between { and } in the token
	 * @param skimmedNode
	 * @param conditionToken
	 * @return Element
	 */
	private Element getSibling(Element skimmedNode, String conditionToken) {
		int indexOfStartBrace = conditionToken.indexOf('{')+1;
		int indexOfEndBrace = conditionToken.indexOf('}');
		// Only the text between the first '{' and first '}' is used, so "${id}" names the sibling
		// "id".
		String siblingName = conditionToken.substring(indexOfStartBrace, indexOfEndBrace);
		// This resolves to the first child of that name under the shared parent.
		return skimmedNode.getParentElement().getChild(siblingName);
		
	}

	/**
	 * Method isParent
	 * @param conditionToken
	 * @return boolean
	 */
	private boolean isParent(String conditionToken){
		// Any token containing "parent" moves up one level.
		return conditionToken.indexOf("parent")!=-1;
	}
	
	/**
	 * Method getConditionTokens
	 * @param conditionNode
	 * @return ArrayList
	 * @throws Exception
	 */
	private ArrayList getConditionTokens(String conditionNode) throws Exception{
		ArrayList tokens = new ArrayList();
		// "$parent>${name}" gives ["$parent", "${name}"]; every token must start with '$'.
		StringTokenizer stringTokenizer = new StringTokenizer(conditionNode, ">");
		while(stringTokenizer.hasMoreTokens()){
			String token = stringTokenizer.nextToken();
			if(!token.startsWith("$")){
				throw  new Exception("Invalid Argument");
			}
			tokens.add(token);
		}
		return tokens;		
	}
	
	/**
	 * Method skimFlattenedNodes
	 * Keeps the nodes whose name matches the last token of sourcePath
	 * and whose ancestors match the preceding tokens
	 * @param flatNodes,
	 * @param sourcePath
	 * @return ArrayList
	 */
	private ArrayList skimFlattenedNodes(ArrayList flatNodes, String sourcePath){
		ArrayList filteredNodes = new ArrayList();
		ArrayList tokens = getTokenArray(sourcePath);
		for(int i=0; i<flatNodes.size(); i++){
			Element candidate = (Element)flatNodes.get(i);
			Element node = (Element)flatNodes.get(i);
			boolean ancestorsMatch = true;
			// The last path token must equal the node's own name, and each earlier token is
			// checked against the next ancestor up, until one differs or the root is passed.
			if(node.getName().equalsIgnoreCase((String)tokens.get(tokens.size()-1))){
				for(int j=tokens.size()-2; j>=0 && ancestorsMatch; j--){
					node = node.getParentElement();
					String token = (String)tokens.get(j);
					if(node == null || !node.getName().equalsIgnoreCase(token)){
						ancestorsMatch = false;
					}
				}
				if(ancestorsMatch){
					filteredNodes.add(candidate);
				}
			}
		}
		return filteredNodes;
	}
	
	/**
	 * Method flattenNodes
	 * @param nodesRead
	 * @return ArrayList
	 */
	private ArrayList flattenNodes(List nodesRead){
		ArrayList flatNodes = new ArrayList();
		flattenNodesRecursive(getRootElement(nodesRead), flatNodes);
		return flatNodes;
	}
	
	/**
	 * Children are added before their parent, so leaves come first and the root comes last.
	 */
	private void flattenNodesRecursive(Element root, ArrayList flatNodes){
		/*
		 * Base
		 * Childless node
		 * Add it and return
		 */
		List children = root.getChildren();
		if(children.size() == 0){
			flatNodes.add(root);
		} else {
			/*
			 * Recursive
			 * Call flattenNodesRecursive for each child
			 */
			for(int i=0; i<children.size(); i++){
				Element element = (Element)children.get(i);
				flattenNodesRecursive(element, flatNodes);
			}
			flatNodes.add(root);
		}
	}
	
	/**
	 * Method getRootElement
	 * @param nodesRead
	 * @return Element
	 */
	private Element getRootElement(List nodesRead){
		
		Object node = null;
		Element root = null;
		// If the list holds several Elements, the last one wins; with none, the result is null.
		for(int i=0; i<nodesRead.size(); i++){
			node = nodesRead.get(i);
			if(node instanceof Element){
				root = (Element)node;
			}
		}
		return root;
	}
	/**
	 * Method getTokenArray
	 * @param source
	 * @return ArrayList
	 */
	private ArrayList getTokenArray(String source){
		// Both ':' and '\' split the path, and empty segments are dropped.
		StringTokenizer stringTokenizer = new StringTokenizer(source, ":\\");
		ArrayList tokens = new ArrayList();
		while(stringTokenizer.hasMoreTokens()){
			tokens.add(stringTokenizer.nextToken());
		}
		return tokens;
	}
	public void setElements(List nodesWrite, ArrayList elementsRead, String dest, Condition condition){
		ArrayList elements = getElements(nodesWrite, dest, condition);
		if(elements == null){
			return;
		}
		
		for(int i=0; i<elements.size(); i++){
			Element element = ((Element)elements.get(i)).getParentElement();
			// Pairs are matched by index, so elementsRead needs at least as many entries as there
			// are matched targets.
			Element elementRead = (Element)elementsRead.get(i);
			// JDOM refuses content that still has a parent.
			elementRead.detach();
			Element child = (Element)elements.get(i);
			// The position is taken before removal so the new element keeps the matched element's place.
			int index = element.indexOf(child);
			element.removeContent(child);
			element.addContent(index, elementRead);
			
		}
	}
	
	
	
}
