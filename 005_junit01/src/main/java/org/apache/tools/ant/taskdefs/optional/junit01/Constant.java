package org.apache.tools.ant.taskdefs.optional.junit01;

/**
 * 常量属性文件
 */
public class Constant {
	/**文件标识*/
	public final static String _ROOT_FILE_FLAG="File";

	/**设置JSP菜单头部信息*/
	public final static String _ROOT_MENU_PAGE_TITLE="<%@ page language=\"java\" import=\"java.util.*\" pageEncoding=\"GBK\"%>\n" + 
			"<!--左侧导航区域-->\n" + 
			"<div class=\"layui-side layui-bg-black x-side show_list\"\n" + 
			"	style=\"left: 0px;\" id=\"table1\">\n" + 
			"	<div style=\"height: 40px; width: 220px;\">\n" + 
			"		<a class=\"img\" title=\"我的头像\"\n" + 
			"			style=\"display: block; width: 80px; height: 2px; margin: 10px auto 10px;\">\n" + 
			"		</a>\n" + 
			"		<p\n" + 
			"			style=\"display: block; width: 100%; height: 25px; color: #ffffff; text-align: center; font-size: 12px; white-space: nowrap; line-height: 25px; overflow: hidden;\">\n" + 
			"			你好！<span class=\"userName\"> ${name} </span>, 欢迎回来\n" + 
			"		</p>\n" + 
			"	</div>\n" + 
			"	<div class=\"layui-side-scroll\">\n" + 
			"		<ul class=\"layui-nav layui-nav-tree site-demo-nav\" lay-filter=\"side\">\n" + 
			"			<li class=\"layui-nav-item\"><a class=\"javascript:;\"\n" + 
			"				href=\"javascript:;\"> <i class=\"layui-icon iconfont\"\n" + 
			"					style=\"top: 3px;\">&#xe661;</i><cite>个人资料编辑</cite>\n" + 
			"			</a>\n" + 
			"				<dl class=\"layui-nav-child\">\n" + 
			"					<dd class=\"\">\n" + 
			"						<a href=\"javascript:;\"\n" + 
			"							_href=\"${pageContext.request.contextPath}/User/beforeinfo.do\"\n" + 
			"							title=\"个人信息\"><cite>个人信息</cite></a>\n" + 
			"					</dd>\n" + 
			"				</dl></li>\n" + 
			"\n" + 
			"			<c:if test=\"${user_type == 'admin'}\">\n" + 
			"				<li class=\"layui-nav-item\"><a class=\"javascript:;\"\n" + 
			"					href=\"javascript:;\"> <i class=\"layui-icon iconfont\"\n" + 
			"						style=\"top: 3px;\">&#xe661;</i><cite>用户管理</cite>\n" + 
			"				</a>\n" + 
			"					<dl class=\"layui-nav-child\">\n" + 
			"\n" + 
			"						<dd class=\"\">\n" + 
			"							<a href=\"javascript:;\" title=\"用户列表\"\n" + 
			"								_href=\"${pageContext.request.contextPath}/User/getAllUtil.do\">\n" + 
			"								<cite>用户列表</cite>\n" + 
			"							</a>\n" + 
			"						</dd>\n" + 
			"\n" + 
			"						<dd class=\"\">\n" + 
			"							<a href=\"javascript:;\" title=\"日志列表\"\n" + 
			"								_href=\"${pageContext.request.contextPath}/UserLog/getAllUtil.do\">\n" + 
			"								<cite>日志列表</cite>\n" + 
			"							</a>\n" + 
			"						</dd>\n" + 
			"					</dl></li>\n" + 
			"\n" + 
			"			</c:if>";

}
