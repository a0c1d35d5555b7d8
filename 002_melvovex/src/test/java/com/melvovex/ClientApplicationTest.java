/*
 * Checks the client application's endpoints end to end. Each test posts to the client on its
 * random port, the client calls the server built in startProvider, and the test compares the
 * answer with what that server sent. The server and the tests share two static fields: sent holds
 * the last request body the server parsed, and code sets the envelope code it answers with. Tests
 * read sent only after a call returns, and the test that changes code restores it in a finally
 * block.
 */
package com.melvovex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvovex.common.model.dto.Res;
import com.melvovex.common.model.param.PageResult;
import com.melvovex.test.biz.model.dto.BizQueryResultDTO;
import com.melvovex.test.biz.model.dto.NestDTO;
import com.melvovex.test.biz.model.param.BizQueryParam;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

/**
 * A JDK HTTP server on 127.0.0.1:19001 answers as the provider does.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, useMainMethod = SpringBootTest.UseMainMethod.ALWAYS)
class ClientApplicationTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * This field is volatile because it is written on the server's executor threads and read on
     * the test thread.
     */
    private static volatile BizQueryParam sent;

    /**
     * Any value other than Res.SUCCESS makes every answer a failed envelope until the field is
     * reset.
     */
    private static volatile int code = Res.SUCCESS;

    @Autowired
    private TestRestTemplate rest;

    @BeforeAll
    static void startProvider() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 19001), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        // This prefix context catches every path under /third/. Paths other than query and page
        // fall to the default branch, which waits 10 s and answers "1".
        server.createContext("/third/", exchange -> {
            // Every request must carry a JSON body that parses as BizQueryParam, or the handler
            // throws before answering.
            sent = JSON.readValue(exchange.getRequestBody(), BizQueryParam.class);
            BizQueryResultDTO dto = new BizQueryResultDTO().setStr(sent.getStr());
            Object data = switch (exchange.getRequestURI().getPath()) {
                case "/third/query" -> dto.setStr("这里是消费端的返回" + sent.getStr())
                        .setNestDTO(new NestDTO().setValue("a").setSecond(new NestDTO().setValue("b")));
                // nCopies puts the same dto in all five slots, and total is set to 5 to match.
                case "/third/query/page" -> new PageResult<>(Collections.nCopies(5, dto), 5L);
                default -> {
                    // The 10,000,000,000 ns wait, which is 10 s, outlasts the 3 to 9 s window the
                    // timeout test expects the client to give up in.
                    LockSupport.parkNanos(10_000_000_000L);
                    yield "1";
                }
            };
            byte[] body = JSON.writeValueAsBytes(new Res<>(code, "msg", data));
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the exact byte count of the UTF-8 body, so the Chinese text
            // must not be counted in chars.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private JsonNode post(String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Content-Type", "application/json");
        // A null body posts no entity at all, which is a different request from an empty JSON
        // object.
        return rest.postForObject(path, body == null ? null : new HttpEntity<>(body, headers), JsonNode.class);
    }

    @Test
    void queryAnswersProviderDataAndFailsOnFailedRes() {
        for (String body : new String[]{null, "{}"}) {
            JsonNode res = post("/query", body);
            assertEquals(Res.SUCCESS, res.get("code").asInt());
            assertEquals("这里是消费端的返回" + sent.getStr(), res.get("data").get("str").asText());
            assertEquals("b", res.get("data").get("nestDTO").get("second").get("value").asText());
        }
        code = 500;
        try {
            // path() yields 0 when code is absent, and 0 still counts as a failure here.
            assertNotEquals(Res.SUCCESS, post("/query", null).path("code").asInt());
        } finally {
            code = Res.SUCCESS;
        }
    }

    @Test
    void pageAnswersProviderPage() {
        JsonNode data = post("/page", null).get("data");
        assertEquals(5, data.get("total").asInt());
        // Index 4 is the last of the five copies, and each copy carries the forwarded str.
        assertEquals(sent.getStr(), data.get("list").get(4).get("str").asText());
    }

    @Test
    void timeoutGivesUpAfterThreeSeconds() {
        long start = System.currentTimeMillis();
        // After giving up, the client answers with data that reads as an empty string.
        assertEquals("", post("/timeout", null).get("data").asText());
        long elapsed = System.currentTimeMillis() - start;
        assertTrue(elapsed >= 3_000 && elapsed < 9_000, "elapsed " + elapsed);
    }

    @Test
    void cacheAnswersOkAlsoForRemovedKeys() {
        // Twelve calls in a row must each succeed with null data.
        for (int i = 0; i < 12; i++) {
            JsonNode res = post("/cache", "{}");
            assertEquals(Res.SUCCESS, res.get("code").asInt());
            assertTrue(res.get("data").isNull());
        }
    }

    @Test
    void jsonAnswersChineseNameAndPhone() {
        JsonNode data = post("/json", null).get("data");
        // Two or three Han characters match chineseName, and "1" plus ten digits matches
        // mobilePhone.
        assertTrue(data.get("name").asText().matches("\\p{IsHan}{2,3}"));
        assertTrue(data.get("phone").asText().matches("1\\d{10}"));
        assertEquals("https://www.test.com/1.jpg", data.get("url").asText());
    }
}
