/*
 * Each test lets run write a list of two entities, start SimpleTypeConverterUtil with that list's
 * path and wait for exit code 0, then reads the menu page as GBK and the Hibernate configuration
 * it left in the folder. Whether WebRoot/admin exists decides whether a menu is written.
 */
package org.apache.tools.ant.taskdefs.optional.junit01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the program in a child JVM whose working directory is a temporary folder. */
public class SimpleTypeConverterUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File run(File dir) throws Exception {
		File list = new File(dir, "entities.txt");
		Files.write(list.toPath(), "User 用户\nOrder 订单\n".getBytes(StandardCharsets.UTF_8));
		// The class path is only the folder or jar that holds SimpleTypeConverterUtil.
		String cp = new File(SimpleTypeConverterUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// Output goes to out.txt in the folder, so the child never blocks on a full pipe while the
		// test waits.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
				SimpleTypeConverterUtil.class.getName(), list.getPath()).directory(dir)
				.redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
		assertEquals(0, p.waitFor());
		return new File(dir, "hibernate.cfg.xml");
	}

	@Test
	public void writesMenuAndHibernateConfig() throws Exception {
		File dir = tmp.getRoot();
		// Creating WebRoot/admin lets the program write menu.jsp there; the second test leaves it
		// out.
		new File(dir, "WebRoot/admin").mkdirs();
		String cfg = new String(Files.readAllBytes(run(dir).toPath()), StandardCharsets.UTF_8);
		String menu = new String(Files.readAllBytes(new File(dir, "WebRoot/admin/menu.jsp").toPath()), Charset.forName("GBK"));

		assertTrue(menu.startsWith(Constant._ROOT_MENU_PAGE_TITLE));
		String items = menu.substring(Constant._ROOT_MENU_PAGE_TITLE.length());
		int user = items.indexOf("/User/getAllUtil.do\">"), order = items.indexOf("/Order/getAllUtil.do\">");
		assertTrue(items.contains("<cite>用户</cite>") && items.contains("<cite>订单</cite>"));
		// Menu items follow the list order, User before Order, both after the page title.
		assertTrue(user > 0 && order > user);
		assertTrue(items.endsWith("</dl></li>\n		</ul>\n	</div>\n</div>"));
		// Mapping classes follow the list order too.
		assertTrue(cfg.contains("<session-factory>\n		<mapping class=\"User\" />\n		<mapping class=\"Order\" />\n	</session-factory>"));
	}

	@Test
	public void withoutAdminFolderStillWritesHibernateConfig() throws Exception {
		File dir = tmp.getRoot();
		assertTrue(run(dir).isFile());
		assertFalse(new File(dir, "WebRoot/admin/menu.jsp").exists());
	}
}
