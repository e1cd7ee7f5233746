/*
 * Boots the real Spring root context from applicationContext.xml inside a mock servlet context.
 * Checks that DynamicServerConfig loads only property files from the folder named by the
 * environment system property. Checks that Log4jInit gives the root logger a console appender.
 */
package com.quatelor.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

import springfox.documentation.spring.web.plugins.Docket;

/**
 * 启动: 根上下文、按环境加载配置、log4j初始化
 */
public class StartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rootContextResolvesEveryPlaceholder() {
        MockServletContext servletContext = new MockServletContext();
        // ContextLoader reads this init parameter to find the XML, and the finally block closes
        // the context even when an assertion fails.
        servletContext.addInitParameter("contextConfigLocation", "classpath:applicationContext.xml");
        ContextLoader loader = new ContextLoader();
        WebApplicationContext context = loader.initWebApplicationContext(servletContext);
        try {
            // If CommonConfig and Docket can be fetched at all, their definitions resolved. The
            // mail type resolves to an empty string.
            assertEquals("", context.getBean(CommonConfig.class).getMailType());
            assertNotNull(context.getBean(Docket.class));
        } finally {
            loader.closeWebApplicationContext(servletContext);
        }
    }

    @Test
    public void dynamicServerConfigLoadsOnlyCurrentEnvironment() throws Exception {
        // The property is set before loadProperties runs and cleared in finally, so later tests
        // see no environment value.
        System.setProperty("environment", "staging");
        try {
            DynamicServerConfig config = new DynamicServerConfig();
            // Only a.properties sits under a staging folder, so a=1 is loaded and b from the
            // product folder stays null.
            config.setLocations(new Resource[] { write("staging/a.properties", "a=1"), write("product/b.properties", "b=2") });
            Properties props = new Properties();
            config.loadProperties(props);
            assertEquals("1", props.getProperty("a"));
            assertNull(props.getProperty("b"));
        } finally {
            System.clearProperty("environment");
        }
    }

    @Test
    public void log4jInitConfiguresFromEnvironmentFolder() throws Exception {
        // resetConfiguration drops existing appenders, so a console appender found afterwards can
        // only come from Log4jInit.init.
        LogManager.resetConfiguration();
        new Log4jInit().init();
        assertNotNull(Logger.getRootLogger().getAppender("console"));
    }

    /**
     * Creates parent folders such as staging/ before writing, then wraps the file as a Spring
     * resource for setLocations.
     */
    private Resource write(String path, String content) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
        return new FileSystemResource(file);
    }
}
