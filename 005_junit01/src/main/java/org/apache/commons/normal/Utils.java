/*
 * Writes hibernate.cfg.xml in UTF-8 into the process's working directory, with one mapping element
 * per given name, in list order, between a fixed header and footer.
 */
package org.apache.commons.normal;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * 工具类
 */
public class Utils {

	/** 在工作目录下创建hibernate.cfg.xml, 每个实体一个mapping */
	public static void createHibernateCfgXml(List<String> names) {
		StringBuffer str = new StringBuffer();
		str.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE hibernate-configuration PUBLIC\n"
				+ "	\"-//Hibernate/Hibernate Configuration DTD 3.0//EN\"\n"
				+ "	\"http://www.hibernate.org/dtd/hibernate-configuration-3.0.dtd\">\n"
				+ "<hibernate-configuration>\n" + "	<session-factory>\n");
		// An empty list leaves the session-factory with no mapping.
		for (String name : names)
			str.append("		<mapping class=\"" + name + "\" />\n");
		str.append("	</session-factory>\n" + "</hibernate-configuration>\n");
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream("hibernate.cfg.xml"), "UTF-8");
			w.write(str.toString());
			w.close();
		} catch (Exception e) {
			// A write failure is printed and not thrown, so callers get no exception.
			e.printStackTrace();
		}
	}
}
