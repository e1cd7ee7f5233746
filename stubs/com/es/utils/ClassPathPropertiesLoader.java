/*
 * 替身(stand-in): 外部库 com.es.utils 的替代实现, 该库不在任何仓库发布.
 * 只实现本项目调用的成员: 构造(path, class) 与 load().
 */
package com.es.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ClassPathPropertiesLoader {

    private final String path;

    private final Class<?> clazz;

    public ClassPathPropertiesLoader(String path, Class<?> clazz) {
        this.path = path;
        this.clazz = clazz;
    }

    /**
     * 读取classpath下的properties文件
     */
    public Properties load() throws IOException {
        try (InputStream in = clazz.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("配置文件不存在:" + path);
            }
            Properties prop = new Properties();
            prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return prop;
        }
    }
}
