/*
 * Drives ManagerFilter end to end against the real root context. It builds mock requests under
 * /api/authcenter/ and parses each JSON reply. Class setup loads the context once and starts an
 * HTTPS employee-info server on port 443, which token sign-on reaches. Stored users persist
 * between tests, so one test's inserts are visible to later ones. The session attribute
 * LOGIN_USER_NAME supplies the user stamped on records, and token sign-on writes orgName, realName
 * and shopCodeString into the session.
 */
package com.quatelor.pojo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatelor.stub.EmployeeInfoServer;
import com.sun.net.httpserver.HttpsServer;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.Cookie;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;

/**
 * 通过 ManagerFilter 调用认证中心替身(真实的 applicationContext.xml); 令牌登录走本机的员工信息替身
 */
public class ManagerFilterTest {

    static final String API = "/api/authcenter/";

    /**
     * Every request is built on this servlet context, the same one the root application context
     * was initialised in.
     */
    static MockServletContext servletContext = new MockServletContext();

    static ContextLoader loader = new ContextLoader();

    static HttpsServer employeeInfo;

    @BeforeClass
    public static void start() throws Exception {
        servletContext.addInitParameter("contextConfigLocation", "classpath:applicationContext.xml");
        loader.initWebApplicationContext(servletContext);
        // stop() shuts this server down with no delay and then closes the context.
        employeeInfo = EmployeeInfoServer.start(443);
    }

    @AfterClass
    public static void stop() {
        employeeInfo.stop(0);
        loader.closeWebApplicationContext(servletContext);
    }

    /**
     * Parameters come as alternating name, value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static MockHttpServletRequest request(String method, String name, MockHttpSession session, String... params) {
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, method, API + name);
        request.setSession(session);
        for (int i = 0; i < params.length; i += 2) {
            request.setParameter(params[i], params[i + 1]);
        }
        return request;
    }

    /**
     * A new filter is made for each call, with an empty MockFilterChain. Every reply must be JSON
     * in UTF-8.
     */
    static JSONObject call(MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        new ManagerFilter().doFilter(request, response, new MockFilterChain());
        assertEquals("application/json;charset=UTF-8", response.getContentType());
        return JSON.parseObject(response.getContentAsString());
    }

    static JSONObject get(String name, MockHttpSession session, String... params) throws Exception {
        return call(request("GET", name, session, params));
    }

    /**
     * The JSON body carries the bean. Extra params still become request parameters.
     */
    static JSONObject post(String name, MockHttpSession session, String body, String... params) throws Exception {
        MockHttpServletRequest request = request("POST", name, session, params);
        request.setContentType("application/json");
        request.setContent(body.getBytes(StandardCharsets.UTF_8));
        return call(request);
    }

    @Test
    public void insertUpdateFindStampTheLoggedInUser() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // On insert, both createUser and updateUser are taken from the session's LOGIN_USER_NAME.
        session.setAttribute("LOGIN_USER_NAME", "admin1");
        JSONObject inserted = post("doInsert", session, "{\"userName\":\"g1\",\"password\":\"p\"}");
        assertEquals(1, inserted.getIntValue("isOk"));
        assertEquals("admin1", inserted.getJSONObject("result").getString("createUser"));
        assertEquals("admin1", inserted.getJSONObject("result").getString("updateUser"));

