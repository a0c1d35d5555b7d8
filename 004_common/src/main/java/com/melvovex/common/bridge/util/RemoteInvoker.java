/*
 * Unwraps a Res envelope, turning a missing or failed response into an IllegalStateException.
 */
package com.melvovex.common.bridge.util;

import com.melvovex.common.model.dto.Res;

public class RemoteInvoker {

    public static <T> T execute(Res<T> res) {
        if (res == null) {
            throw new IllegalStateException("no response from the remote service");
        }
        // A null code also fails, because Integer.valueOf(200).equals(null) is false.
        if (!Integer.valueOf(Res.SUCCESS).equals(res.getCode())) {
            throw new IllegalStateException(res.getMsg());
        }
        return res.getData();
    }
}
