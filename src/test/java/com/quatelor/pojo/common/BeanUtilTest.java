/*
 * Tests BeanUtil's bean-name helpers, underscore and camel conversion, map-to-bean and bean-to-map
 * conversion, the emptiness check, bean copying and filter building, and also ParamUtils' filter
 * building and reading. Sample holds one property of each kind that beanByMap must fill from
 * string values. The assertions pin the conversions: an empty string becomes 0, JSON text becomes
 * arrays, lists and maps, and a non-number passes its parse message through.
 */
package com.quatelor.pojo.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quatelor.biz.common.service.AuthcenterParamBean;
import com.quatelor.biz.common.service.AuthcenterService;
import com.quatelor.pojo.api.ParamUtils;
import com.quatelor.pojo.api.SearchFilter;
import com.quatelor.pojo.api.SearchRule;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * BeanUtil 与 ParamUtils: bean 名称、驼峰转换、bean 与 map 互转、查询过滤器
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class BeanUtilTest {

    /** 各种属性类型的 bean */
    public static class Sample {
        /**
         * The fields cover a string, a date, a boxed and a primitive number, a decimal, two array
         * types, a raw list and a concrete HashMap, so each conversion path in beanByMap is
         * reached.
         */
        private String name;
        private Date day;
        private Integer count;
        private long total;
        private BigDecimal price;
        private Integer[] ids;
        private String[] tags;
        private List items;
        private HashMap extra;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Date getDay() { return day; }
        public void setDay(Date day) { this.day = day; }
        public Integer getCount() { return count; }
        public void setCount(Integer count) { this.count = count; }
        public long getTotal() { return total; }
        public void setTotal(long total) { this.total = total; }
        public BigDecimal getPrice() { return price; }
        public void setPrice(BigDecimal price) { this.price = price; }
        public Integer[] getIds() { return ids; }
        public void setIds(Integer[] ids) { this.ids = ids; }
        public String[] getTags() { return tags; }
        public void setTags(String[] tags) { this.tags = tags; }
        public List getItems() { return items; }
        public void setItems(List items) { this.items = items; }
        public HashMap getExtra() { return extra; }
        public void setExtra(HashMap extra) { this.extra = extra; }
    }

    @Test
    public void beanNamesComeFromClassNames() {
        // The expected names show the Service or ParamBean suffix dropped from the simple class
        // name and the second argument appended. The task bean name is instead built from the
        // given prefix followed by TaskService.
        assertEquals("Authcenter", BeanUtil.getBeanNameByService(AuthcenterService.class, ""));
        assertEquals("AuthcenterList", BeanUtil.getBeanNameByService(AuthcenterService.class, "List"));
        assertEquals("Authcenter", BeanUtil.getBeanNameByParamBean(AuthcenterParamBean.class));
        assertEquals("authcenterTaskService", BeanUtil.getTaskBeanNameByService(AuthcenterService.class, "authcenter"));
    }

    @Test
    public void underlineAndCamelConvert() {
        // The flag picks the case of the first letter, true for "userName" and false for
        // "UserName". Upper-case input USER_NAME is lowered before the words are joined, and null
        // gives "" rather than an exception.
        assertEquals("userName", BeanUtil.underline2Camel("user_name", true));
        assertEquals("UserName", BeanUtil.underline2Camel("USER_NAME", false));
        // Each capital letter becomes an underscore plus its lower-case form, so userNameId
        // becomes user_name_id.
        assertEquals("user_name_id", BeanUtil.camel2Underline("userNameId"));
        assertEquals("UserName", BeanUtil.underlineToCamel("user_name"));
        assertEquals("", BeanUtil.underline2Camel(null, true));
    }

    @Test
    public void beanByMapConvertsEachType() throws Exception {
        Map map = new HashMap();
        map.put("name", "n");
        map.put("day", "2024-03-05 06:07:08");
        // An empty string for the Integer count must come out as 0, not null.
        map.put("count", "");
        map.put("total", "12");
        map.put("price", "1.50");
        map.put("ids", "[1,2]");
        map.put("tags", "[\"a\",\"b\"]");
        // The list keeps each element's JSON type, so [1,"x"] equals Arrays.asList(1, "x").
        map.put("items", "[1,\"x\"]");
        map.put("extra", "{\"k\":\"v\"}");
        Sample bean = (Sample) BeanUtil.beanByMap(map, Sample.class);
        assertEquals("n", bean.getName());
        // The date string is parsed with the pattern yyyy-MM-dd HH:mm:ss.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 06:07:08"), bean.getDay());
        assertEquals(Integer.valueOf(0), bean.getCount());
        assertEquals(12L, bean.getTotal());
        assertEquals(new BigDecimal("1.50"), bean.getPrice());
        assertArrayEquals(new Integer[] { 1, 2 }, bean.getIds());
        assertArrayEquals(new String[] { "a", "b" }, bean.getTags());
        assertEquals(Arrays.asList(1, "x"), bean.getItems());
        assertEquals("v", bean.getExtra().get("k"));

        // java2Map reads the bean back through its getters, but the "class" entry from getClass
        // must not appear.
        Map back = BeanUtil.java2Map(bean);
        assertEquals("n", back.get("name"));
        assertFalse(back.containsKey("class"));

        List beans = BeanUtil.getBeanList(Arrays.asList(map), Sample.class);
        assertEquals("n", ((Sample) beans.get(0)).getName());
        // A null list gives null, not an empty list.
        assertNull(BeanUtil.getBeanList(null, Sample.class));

        // The non-numeric "x" for count must raise a RuntimeException carrying the
        // NumberFormatException message unchanged.
        map.put("count", "x");
        CommonUtilsTest.expectMessage("For input string: \"x\"", () -> BeanUtil.beanByMap(map, Sample.class));
        Map withNull = new HashMap();
        // A null value for cookieMap must not stop the other keys from being set.
        withNull.put("cookieMap", null);
        withNull.put("userName", "u");
        assertEquals("u", ((AuthcenterParamBean) BeanUtil.beanByMap(withNull, AuthcenterParamBean.class)).getUserName());
    }

    @Test
    public void isNullByBeanIgnoresThePrimaryKey() {
        AuthcenterParamBean bean = new AuthcenterParamBean();
        bean.setUserName("pk");
        // userName is named as the key field and is skipped, so a bean with only userName set
        // counts as empty. Setting realName makes it non-empty.
        assertTrue(BeanUtil.isNullByBean(bean, "userName"));
        bean.setRealName("r");
        assertFalse(BeanUtil.isNullByBean(bean, "userName"));
    }

    @Test
    public void paramToSearchFilterAndBeanCopier() {
        AuthcenterParamBean source = new AuthcenterParamBean();
        source.setUserName("u");
        // orName is a literal "" and realName is a separate empty String object. Neither yields a
        // rule, so only userName remains.
        source.setOrName("");
        source.setRealName(new String());
        SearchFilter filter = BeanUtil.paramToSearchFilter(source);
        // The filter's group operator defaults to AND.
        assertEquals("AND", filter.getGroupOp());
        assertEquals(1, filter.getRules().length);
        assertEquals("userName", filter.getRules()[0].getField());

        JSONObject json = new JSONObject();
        json.put("a", 1);
        // A JSONObject source works too: its integer 1 becomes the string data "1".
        assertEquals("1", BeanUtil.paramToSearchFilter(json).getRules()[0].getData());

        AuthcenterParamBean target = new AuthcenterParamBean();
        BeanUtil.beanCopier(source, target);
        assertEquals("u", target.getUserName());
    }

    @Test
    public void paramUtilsBuildAndReadFilters() {
        Map rule = new HashMap();
        rule.put(ParamUtils.FIELD, "age");
        rule.put(ParamUtils.DATA, "3");
        // The rule map gives no op, so it defaults to "eq". The second argument is null here.
        SearchFilter filter = ParamUtils.getDoSearchMethodParam(Arrays.asList(rule), null);
        assertEquals("AND", filter.getGroupOp());
        assertEquals("eq", filter.getRules()[0].getOp());

        Map<String, String> params = new HashMap<>();
        params.put("name", "x");
        params.put("name_op", "like");
        // The name_op entry only sets the op of the name rule and adds no rule of its own, so age
        // plus name gives 2 rules.
        SearchFilter appended = ParamUtils.getSearchFilter(filter, params);
        SearchRule name = Arrays.stream(appended.getRules()).filter(r -> "name".equals(r.getField())).findFirst().get();
        assertEquals("like", name.getOp());
        assertEquals(2, appended.getRules().length);

        // The reverse mapping builds field-to-data pairs. A null filter gives an empty map.
        Map<String, String> back = ParamUtils.getParamBySearchFilter(appended);
        assertEquals("3", back.get("age"));
        assertEquals("x", back.get("name"));
        assertTrue(ParamUtils.getParamBySearchFilter(null).isEmpty());
    }
}
