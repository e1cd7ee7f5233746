/*
 * Passes lists of SearchRule through MyBatisUtil.setAttributes into local Example and Criteria
 * classes that follow MyBatis naming. Each Criteria method records a readable condition string, so
 * the test can compare the exact sequence setAttributes produced. Query's properties fix which
 * fields can be searched and what type their data converts to.
 */
package com.quatelor.pojo.common;

import static org.junit.Assert.assertEquals;

import com.quatelor.pojo.api.SearchFilter;
import com.quatelor.pojo.api.SearchRule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * MyBatisUtil.setAttributes: 查询规则填入 MyBatis 风格的 Example/Criteria
 */
public class MyBatisUtilTest {

    /** 查询类: 属性决定哪些字段可查及其类型 */
    public static class Query {
        private String name;
        private Integer age;
        private Date created;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Integer getAge() { return age; }
        public void setAge(Integer age) { this.age = age; }
        public Date getCreated() { return created; }
        public void setCreated(Date created) { this.created = created; }
    }

    public static class Example {
        /**
         * createCriteria adds the first criteria to this list only while it is empty. Every later
         * group is added by or().
         */
        final List<Criteria> oredCriteria = new ArrayList<>();

        public Criteria createCriteria() {
            Criteria criteria = new Criteria();
            if (oredCriteria.isEmpty()) {
                oredCriteria.add(criteria);
            }
            return criteria;
        }

        public void or(Criteria criteria) {
            oredCriteria.add(criteria);
        }
    }

    public static class Criteria {
        final List<String> conditions = new ArrayList<>();

        Criteria add(String condition, Object value) {
            // Dates are formatted so the expected strings show the time that the ge and le
            // operators set.
            conditions.add(condition + " " + (value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value) : value));
            return this;
        }

        public Criteria andNameEqualTo(String v) { return add("name =", v); }
        public Criteria andNameIn(List<String> v) { return add("name in", v); }
        public Criteria andNameNotEqualTo(String v) { return add("name <>", v); }
        public Criteria andNameNotIn(List<String> v) { return add("name not in", v); }
        public Criteria andNameLike(String v) { return add("name like", v); }
        public Criteria andNameWise(String v) { return add("name wise", v); }
        public Criteria andAgeEqualTo(Integer v) { return add("age =", v); }
        public Criteria andAgeGreaterThan(Integer v) { return add("age >", v); }
        public Criteria andAgeLessThan(Integer v) { return add("age <", v); }
        /**
         * Both bounds are joined with a comma, so a reordered range shows up directly in the
         * string.
         */
        public Criteria andAgeBetween(Integer a, Integer b) { return add("age between", a + "," + b); }
        public Criteria andCreatedGreaterThanOrEqualTo(Date v) { return add("created >=", v); }
        public Criteria andCreatedLessThanOrEqualTo(Date v) { return add("created <=", v); }
    }

    static SearchRule rule(String field, String op, String data) {
        SearchRule rule = new SearchRule();
        rule.setField(field);
        rule.setOp(op);
        rule.setData(data);
        return rule;
    }

    /**
     * Only the rules are set on the filter, and its own groupOp stays unset.
     */
    static Example apply(SearchRule... rules) {
        SearchFilter filter = new SearchFilter();
        filter.setRules(rules);
        Example example = new Example();
        MyBatisUtil.setAttributes(example, filter, Query.class);
        return example;
    }

    static List<String> and(SearchRule... rules) {
        Example example = apply(rules);
        // A single criteria means no rule opened an OR group.
        assertEquals(1, example.oredCriteria.size());
        return example.oredCriteria.get(0).conditions;
    }

    @Test
    public void eachOperatorCallsItsCriteriaMethod() {
        // Worked cases: "abc" for the Integer age adds nothing. "a,b" becomes an in-list, and "c,"
        // drops the empty piece to give "name = c". "like" wraps x as %x%, and "la" gives the
        // prefix y%. A null op defaults to eq. Between "7,2" is reordered to 2,7, and "5," fills
        // the missing bound with 0 to give 0,5. ge and le dates get 00:00:00 and 23:59:59. The
        // unknown field and the empty data add nothing.
        List<String> conditions = and(rule("age", "eq", "abc"),
                rule("name", "eq", "a"), rule("name", "eq", "a,b"), rule("name", "eq", "c,"),
                rule("name", "ne", "a"), rule("name", "ne", "a,b"),
                rule("name", "like", "x"), rule("name", "la", "y"), rule("name", "wise", "w"),
                rule("age", null, "3"), rule("age", "gt", "1"), rule("age", "lt", "9"), rule("age", "between", "7,2"), rule("age", "between", "5,"),
                rule("created", "ge", "2024-01-02"), rule("created", "le", "2024-01-03"),
                rule("unknown", "eq", "z"), rule("name", "eq", ""));
        List<String> expected = new ArrayList<>();
        expected.add("name = a");
        expected.add("name in [a, b]");
        expected.add("name = c");
        expected.add("name <> a");
        expected.add("name not in [a, b]");
        expected.add("name like %x%");
        expected.add("name like y%");
        expected.add("name wise w");
        expected.add("age = 3");
        expected.add("age > 1");
        expected.add("age < 9");
        expected.add("age between 2,7");
        expected.add("age between 0,5");
        expected.add("created >= 2024-01-02 00:00:00");
        expected.add("created <= 2024-01-03 23:59:59");
        assertEquals(expected, conditions);
    }

    @Test
    public void orRulesEachGetTheirOwnCriteria() {
        // A rule marked OR starts its own criteria through or(), so the first criteria keeps only
        // "name = a".
        SearchRule second = rule("age", "eq", "3");
        second.setGroupOp("OR");
        Example example = apply(rule("name", "eq", "a"), second);
        assertEquals("[name = a]", example.oredCriteria.get(0).conditions.toString());
        assertEquals("[age = 3]", example.oredCriteria.get(1).conditions.toString());
    }
}
