package com.evdedex.infra.errors

/**
 * Codes that identify each error the messaging SDK logs; LPLog.e writes the code's name beside the
 * message so a log line can be traced back to the place that wrote it.
 */
enum class ErrorCode {
    ERR_0000000D,
    ERR_0000000E,
    ERR_00000012,
    ERR_00000013,
    ERR_00000014,
    ERR_00000050,
    ERR_00000051,
    ERR_00000052,
    ERR_00000053,
    ERR_00000090,
    ERR_00000091,
    ERR_00000092,
    ERR_00000093,
    ERR_00000094,
    ERR_00000095,
    ERR_00000096,
    ERR_00000097,
    ERR_00000098,
    ERR_00000099,
    ERR_0000009A,
    ERR_0000009B,
    ERR_0000009C,
    ERR_000000B0,
    ERR_000000B1,
    ERR_000000BA,
    ERR_000000C2,
    ERR_000000C7,
    ERR_000000D8,
    ERR_000000F3,
    ERR_000000F4,
    ERR_00000141,
    ERR_00000143,
    ERR_00000144,
    ERR_00000148,
    ERR_00000149,
    ERR_0000015A,
    ERR_0000015B,
    ERR_00000163
}
