/*
 * Replaces Spring's placeholder property loading so only property files whose path contains the
 * active environment name are read. setLocations keeps the resource list locally, and
 * loadProperties walks it in array order, merging each matching file into one Properties object.
 */
package com.quatelor.pojo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.core.io.Resource;
import org.springframework.util.DefaultPropertiesPersister;
import org.springframework.util.PropertiesPersister;
import org.springframework.util.StringUtils;

public class DynamicServerConfig  extends PropertyPlaceholderConfigurer {

    protected final Log logger = LogFactory.getLog(getClass());

    private Resource[] locations;

    private PropertiesPersister propertiesPersister = new DefaultPropertiesPersister();

    private static final String PRODUCT_PATH="product";

    /**
     * Does not pass the resources to the superclass, so only the loadProperties below reads them.
     */
    public void setLocations(Resource[] locations) {
        this.locations = locations;
    }

    // Loads only the property files whose path contains the current environment name
    @Override
    protected void loadProperties(Properties props) throws IOException {
        // Read from a JVM system property such as -Denvironment=test; when missing or empty it
        // falls back to product.
        String envStr = System.getProperty("environment");
        if(StringUtils.isEmpty(envStr)) {
            envStr=PRODUCT_PATH;
        }
        logger.info("******envStr:"+envStr);
        if (locations != null) {
            logger.info("Start loading properties file.....");
            for (Resource location : locations) {
                InputStream is = null;
                try {
                    // getFile throws an IOException for a resource not backed by a file system
                    // path, which ends the whole load.
                    String locationPath = location.getFile().getPath();
                    // Plain substring test: with envStr product, a path containing production also
                    // matches; when several files match, a later one overwrites earlier keys.
                    if(locationPath.contains(envStr)){
                        logger.info("******locationPath:"+locationPath);
                        is = location.getInputStream();
                        this.propertiesPersister.load(props, is);
                    }
                } catch (IOException ex) {
                    logger.info("读取配置文件失败.....");
                    ex.printStackTrace();
                    // Rethrowing aborts the loop, so files after the failing one are never read.
                    throw ex;
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }
        }
    }

}