        session.setAttribute("LOGIN_USER_NAME", "admin2");
        get("doUpdate", session, "userName", "g1", "password", "p2");
        // A fresh session for doFind shows that lookups do not need a logged-in user. The GET
        // update changed the password and restamped updateUser as admin2.
        JSONObject found = get("doFind", new MockHttpSession(), "userName", "g1").getJSONObject("result");
        assertEquals("p2", found.getString("password"));
        assertEquals("admin2", found.getString("updateUser"));
    }

    @Test
    public void searchFiltersAndPagesOnGetAndPost() throws Exception {
        for (String name : new String[] { "s1", "s2", "s3" }) {
            post("doInsert", new MockHttpSession(), "{\"userName\":\"" + name + "\",\"orName\":\"s-org\"}");
        }
        post("doInsert", new MockHttpSession(), "{\"userName\":\"s4\",\"orName\":\"other\"}");

        // Three users match s-org, and s4 is excluded. With page 2 and size 2 the page holds one
        // row, s3. recordsTotal still counts all 3, and GET parameters and a POST body must give
        // the same result.
        JSONObject byGet = get("doSearch", new MockHttpSession(), "pageNo", "2", "pageSize", "2", "orName", "s-org");
        JSONObject byPost = post("doSearch", new MockHttpSession(), "{\"pageNo\":2,\"pageSize\":2,\"orName\":\"s-org\"}");
        for (JSONObject result : new JSONObject[] { byGet, byPost }) {
            assertEquals(1, result.getIntValue("isOk"));
            assertEquals(3, result.getIntValue("recordsTotal"));
            assertEquals(2, result.getIntValue("pageNo"));
            assertEquals(2, result.getIntValue("pageSize"));
            assertEquals(1, result.getJSONArray("result").size());
            assertEquals("s3", result.getJSONArray("result").getJSONObject(0).getString("userName"));
        }

        // A non-numeric pageNo is answered with isOk 0 and code "100" instead of an exception.
        JSONObject failed = get("doSearch", new MockHttpSession(), "pageNo", "x", "pageSize", "2");
        assertEquals(0, failed.getIntValue("isOk"));
        assertEquals("100", failed.getString("code"));
    }

    @Test
    public void validateLoginChecksBlankThenPassword() throws Exception {
        post("doInsert", new MockHttpSession(), "{\"userName\":\"l1\",\"password\":\"pw\"}");

        MockHttpSession session = new MockHttpSession();
        // The password " " counts as empty and leaves the session unset. The same session is
        // reused below to log in successfully.
        JSONObject blank = get("validateLogin", session, "userName", "l1", "password", " ");
        assertEquals(0, blank.getIntValue("isOk"));
        assertEquals("用户名或密码为空", blank.getString("message"));
        assertNull(session.getAttribute("LOGIN_USER_NAME"));

        JSONObject wrong = get("validateLogin", new MockHttpSession(), "userName", "l1", "password", "bad");
        assertEquals(0, wrong.getIntValue("isOk"));
        assertEquals("用户名或密码错误", wrong.getString("message"));

        JSONObject right = get("validateLogin", session, "userName", "l1", "password", "pw");
        assertEquals(1, right.getIntValue("isOk"));
        assertEquals("l1", session.getAttribute("LOGIN_USER_NAME"));
    }

    @Test
    public void authcenterGetsCookiesAndTicket() throws Exception {
        // This POST sets no content type, yet the body is still read. The saved record shows that
        // the cookie and the ST parameter were copied onto the bean as cookieMap and paramMap.
        MockHttpServletRequest request = request("POST", "doUpdate", new MockHttpSession(), "ST", "st-1");
        request.setContent("{\"userName\":\"c1\"}".getBytes(StandardCharsets.UTF_8));
        request.setCookies(new Cookie("theme", "dark"));
        call(request);
        JSONObject found = get("doFind", new MockHttpSession(), "userName", "c1").getJSONObject("result");
        assertEquals("dark", found.getJSONObject("cookieMap").getString("theme"));
        assertEquals("st-1", found.getJSONObject("paramMap").getString("ST"));
    }

    @Test
    public void importStoresTheUserNamedByTheParameters() throws Exception {
        assertEquals(1, get("doImport", new MockHttpSession(), "userName", "i1", "password", "p3").getIntValue("isOk"));
        assertEquals("p3", get("doFind", new MockHttpSession(), "userName", "i1").getJSONObject("result").getString("password"));
    }

    @Test(expected = NoSuchBeanDefinitionException.class)
    public void unknownServiceFails() throws Exception {
        // The path segment "nosuch" names no service bean, and the exception propagates out of the
        // filter instead of a JSON reply.
        call(new MockHttpServletRequest(servletContext, "GET", "/api/nosuch/doFind"));
    }

    /** 令牌表中 t1 -> u1,张三; 令牌 t1 的用户门店为 S1 */
    static void storeTokenUser() throws Exception {
        get("doImport", new MockHttpSession(), "userName", "tk1", "orName", "u1", "token", "t1", "shopCodeString", "S1");
    }

    @Test
    public void tokenOnPostSignsOnAndLaterSearchesCarryTheRules() throws Exception {
        // tk2 differs from tk1 only in its shop code S2. The search returns only tk1, so the rules
        // drawn from the token's session values exclude tk2. Later calls without a token reuse the
        // session, and paged, unpaged, GET and POST searches all give the same single row.
        storeTokenUser();
        post("doInsert", new MockHttpSession(), "{\"userName\":\"tk2\",\"orName\":\"u1\",\"shopCodeString\":\"S2\"}");
        MockHttpSession session = new MockHttpSession();
        JSONObject byPost = post("doSearch", session, "{\"token\":\"t1\",\"pageNo\":1,\"pageSize\":10}");
        assertEquals("u1", session.getAttribute("orgName"));
        assertEquals("张三", session.getAttribute("realName"));
        assertEquals("S1", session.getAttribute("shopCodeString"));
        JSONObject byGet = get("doSearch", session, "pageNo", "1", "pageSize", "10");
        JSONObject unpagedGet = get("doSearch", session);
        JSONObject unpagedPost = post("doSearch", session, "{}");
        for (JSONObject result : new JSONObject[] { byPost, byGet, unpagedGet, unpagedPost }) {
            assertEquals(1, result.getIntValue("recordsTotal"));
            assertEquals("tk1", result.getJSONArray("result").getJSONObject(0).getString("userName"));
        }
    }

    @Test
    public void tokenOnGetSignsOnAndStampsTheBean() throws Exception {
        storeTokenUser();
        post("doInsert", new MockHttpSession(), "{\"userName\":\"tk3\",\"password\":\"p2\"}");
        MockHttpSession session = new MockHttpSession();
        get("doUpdate", session, "userName", "tk3", "password", "p2", "token", "t1");
        assertEquals("u1", session.getAttribute("orgName"));
        JSONObject found = get("doFind", new MockHttpSession(), "userName", "tk3").getJSONObject("result");
        assertEquals("u1", found.getString("orName"));
        assertEquals("S1", found.getString("shopCodeString"));
    }

    @Test
    public void unknownTokenIsRefusedOnPostAndGet() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // An unknown token is refused with "token无效" on both methods, and the session is left
        // without orgName or shopCodeString.
        JSONObject byPost = post("doSearch", session, "{\"token\":\"nobody\",\"pageNo\":1,\"pageSize\":10}");
        JSONObject byGet = get("doFind", session, "userName", "g1", "token", "nobody");
        for (JSONObject result : new JSONObject[] { byPost, byGet }) {
            assertEquals(0, result.getIntValue("isOk"));
            assertEquals("token无效", result.getString("message"));
        }
        assertNull(session.getAttribute("orgName"));
        assertNull(session.getAttribute("shopCodeString"));
    }
}
