/*
 * Response envelope with code, message and data; ok() presets code 200 and "success".
 */
package com.melvovex.common.model.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Res<T> {

    public static final int SUCCESS = 200;

    private Integer code;

    private String msg;

    private T data;

    /**
     * Returns an unbuilt builder so callers can still set data or override msg.
     */
    public static <T> ResBuilder<T> ok() {
        return Res.<T>builder().code(SUCCESS).msg("success");
    }

    public static <T> Res<T> ok(T data) {
        return Res.<T>ok().data(data).build();
    }
}
