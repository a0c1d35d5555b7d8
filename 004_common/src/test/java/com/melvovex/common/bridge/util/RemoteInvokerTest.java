/*
 * Checks that RemoteInvoker rejects a null response and a failed one.
 */
package com.melvovex.common.bridge.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.melvovex.common.model.dto.Res;

import org.junit.jupiter.api.Test;

class RemoteInvokerTest {

    @Test
    void missingOrFailedResThrowsWithMsg() {
        assertThrows(IllegalStateException.class, () -> RemoteInvoker.execute(null));
        // Code 500 is not Res.SUCCESS, so execute throws with "down" as its message instead of
        // returning "x".
        Res<String> failed = new Res<>(500, "down", "x");
        assertEquals("down", assertThrows(IllegalStateException.class, () -> RemoteInvoker.execute(failed)).getMessage());
    }
}
