/*
 * Starts the provider through its main method and checks its HTTP endpoints with real POST
 * requests. Each test goes through data(). It asserts that the envelope carries code 200 and
 * returns the data node, so the test's own checks only ever see successful answers. The shared
 * param is sent unchanged to the query, page and timeout endpoints.
 */
package com.melvovex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.melvovex.test.biz.model.param.BizQueryParam;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, useMainMethod = SpringBootTest.UseMainMethod.ALWAYS)
class ProviderApplicationTest {

    /**
     * The date is fixed at 1700000000000 epoch millis, so the query test can compare it exactly
     * after the JSON round trip.
     */
    private final BizQueryParam param = new BizQueryParam().setStr("abc").setIntValue(7)
            .setDate(new Date(1700000000000L)).setDecimal(new BigDecimal("1.25"));

    @Autowired
    private TestRestTemplate rest;

    private JsonNode data(String path, Object body) {
        // The address is absolute, so these calls reach the provider only if it listens on port
        // 19001.
        JsonNode res = rest.postForObject("http://127.0.0.1:19001" + path, body, JsonNode.class);
        assertEquals(200, res.get("code").asInt());
        return res.get("data");
    }

    /**
     * Setting Content-Type explicitly makes a raw String body go out as JSON rather than plain
     * text.
     */
    private static HttpEntity<String> json(String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Content-Type", "application/json");
        return new HttpEntity<>(body, headers);
    }

    @Test
    void testAnswersNewRandomStringAndPidIsWritten() throws Exception {
        String first = data("/test", null).asText();
        assertEquals(10, first.length());
        // The first call sends no body and the second sends "{}". Both must succeed, and each
        // draws a fresh random string.
        assertNotEquals(first, data("/test", json("{}")).asText());
        // The provider must write its process id to application.pid in the working directory.
        assertEquals(String.valueOf(ProcessHandle.current().pid()), Files.readString(Path.of("application.pid")));
    }

    @Test
    void queryCopiesParamAndNestsRandomValues() {
        JsonNode data = data("/third/query", param);
        assertEquals("这里是消费端的返回abc", data.get("str").asText());
        assertEquals(7, data.get("intValue").asInt());
        assertEquals(new BigDecimal("1.25"), data.get("decimal").decimalValue());
        // Dates are compared as instants because the serialized date carries an offset.
        assertEquals(param.getDate().toInstant(), OffsetDateTime.parse(data.get("date").asText()).toInstant());
        String value = data.get("nestDTO").get("value").asText();
        assertEquals(20, value.length());
        assertEquals(20, data.get("nestDTO").get("second").get("value").asText().length());
        // A second identical query must yield a different random nested value.
        assertNotEquals(value, data("/third/query", param).get("nestDTO").get("value").asText());
    }

    @Test
    void queryPageAnswersFiveCopies() {
        JsonNode data = data("/third/query/page", param);
        assertEquals(5, data.get("total").asInt());
        assertEquals(5, data.get("list").size());
        data.get("list").forEach(item -> assertEquals("abc", item.get("str").asText()));
    }

    @Test
    void timeoutAnswersIdAfterTenSeconds() {
        long start = System.currentTimeMillis();
        assertTrue(data("/third/timeout", param).asText().matches("\\d+"));
        // The elapsed time is at least 10,000 ms when the provider delays its answer.
        assertTrue(System.currentTimeMillis() - start >= 10_000);
    }

    @Test
    void malformedJsonIsBadRequest() {
        // The relative path resolves to the running server, and "{bad" cannot be parsed, so the
        // answer is 400.
        assertEquals(400, rest.postForEntity("/third/query", json("{bad"), String.class).getStatusCode().value());
    }
}
