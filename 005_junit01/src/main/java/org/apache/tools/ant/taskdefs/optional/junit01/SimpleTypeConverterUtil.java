/*
 * Builds a GBK-encoded JSP side-navigation menu and a Hibernate config from an entity list file
 * named on the command line. main sets the inherited _FILE_TXT and then calls converter, which
 * writes the fixed header from Constant, lets the inherited readTxt append entries, and closes the
 * list, nav and wrapper tags. The menu path is relative to the working directory.
 */
package org.apache.tools.ant.taskdefs.optional.junit01;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import org.apache.commons.normal.ConverterUtil;
import org.apache.commons.normal.Utils;

public class SimpleTypeConverterUtil extends ConverterUtil {

	/** 创建菜单 */
	protected void createMenu(StringBuffer str) {
		// 打印菜单名称
		System.out.println(_VALUE);
		// 然后将菜单项追加到内容中
		str.append("\n" + "			<li class=\"layui-nav-item\"><a class=\"javascript:;\"\n"
				+ "				href=\"javascript:;\"> <i class=\"layui-icon iconfont\"\n"
				+ "					style=\"top: 3px;\">&#xe661;</i><cite>" + _VALUE + "</cite>\n"
				+ "			</a>\n" // 上面是菜单标题
				+ "				<dl class=\"layui-nav-child\">\n" + "					"
				+ "<dd class=\"\">\n" + "						<a href=\"javascript:;\"\n"
				+ "							" + "_href=\"${pageContext.request.contextPath}/" + _NAME
				+ "/getAllUtil.do\">" + "\n"
				+ "							<cite>" + _VALUE + "</cite>\n" + "						</a>\n"
				+ "					</dd>" + "\n"
				+ "				</dl></li>\n");
	}

	/** 获取并创建jsp页面 */
	@Override
	public void converter() {
		// 创建menu.jsp菜单
		_FILE_A = new File("WebRoot/admin/menu.jsp");
		// createNewFile simply returns false when the file exists, and FileOutputStream then
		// truncates it, so each run rewrites the menu; a missing WebRoot/admin directory throws
		// instead.
		try {
			// 如果该文件不存在则创建该文件
			_FILE_A.createNewFile();
			// 读取并创建菜单
			StringBuffer str = new StringBuffer();
			// 插入头部信息
			str.append(Constant._ROOT_MENU_PAGE_TITLE);
			// 追加对应的实体信息
			readTxt(str);
			// 追加尾部信息
			str.append("		</ul>\n" + "	</div>\n" + "</div>");
			// 将字符输入到文件中
			OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(_FILE_A), "gbk");
			try (BufferedWriter bw = new BufferedWriter(w)) {
				bw.write(str.toString());
			}
		} catch (Exception e) {
			// Failures are only printed, so the Hibernate config below is still generated.
			e.printStackTrace();
		}

		// 根据name创建hibernate.cfg.xml文件
		Utils.createHibernateCfgXml(_NAMES);
	}

	/** 启动: 参数为实体列表文件 */
	public static void main(String[] args) {
		SimpleTypeConverterUtil u = new SimpleTypeConverterUtil();
		// A missing first argument throws ArrayIndexOutOfBoundsException before any file is
		// touched.
		u._FILE_TXT = new File(args[0]);
		u.converter();
	}
}
