/*
 * 替身(stand-in): 员工信息服务(https://manager-customer.example/api/baseService/employeeInfo/user)
 * 无法在此取得, 这里是本机上的一个小 HTTPS 服务. 按请求头 mayi-token 查 stubs/employee-tokens.properties,
 * 回答 {"data":{"userName":...,"realName":...}}, 未知令牌回答 {"data":null}.
 * 证书(stubs/manager-customer.p12, 口令 changeit)为 manager-customer.example 自签.
 * 启动(项目根目录): java stubs/com/quatelor/stub/EmployeeInfoServer.java [端口, 默认443]
 */
package com.quatelor.stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class EmployeeInfoServer {

    private static final char[] PASSWORD = "changeit".toCharArray();

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("employee-info stand-in started");
    }

    public static HttpsServer start(int port) throws Exception {
        Properties tokens = new Properties();
        try (InputStream in = new FileInputStream("stubs/employee-tokens.properties")) {
            tokens.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/manager-customer.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/baseService/employeeInfo/user", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("mayi-token");
            String user = token == null ? null : tokens.getProperty(token);
            String data = "null";
            if (user != null) {
                String[] parts = user.split(",", 2);
                data = "{\"userName\":\"" + escape(parts[0]) + "\",\"realName\":\"" + escape(parts.length > 1 ? parts[1] : "") + "\"}";
            }
            byte[] body = ("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
