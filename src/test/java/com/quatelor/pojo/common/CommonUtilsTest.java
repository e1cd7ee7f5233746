/*
 * Covers several static utilities. ConfigUtils reads the environment config. MappingLoaderUtils
 * and CommonLoaderUtils fill public maps from mapping.config and common.config. ExportExcelUtils
 * renames and orders columns by a mapping, NodesUtils builds trees through a fillNodes subclass,
 * and ReflectionUtils invokes methods and converts values by the first parameter type.
 * ValidatorUtils checks fields by rule. expectMessage is also used by BeanUtilTest to assert the
 * message of an expected RuntimeException.
 */
package com.quatelor.pojo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.quatelor.biz.common.service.AuthcenterParamBean;

import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * 配置读取、映射文件、导出、树、反射与校验工具
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CommonUtilsTest {

    @Test
    public void configUtilsReadsTheEnvironmentConfig() throws Exception {
        // Whether init gets null or "product/config.properties", getConfigFileName reports only
        // "config.properties", without the folder.
        ConfigUtils.init(null);
        assertEquals("config.properties", ConfigUtils.getConfigFileName());
        assertEquals("common", ConfigUtils.getAuthSysCode());
        assertEquals(Arrays.asList("/api/authcenter/validateLogin", "/v2/api-docs"), ConfigUtils.getAuthAllowUrl());
        assertEquals(Arrays.asList("admin"), ConfigUtils.getAuthAllowUser());

        ConfigUtils.init("product/config.properties");
        assertEquals("config.properties", ConfigUtils.getConfigFileName());
        assertEquals("default", ConfigUtils.getAuthConnectorType());
    }

    @Test
    public void loadersHoldTheShippedLines() {
        // Mapping entries are grouped under keys such as "field.Authcenter" and
        // "export.Authcenter", each holding a map from field name to value.
        assertEquals("createUser", MappingLoaderUtils.MAPPING.get("field.Authcenter").get("createUser"));
        assertEquals("用户名", MappingLoaderUtils.MAPPING.get("export.Authcenter").get("userName"));
        assertTrue(CommonLoaderUtils.COMMON.containsKey("commonconfig"));
    }

    /** 独立类加载器读取临时目录中的配置文件: 空行、值中含等号 */
    @Test
    public void loadersSkipBlankLinesAndKeepEqualsInValues() throws Exception {
        // Each value is JSON that contains "=", so the loaders must split a line only at its first
        // "=". The blank line at the end must not break loading.
        Path dir = Files.createTempDirectory("config");
        for (String name : new String[] { "mapping.config", "common.config" }) {
            Files.write(dir.resolve(name), "k={\"a\":\"x=y\"}\n\n".getBytes(StandardCharsets.UTF_8));
        }
        // The temporary folder comes first and the parent is the platform loader, so the
        // application's own config files are not visible. The loader classes, fastjson and Guava
        // are loaded again, which makes their static initializers read the temporary files.
        URL[] urls = { dir.toUri().toURL(), location(MappingLoaderUtils.class), location(JSON.class), location(Maps.class) };
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            for (String[] loaded : new String[][] { { "MappingLoaderUtils", "MAPPING" }, { "CommonLoaderUtils", "COMMON" } }) {
                // The fields are read reflectively because the classes from this loader are
                // distinct from the ones this test is compiled against.
                Map all = (Map) loader.loadClass("com.quatelor.pojo.common." + loaded[0]).getField(loaded[1]).get(null);
                assertEquals("x=y", ((Map) all.get("k")).get("a"));
            }
        }
    }

    // Returns the jar or directory the class was loaded from.
    static URL location(Class<?> clazz) {
        return clazz.getProtectionDomain().getCodeSource().getLocation();
    }

    @Test
    public void exportErrorOrdersColumnsByTheMapping() {
        Map row = new HashMap();
        row.put("realName", "张三");
        row.put("userName", "u1");
        // Plain field-name keys are renamed to the mapping's display names. The keys come back in
        // mapping order, 用户名 before 姓名, not in the HashMap's order.
        List<Map> renamed = ExportExcelUtils.exportError(Arrays.asList(row), "export.Authcenter");
        assertEquals(Arrays.asList("用户名", "姓名"), new ArrayList<>(renamed.get(0).keySet()));
        assertEquals("u1", renamed.get(0).get("用户名"));

        // These rows already use display names and one carries 执行错误说明. The first row then gets all
        // four mapped columns, absent ones as "", with the error column last.
        Map error = new HashMap();
        error.put("执行错误说明", "重复");
        error.put("姓名", "李四");
        Map plain = new HashMap();
        plain.put("用户名", "u2");
        List<Map> errors = ExportExcelUtils.exportError(Arrays.asList(error, plain), "export.Authcenter");
        assertEquals(Arrays.asList("用户名", "姓名", "组织", "门店编码", "执行错误说明"), new ArrayList<>(errors.get(0).keySet()));
        assertEquals("", errors.get(0).get("用户名"));
        assertEquals("u2", errors.get(1).get("用户名"));
        // findKeyForValue is the reverse lookup, from display name back to field name.
        assertEquals("orName", ExportExcelUtils.findKeyForValue(MappingLoaderUtils.MAPPING.get("export.Authcenter"), "组织"));
    }

    /** 以 map 列表填装节点: id、pid、name */
    static class MapNodes extends NodesUtils {
        @Override
        public List<Node> fillNodes(List<?> data) {
            List<Node> nodes = new ArrayList<>();
            for (Object item : data) {
                Map map = new LinkedHashMap((Map) item);
                Node node = new Node();
                node.setId(map.get("id"));
                node.setPid(map.get("pid"));
                node.setName(map.get("name"));
                node.setMapData(map);
                nodes.add(node);
            }
            return nodes;
        }
    }

    // Builds one input row in id, pid, name order. A null pid marks a root.
    static Map node(Object id, Object pid, String name) {
        Map map = new LinkedHashMap();
        map.put("id", id);
        map.put("pid", pid);
        map.put("name", name);
        return map;
    }

    @Test
    public void nodesBecomeATree() {
        // Node 4 points to pid 9, which does not exist, and the tree has only one top entry, so
        // the orphan is not returned as a root.
        List data = Arrays.asList(node(1, null, "root"), node(2, 1, "a"), node(3, 2, "b"), node(4, 9, "orphan"));
        List<Map> tree = new MapNodes().toTree(data);
        assertEquals(1, tree.size());
        Map a = (Map) ((List) tree.get(0).get(NodesUtils.CHILD)).get(0);
        assertEquals("a", a.get("name"));
        assertEquals("b", ((Map) ((List) a.get(NodesUtils.CHILD)).get(0)).get("name"));

        // toTreeNoChild keys entries by name: the single top entry "root" holds "a" as a key.
        Map flat = new MapNodes().toTreeNoChild(data);
        Map root = (Map) flat.get("root");
        assertTrue(root.containsKey("a"));
        assertEquals(1, flat.size());
    }

    public static class Target {
        /**
         * echo returns a value, fail throws with a known message, and the setters exist only so
         * their first parameter type drives conversion.
         */
        public String echo(String value) { return "echo:" + value; }
        public void fail(String value) { throw new IllegalStateException("坏了:" + value); }
        public void setCount(int count) { }
        public void setDay(Date day) { }
        public void setPrice(BigDecimal price) { }
        public void setName(String name) { }
    }

    @Test
    public void reflectionInvokesAndConvertsByFirstParam() {
        Target target = new Target();
        assertEquals("echo:x", ReflectionUtils.invoke(target, "echo", "x"));
        assertEquals(String.class, ReflectionUtils.getFirstParamType(target, "echo"));
        // Conversion follows the setter's parameter type. "" becomes int 0, "2.5" becomes a
        // BigDecimal, and null becomes "" for a String. For a Date, null becomes a value that
        // prints as 1970-01-01 00:00:00 in the default time zone.
        assertEquals(0, ReflectionUtils.getFirstParamValue(target, "setCount", ""));
        assertEquals(7, ReflectionUtils.getFirstParamValue(target, "setCount", "7"));
        assertEquals(new BigDecimal("2.5"), ReflectionUtils.getFirstParamValue(target, "setPrice", "2.5"));
        assertEquals("", ReflectionUtils.getFirstParamValue(target, "setName", null));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals("1970-01-01 00:00:00", format.format(ReflectionUtils.getFirstParamValue(target, "setDay", null)));
        assertEquals("2024-05-06 07:08:09", format.format(ReflectionUtils.getFirstParamValue(target, "setDay", "2024-05-06 07:08:09")));
        // An exception thrown inside the target surfaces with its own message. An unknown method
        // gives "not found method nope" from both invoke and getFirstParamType.
        expectMessage("坏了:y", () -> ReflectionUtils.invoke(target, "fail", "y"));
        expectMessage("not found method nope", () -> ReflectionUtils.invoke(target, "nope"));
        expectMessage("not found method nope", () -> ReflectionUtils.getFirstParamType(target, "nope"));
    }

    @Test
    public void validatorsPassAndFail() {
        // A single space fails "required", so blank text counts as missing.
        ValidatorUtils.filedValidator("required", true, "x");
        expectMessage("为必填字段", () -> ValidatorUtils.filedValidator("required", true, " "));
        // Each row holds the rule name, a pattern, a valid sample, an invalid sample and the
        // expected message.
        Map<String, String[]> rules = ImmutableMap.<String, String[]>builder()
                .put("isPhone", new String[] { "^1\\d{10}$", "13800000000", "123", "电话号码格式不正确" })
                .put("isEmail", new String[] { "^\\w+@\\w+\\.\\w+$", "a@b.cn", "a@", "邮箱格式不正确" })
                .put("isIdCardNo", new String[] { "^\\d{17}[\\dX]$", "11010119900101123X", "1101", "身份证号码格式不正确" })
                .put("isInteger", new String[] { "^-?\\d+$", "-12", "1.5", "整数格式不正确" })
                .put("isNumber", new String[] { "^-?\\d+(\\.\\d+)?$", "1.5", "1.5.1", "数值格式不正确" })
                .put("isDate", new String[] { "^\\d{4}-\\d{2}-\\d{2}$", "2024-01-02", "2024/01/02", "日期格式不正确" })
                .build();
        for (Map.Entry<String, String[]> rule : rules.entrySet()) {
            String[] c = rule.getValue();
            ValidatorUtils.filedValidator(rule.getKey(), c[0], c[1]);
            // An empty value passes every format rule, so only "required" rejects blank input.
            ValidatorUtils.filedValidator(rule.getKey(), c[0], "");
            expectMessage(c[3], () -> ValidatorUtils.filedValidator(rule.getKey(), c[0], c[2]));
        }
    }

    // fail throws an AssertionError, which this catch does not take, so a call that throws nothing
    // fails the test. A RuntimeException with a different message fails on the equality check.
    static void expectMessage(String message, Runnable call) {
        try {
            call.run();
            fail("expected " + message);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
