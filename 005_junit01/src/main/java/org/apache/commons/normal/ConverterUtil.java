package org.apache.commons.normal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 转换器基类: reads the entity list and hands each entity to createMenu.
 */
public abstract class ConverterUtil {
	/** 菜单名称 (the menu label) */
	protected String _VALUE;
	/** 实体名称 (entity and controller name in the menu URL) */
	protected String _NAME;
	/** 所有实体名称 */
	protected List<String> _NAMES = new ArrayList<String>();
	/** 输出文件 */
	protected File _FILE_A;
	/** 实体列表文件 (UTF-8, one entity a line: name, then the menu label) */
	protected File _FILE_TXT;

	/** 获取并创建文件 */
	public abstract void converter();

	/** 创建菜单 */
	protected abstract void createMenu(StringBuffer str);

	/** 读取实体列表, 每个实体创建一个菜单 */
	protected void readTxt(StringBuffer str) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(_FILE_TXT), "UTF-8"));
		try {
			String line;
			while ((line = r.readLine()) != null) {
				if (line.trim().isEmpty())
					continue;
				String[] p = line.trim().split("\\s+", 2);
				_NAME = p[0];
				_VALUE = p[1];
				_NAMES.add(_NAME);
				createMenu(str);
			}
		} finally {
			r.close();
		}
	}
}
